/*
 * Keeps the state of the caller ID settings section. It reads the overlay preference, the
 * draw-over-apps permission, the contacts permission and the saved-contacts and outgoing flags,
 * and publishes subtitles and group visibility as LiveData. A tap from the fragment builds a
 * ChoicesDialogInfo with a click callback and posts both in a OneTimeValue. That callback stores
 * the chosen index in UserSettingsManager or CallerIdOverlayManager and logs analytics. As a
 * lifecycle observer, onResume finishes any pending overlay-permission switch and then calls
 * refreshState, so values are updated after the user returns from system settings.
 */
package com.quavidex.stingray.features.settings

import android.content.Context
import android.provider.Settings
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavidex.stingray.features.utils.ChoicesDialogInfo
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.manager.CallerIdOverlayManager
import com.quavidex.stingray.manager.UserSettingsManager
import com.quavidex.stingray.ui.local.settings.CallSettingsAnalyticsHelper
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.quavidex.stingray.util.PhonePermissions
import com.webascender.callerid.R

class CallerIdSettingsSectionViewModel(
    private val context: Context,
    private val defaultDialerManager: CallerIdOverlayManager,
    private val permissionHandler: PermissionHelper,
    private val deviceUserInfoManager: UserSettingsManager,
    private val callSettingsAnalyticsHelper: CallSettingsAnalyticsHelper
) : ViewModel(), DefaultLifecycleObserver {

    val callerIdStyle = MutableLiveData<String>()
    val overlayEnabled = MutableLiveData<Boolean>()
    val savedContactsSubtitle = MutableLiveData<String>()
    val outgoingCallsSubtitle = MutableLiveData<String>()
    val contactsPermissionRequest = MutableLiveData<OneTimeValue<Unit>>()
    val dialogRequest =
        MutableLiveData<OneTimeValue<Pair<ChoicesDialogInfo, (Int) -> Unit>>>()
    val openSettingsRequest = MutableLiveData<OneTimeValue<Unit>>()
    val overlayPermissionRequest = MutableLiveData<OneTimeValue<Unit>>()
    /**
     * The option arrays are read once at construction; index 0 is the enabled or allowed choice
     * and index 1 the other one, throughout this class.
     */
    private val callerIdStyleOptions =
        context.resources.getStringArray(R.array.caller_id_style_options)
    private val savedContactOptions =
        context.resources.getStringArray(R.array.saved_contact_options)
    private val outgoingCallOptions =
        context.resources.getStringArray(R.array.outgoing_call_setting_options)
    /**
     * Set only when refreshState finds contacts permission missing; nothing here clears it.
     */
    val contactPermissionMessage = MutableLiveData<String>()

    // Set while the user is sent to grant the overlay permission
    private var pendingOverlayRequest = false

    /**
     * Used both for a tap made with permission already granted and right after the permission is
     * granted.
     */
    private fun showSavedContactsDialog() {
        // Index 0 stores true; picking 1 stores false and shows savedContactOptions[1] as the
        // subtitle.
        val dialogItemClick: (Int) -> Unit = {
            val isAllowed = it == 0
            savedContactsSubtitle.value = savedContactOptions[it]
            deviceUserInfoManager.setSavedContactEnabled(context, isAllowed)
            callSettingsAnalyticsHelper.trackSavedContactsChanged(isAllowed)
        }
        // Preselects the current value, e.g. saved contacts allowed gives 0.
        val selectedItem =
            if (deviceUserInfoManager.isSavedContactAllowed(context)) 0 else 1

        val dialogInfo = ChoicesDialogInfo(
            titleRes = R.string.call_settings_saved_contacts_title,
            array = R.array.saved_contact_options,
            selectedItem = selectedItem
        )
        dialogRequest.value = OneTimeValue(Pair(dialogInfo, dialogItemClick))
    }

    /**
     * There are three cases. If the overlay preference is on, it shows style option 0 and hides
     * the group. If only the draw permission is present, it shows style option 1 and shows the
     * group with its subtitles. If neither holds, it hides the group.
     */
    private fun refreshState() {
        if (defaultDialerManager.isOverlayPreferenceOn() || Settings.canDrawOverlays(context)) {
            // Preference checked first, so with both preference and permission the style is still
            // option 0.
            if (defaultDialerManager.isOverlayPreferenceOn()) {
                callerIdStyle.value = callerIdStyleOptions[0]
                overlayEnabled.value = false
            } else {
                callerIdStyle.value = callerIdStyleOptions[1]
                overlayEnabled.value = true
                // Without contacts permission the saved-contacts subtitle stays as it was and a
                // warning is published instead.
                if (permissionHandler.hasAllPermissions(PhonePermissions.CONTACTS_PERMISSIONS)) {
                    val isAllowed =
                        if (deviceUserInfoManager.isSavedContactAllowed(context))
                            0
                        else
                            1

                    savedContactsSubtitle.value = savedContactOptions[isAllowed]
                } else {
                    contactPermissionMessage.value =
                        context.getString(R.string.contact_permission_required)
                }
                // The outgoing subtitle is set whether or not contacts permission is held.
                val isAllowed =
                    if (deviceUserInfoManager.isOutgoingEnabled(context))
                        0
                    else
                        1
                outgoingCallsSubtitle.value = outgoingCallOptions[isAllowed]
            }
        } else {
            // callerIdStyle is not updated here, so the style item keeps its last value or stays
            // hidden.
            overlayEnabled.value = false
        }
    }

    fun onContactsPermissionGranted() {
        callSettingsAnalyticsHelper.trackContactsPermissionGranted()
        showSavedContactsDialog()
    }

    fun outgoingCallsClicked() {
        val dialogItemClick: (Int) -> Unit = {
            val isAllowed = it == 0
            outgoingCallsSubtitle.value = outgoingCallOptions[it]
            deviceUserInfoManager.setOutgoingEnabled(context, isAllowed)
            callSettingsAnalyticsHelper.trackOutgoingCallsChanged(isAllowed)
        }
        val selectedItem = if (
            deviceUserInfoManager.isOutgoingEnabled(context)
        ) 0 else 1
        val dialogInfo = ChoicesDialogInfo(
            titleRes = R.string.call_settings_outgoing,
            array = R.array.outgoing_call_setting_options,
            selectedItem = selectedItem,
        )
        dialogRequest.value = OneTimeValue(Pair(dialogInfo, dialogItemClick))
    }

    fun onSavedContactsClicked() {
        if (permissionHandler.hasAllPermissions(PhonePermissions.CONTACTS_PERMISSIONS)) {
            showSavedContactsDialog()
        } else {
            contactsPermissionRequest.value = OneTimeValue(Unit)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Example: the user picked option 1 without the permission and granted it in system
        // settings; on return the overlay is switched off, the change is logged and refreshState
        // shows option 1. If not granted, the flag stays set for the next resume.
        if (pendingOverlayRequest && Settings.canDrawOverlays(context)) {
            pendingOverlayRequest = false
            defaultDialerManager.setOverlayEnabled(false)
            callSettingsAnalyticsHelper.trackCallerIdStyleChanged(false)
        }
        refreshState()
    }

    @Suppress("LongMethod")
    fun callerIdStyleClicked() {
        // Option 0 with the overlay inactive opens the default-app flow. Option 1 without draw
        // permission first sends the user to grant it. Any other choice is stored and shown at
        // once.
        val dialogItemClick: (Int) -> Unit = {
            if (it == 0 && !defaultDialerManager.isOverlayActive()) {
                openSettingsRequest.value = OneTimeValue(Unit)
            } else {
                if (it == 1 && !Settings.canDrawOverlays(context)) {
                    pendingOverlayRequest = true
                    overlayPermissionRequest.value = OneTimeValue(Unit)
                } else {
                    defaultDialerManager.setOverlayEnabled(it == 0)
                    callSettingsAnalyticsHelper.trackCallerIdStyleChanged(it == 0)
                    refreshState()
                }
            }
        }
        // Option 0 is preselected when the preference is on or the draw permission is missing, so
        // option 1 is only preselected when the overlay is off and drawing is allowed.
        val selectedItem = if (
            defaultDialerManager.isOverlayPreferenceOn() ||
            !Settings.canDrawOverlays(context)
        ) 0 else 1
        val title = R.string.caller_id_style

        val dialogInfo = ChoicesDialogInfo(
            titleRes = title,
            array = R.array.caller_id_style_options,
            selectedItem = selectedItem,
            positiveLabel = R.string.save,
            negativeLabel = R.string.cancel
        )
        dialogRequest.value = OneTimeValue(Pair(dialogInfo, dialogItemClick))
    }

    /**
     * These overrides only delegate to the interface defaults; onResume is the only lifecycle
     * callback here with behaviour.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
