/*
 * Backs the block-list screen. It streams the stored blocked entries into LiveData, turns button
 * taps into one-shot navigation, dialog, permission and toast events, and runs block and unblock
 * work on viewModelScope. Each block or unblock that completes posts a RefreshCallLogEvent so
 * call-log views update, then passes a BlockTrigger to the ECS settings use case. Contacts
 * blocking uses a permission round trip: onBlockFromContactsClicked sets a pending flag and
 * requests permission, and onRefreshRequested or onContactsPermissionResult finish the flow
 * afterwards. Failures in the launched coroutines go to one of three exception handlers, each of
 * which logs the error and publishes an ErrorEvent.
 */
package com.quavidex.stingray.features.block.presentation

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.blocklist.BlockListAnalytics
import com.quavidex.stingray.data.pref.ClientPreferences
import com.quavidex.stingray.features.block.useCase.BlockAction
import com.quavidex.stingray.features.block.useCase.BlockActionUseCase
import com.quavidex.stingray.features.block.useCase.BlockTrigger
import com.quavidex.stingray.features.block.useCase.EcsSettingsUpdateUseCase
import com.quavidex.stingray.features.block.useCase.GetBlockedContactsUseCase
import com.quavidex.stingray.features.block.useCase.ShortcutHandlingUseCase
import com.quavidex.stingray.features.pelvoTec.presentation.PelvoTecActivity
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.model.BlockedContactItem
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.model.IdentitySource
import com.quavidex.stingray.ui.common.error.ErrorHandlingHelper
import com.quavidex.stingray.ui.customblock.ManualBlockDialog
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.quavidex.stingray.util.PhoneNumberFormatter2
import com.quavidex.stingray.util.PhonePermissions
import com.quavidex.stingray.util.RxEventBus
import com.quavidex.stingray.util.TextUtils2
import com.quavidex.stingray.util.rxevents.RefreshCallLogEvent
import com.webascender.callerid.R
import events.ErrorEvent
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Construction starts two coroutines and sets the initial contacts state, so the screen receives
 * data without any call from the view.
 */
class BlockListViewModel(
        private val context: Context,
        private val permissionHandler: PermissionHelper,
        private val sharedPreferences: ClientPreferences,
        private val rxEventBus: RxEventBus,
        private val fetchBlockListUseCase: GetBlockedContactsUseCase,
        private val blockOperationUseCase: BlockActionUseCase,
        private val shortcutHandlingUseCase: ShortcutHandlingUseCase,
        private val blockingAnalytics: BlockListAnalytics,
        private val uiErrorHandlingHelper: ErrorHandlingHelper,
        private val ecsSettingsUpdateUseCase: EcsSettingsUpdateUseCase
) : ViewModel() {
    /**
     * True if the user has selected to blocked contacts, but hasn't granted permission yet.
     * We will try to do a block when they return. Note: this will be true if they cancel out as well.
     */
    private var pendingContactsBlock = false

    /**
     * Holds the latest emission of the collector started in init; a null emission is stored as an
     * empty list, never as null.
     */
    private val blockedContacts = MutableLiveData<OneTimeValue<List<BlockedContactItem>>>()
    /**
     * Signal with no payload. Each FAB handler sets it together with a block-source or
     * manual-dialog event, and so does the pending-contacts branch of onRefreshRequested.
     */
    private val listEvent = MutableLiveData<OneTimeValue<Unit>>()
    private val blockSourceEvent = MutableLiveData<OneTimeValue<PelvoTecActivity.BlockSource>>()
    private val manualDialogEvent = MutableLiveData<OneTimeValue<ManualBlockDialog.ManualDialogType>>()
    /**
     * Emitted when READ_CONTACTS is missing. This happens either from onBlockFromContactsClicked,
     * or when onContactsPermissionResult reports a grant but the permission check still fails.
     */
    private val permissionRequestEvent = MutableLiveData<OneTimeValue<Unit>>()
    private val toastMessage = MutableLiveData<OneTimeValue<String>>()
    /**
     * Starts as "contacts permission held and blacklist sync enabled", then follows every call to
     * setContactsBlockEnabled.
     */
    private val contactsPermissionGranted = MutableLiveData<OneTimeValue<Boolean>>()

    /**
     * Used by the init shortcut coroutine and by the two number-blocking launches. It must stay
     * declared above init: Kotlin runs property initializers and init blocks in source order, so
     * the launch in init would otherwise see it uninitialized.
     */
    private val exceptionHandler = object: CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            uiErrorHandlingHelper.logError(exception)
            rxEventBus.publish(ErrorEvent(this@BlockListViewModel.javaClass, "Failed to add new black list item", exception))
        }
    }

    init {
        // This collector runs for the life of viewModelScope. Each emission replaces the list and
        // updates the analytics count.
        viewModelScope.launch { fetchBlockListUseCase.getBlockedContacts().collect { list ->
                blockedContacts.value = OneTimeValue(list.orEmpty())
                // A null emission counts as size 0, so the property becomes "0".
                logBlockListCount(list.orEmpty().size)
            }
        }

        viewModelScope.launch(exceptionHandler) {
            // A null result skips the refresh and the toast entirely.
            shortcutHandlingUseCase.invoke()?.let { response ->
                val message: String
                // Only a successful block refreshes call-log block status. Both outcomes show a
                // toast built from response.number.
                if (response.isBlocked) {
                    rxEventBus.post(RefreshCallLogEvent(RefreshCallLogEvent.RefreshType.BLOCK_STATUS_ONLY))
                    message = context.getString(R.string.added_to_blacklist, response.number)
                } else {
                    message = context.getString(R.string.shortcut_failed_block, response.number)
                }
                toastMessage.value = OneTimeValue(message)
            }
        }


        // Both conditions must hold. For example, permission granted but sync disabled gives
        // false.
        contactsPermissionGranted.value = OneTimeValue(permissionHandler.hasAllPermissions(PhonePermissions.contactsPermission) && sharedPreferences.isBlackListSyncEnabled)
        blockingAnalytics.logScreenView()
    }

    /**
     * Stored as a string user property. A list of 3 items sets block_list_count to "3".
     */
    private fun logBlockListCount(count: Int) {
        blockingAnalytics.setUserProperties(hashMapOf("block_list_count" to count.toString()))
    }

    private fun updateEcsSettings(trigger: BlockTrigger) {
        ecsSettingsUpdateUseCase.update(trigger)
    }

    /**
     * Serves both enabling and disabling. It updates the LiveData, persists the flag, refreshes
     * call-log block status, then sends a Reset trigger, in that order.
     */
    private fun setContactsBlockEnabled(enabled: Boolean) {
        contactsPermissionGranted.value = OneTimeValue(enabled)
        sharedPreferences.setAllowContactsBeginWith(enabled)
        rxEventBus.publish(RefreshCallLogEvent(RefreshCallLogEvent.RefreshType.BLOCK_STATUS_ONLY))
        updateEcsSettings(BlockTrigger.Reset)
    }


    fun getPermissionRequestEvent(): MutableLiveData<OneTimeValue<Unit>> = permissionRequestEvent

    fun getToastMessage(): MutableLiveData<OneTimeValue<String>> = toastMessage


    /**
     * Blocks the single entered number and passes the dialog type through, so the use case
     * receives begins-with and full-number entries alike. The flag here is false, while the
     * contact path passes true.
     */
    fun onManualDialogPositiveClicked(phone: String, dialogType: ManualBlockDialog.ManualDialogType) {
        viewModelScope.launch(exceptionHandler) {
            blockOperationUseCase.invoke(BlockAction.BlockNumbers(listOf(phone), false, dialogType))
            rxEventBus.post(RefreshCallLogEvent(RefreshCallLogEvent.RefreshType.BLOCK_STATUS_ONLY))
            // Runs only after invoke returns. If invoke throws, the handler runs instead, and no
            // refresh, toast or ECS update happens.
            context.getString(R.string.added_to_blacklist, phone).also { toastMessage.value = OneTimeValue(it) }
            updateEcsSettings(BlockTrigger.Sync)
        }
    }

    fun onBeginsWithClicked() {
        blockingAnalytics.logBlockListFabAction("block_begins_with")
        manualDialogEvent.value = OneTimeValue(ManualBlockDialog.ManualDialogType.BEGINS_WITH)
        listEvent.value = OneTimeValue(Unit)
    }

    /**
     * Returns true only when a real READ_CONTACTS check confirms the grant and contacts blocking
     * gets enabled. If isGranted is true but the permission is missing, it requests the permission
     * again and returns false. If isGranted is false, it disables contacts blocking and returns
     * false.
     */
    fun onContactsPermissionResult(isGranted: Boolean): Boolean {
        if (isGranted) {
            if (permissionHandler.hasAllPermissions(arrayOf(android.Manifest.permission.READ_CONTACTS))) {
                setContactsBlockEnabled(true)
                return true
            } else {
                permissionRequestEvent.value = OneTimeValue(Unit)
            }
        } else {
            setContactsBlockEnabled(false)
        }
        return false
    }

    fun onRefreshRequested() {
        // Logs the prompt as true and posts a full call-log refresh on every call, before the
        // pending check.
        blockingAnalytics.logContactsPermissionPrompt(true)

        rxEventBus.post(RefreshCallLogEvent(RefreshCallLogEvent.RefreshType.FULL_REFRESH))
        // The flag is set by onBlockFromContactsClicked and cleared here, so a later refresh won't
        // reopen contact selection. Without a pending request, the else branch enables contacts
        // blocking instead.
        if (pendingContactsBlock) {
            pendingContactsBlock = false
            // If they denied though, still launch block selection
            listEvent.value = OneTimeValue(Unit)
            blockSourceEvent.value = OneTimeValue(PelvoTecActivity.BlockSource.CONTACTS)
        } else {
            setContactsBlockEnabled(true)
        }
    }

    fun getBlockSourceEvent(): MutableLiveData<OneTimeValue<PelvoTecActivity.BlockSource>> = blockSourceEvent

    fun onBlockFromRecentsClicked() {
        blockingAnalytics.logBlockListFabAction("block_from_recents")
        blockSourceEvent.value = OneTimeValue(PelvoTecActivity.BlockSource.CALL_LOGS)
        listEvent.value = OneTimeValue(Unit)
    }

    /**
     * Uses its own handler so that failures are reported as a remove failure. A new Unblocked
     * trigger is built on each call.
     */
    fun onRemoveItemClicked(blockedItem: BlockedContactItem) {
        viewModelScope.launch(removeItemErrorHandler) {
            blockOperationUseCase.invoke(BlockAction.UnBlock(blockedItem))
            rxEventBus.post(RefreshCallLogEvent(RefreshCallLogEvent.RefreshType.BLOCK_STATUS_ONLY))
            updateEcsSettings(BlockTrigger.Unblocked())
        }
    }

    /**
     * On success, it refreshes block status, toasts a display value and sends a Sync trigger.
     */
    fun onCallLogSelectedToBlock(callLogItem: CallLogItem) {
        viewModelScope.launch(addCallLogItemErrorHandler) {
            blockOperationUseCase.invoke(BlockAction.BlockCallLogItem(callLogItem))

            rxEventBus.post(RefreshCallLogEvent(RefreshCallLogEvent.RefreshType.BLOCK_STATUS_ONLY))
            with(callLogItem.identityData) {
                val contactName = name

                // Any identity source other than CONTACT counts as not saved, even when the name
                // is non-empty.
                val contactNotSaved = identitySource != IdentitySource.CONTACT
                // An empty name or an unsaved source shows the formatted phone number. A saved
                // contact named "Ana" shows "Ana".
                val contactDisplayValue =
                        if (contactName.isEmpty() || contactNotSaved) PhoneNumberFormatter2.formatPhoneNumberForUI(callLogItem.phone)
                        else contactName
                context.getString(R.string.added_to_blacklist, contactDisplayValue).also { toastMessage.value = OneTimeValue(it) }
                updateEcsSettings(BlockTrigger.Sync)
            }
        }
    }

    fun onBlockFromContactsClicked() {
        blockingAnalytics.logBlockListFabAction("block_from_contacts")

        // The permission check decides between navigating to contact selection now and deferring
        // until the permission flow returns.
        if (permissionHandler.hasAllPermissions(arrayOf(android.Manifest.permission.READ_CONTACTS))) {
            // Have permission already just move forward
            blockSourceEvent.value = OneTimeValue(PelvoTecActivity.BlockSource.CONTACTS)
            listEvent.value = OneTimeValue(Unit)
        } else {
            // Set pending to true, and request the permission
            pendingContactsBlock = true
            permissionRequestEvent.value = OneTimeValue(Unit)
        }
    }

    /**
     * Blocks all of the contact's numbers in one call and toasts the contact's name instead of a
     * number.
     */
    fun onContactSelectedToBlock(name: String, phones: ArrayList<String>) {
        viewModelScope.launch(exceptionHandler) {
            blockOperationUseCase.invoke(BlockAction.BlockNumbers(phones, true, ManualBlockDialog.ManualDialogType.FULL_NUMBER))
            rxEventBus.post(RefreshCallLogEvent(RefreshCallLogEvent.RefreshType.BLOCK_STATUS_ONLY))
            context.getString(R.string.added_to_blacklist, name).also { toastMessage.value = OneTimeValue(it) }
            updateEcsSettings(BlockTrigger.Sync)

        }
    }

    /**
     * Same event pattern as onBeginsWithClicked, but opens the dialog in FULL_NUMBER mode.
     */
    fun onEnteredNumberClicked() {
        blockingAnalytics.logBlockListFabAction("block_entered_number")
        manualDialogEvent.value = OneTimeValue(ManualBlockDialog.ManualDialogType.FULL_NUMBER)
        listEvent.value = OneTimeValue(Unit)
    }

    fun getBlockedContacts(): MutableLiveData<OneTimeValue<List<BlockedContactItem>>> = blockedContacts

    fun getListEvent(): MutableLiveData<OneTimeValue<Unit>> = listEvent

    fun getManualDialogEvent(): MutableLiveData<OneTimeValue<ManualBlockDialog.ManualDialogType>> = manualDialogEvent

    fun getContactsPermissionGranted(): MutableLiveData<OneTimeValue<Boolean>> = contactsPermissionGranted

    /**
     * Declared after init, so Kotlin initializes it only after the init block has run. It is
     * therefore usable only by methods called after construction, as onRemoveItemClicked is.
     */
    private val removeItemErrorHandler = object: CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            uiErrorHandlingHelper.logError(exception)
            rxEventBus.publish(ErrorEvent(this@BlockListViewModel.javaClass, "Failed to remove black list item", exception))
        }
    }

    /**
     * Used only by onCallLogSelectedToBlock. Like removeItemErrorHandler, it is initialized after
     * init.
     */
    private val addCallLogItemErrorHandler = object: CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            uiErrorHandlingHelper.logError(exception)
            rxEventBus.publish(ErrorEvent(this@BlockListViewModel.javaClass, "Failed to add new call log black list item", exception))
        }
    }

}
