/*
 * Loads call logs through the fetch use case, keeps the latest result in callLogData, and turns it
 * into list entries for an adapter. Entries that share a phone number are merged on a background
 * dispatcher, with an optional caller grid header, and published on the main thread as
 * OneTimeValue LiveData. Bus events trigger either a new fetch (refresh events) or only a regroup
 * of the stored data (premium events). Scroll callbacks request LOAD_MORE pages, gated by
 * loadMoreState and lastItemIndex. Clicks, popup answers and voicemail taps are turned into
 * one-shot LiveData events plus analytics.
 */
package com.quavidex.stingray.features.callLogs.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.stingray.features.callLogs.useCase.CallLogFetchResult
import com.quavidex.stingray.features.callLogs.useCase.FetchCallLogsUseCase
import com.quavidex.stingray.features.callLogs.utils.CallLogAnalytics
import com.quavidex.stingray.features.callLogs.utils.CallLogUtilsHolder
import com.quavidex.stingray.features.utils.FlagState
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.CallerGridManager
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.model.LineType
import com.quavidex.stingray.ui.CallLogDisplayType
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.quavidex.stingray.util.RxEventBus
import com.quavidex.stingray.util.analytics.Parameters
import com.quavidex.stingray.util.rxevents.RefreshCallLogEvent
import com.quavidex.stingray.util.rxevents.RefreshCallLogEvent.RefreshType
import com.quavidex.stingray.util.rxevents.RefreshCallLogEvent.RefreshType.FULL_REFRESH
import com.quavidex.stingray.util.rxevents.RefreshCallLogEvent.RefreshType.LOAD_MORE
import app.viewmodel.AppSchedulers
import common.CoroutineDispatcherProvider
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logger2 as Logger
import app.calllog.CallLogDisplayMapper

class CallLogViewModel(
    private val featureFlagProvider: FlagState,
    private val fetchCallLogsUseCase: FetchCallLogsUseCase,
    private val rxEventBus: RxEventBus,
    private val callLogAnalytics: CallLogAnalytics,
    private var analyticsManager: AnalyticsTracker,
    private val permissionHandler: PermissionHelper,
    private val displayTypeMapper: CallLogDisplayMapper,
    private val dispatcherProvider: CoroutineDispatcherProvider
) : ViewModel() {

    /**
     * The current result is passed to every fetch and replaced by whatever the callback returns.
     * Grouping always reads the most recently stored value.
     */
    private var callLogData = CallLogFetchResult()
    /**
     * Index of the last adapter entry, counting the grid header. With 25 entries it is 24, so
     * paging starts once position 15 is visible.
     */
    private var lastItemIndex = 0
    /**
     * Stays at NO_EVENT until the first scroll callback, and resetCallLogs sets it back. Scroll
     * positions below it are ignored.
     */
    private var lastVisiblePosition = NO_EVENT
    private val exceptionHandler = CallLogViewModelExceptionHandler(this)

    val readyState = MutableLiveData<OneTimeValue<Boolean>>()
    val callLogAdapterItems = MutableLiveData<OneTimeValue<List<CallLogListState>>>()
    val callLogItemClick = MutableLiveData<OneTimeValue<CallLogItem>>()
    val callLogItemAltClick = MutableLiveData<OneTimeValue<CallLogItem>>()
    val voicemailPlayData = MutableLiveData<OneTimeValue<VoicemailPlayData>>()
    val phoneNumber = MutableLiveData<OneTimeValue<String>>()
    val premiumCallLogItem = MutableLiveData<OneTimeValue<CallLogItem>>()
    val contactsPermissionPrompt = MutableLiveData<OneTimeValue<Boolean>>()
    val contactsPopupClicks = MutableLiveData<OneTimeValue<Unit>>()
    val loadMoreState = MutableLiveData<OneTimeValue<Boolean>>()
    val loadingState = MutableLiveData<OneTimeValue<Boolean>>()

    /**
     * readyState is set to true before the first load starts. Each later publish from
     * setCallLogAdapterItems overwrites it with its isReady argument, which is false by default.
     */
    init {
        analyticsManager.logEvent(FIRED_AMPLITUDE_EVENT)
        readyState.value = OneTimeValue(true)
        loadCallLogs(FULL_REFRESH)
        observeRefreshEvents()
        observePremiumEvents()
    }

    private fun loadCallLogs(refreshType: RefreshType) {
        // A failed fetch goes to exceptionHandler. It logs the error and republishes the stored
        // data, so the list and loadMoreState still update.
        viewModelScope.launch(exceptionHandler) {
            fetchCallLogsUseCase(
                callLogData,
                refreshType
            ) { callLogFetchResult: CallLogFetchResult ->
                callLogData = callLogFetchResult
                // Called with default arguments, so loadMoreState becomes false. This re-opens
                // paging in onScrollPositionChanged after a LOAD_MORE completes.
                setCallLogAdapterItems()
                // The contacts popup is requested only when there are call logs, the caller grid
                // is non-null and non-empty, and READ_CONTACTS is not granted.
                val showContactsPopup = callLogFetchResult.callLogItems.isNotEmpty() &&
                        callLogFetchResult.callGridItems?.isNotEmpty() == true
                        && !permissionHandler.hasAllPermissions(arrayOf("android.permission.READ_CONTACTS"))
                contactsPermissionPrompt.value = OneTimeValue(showContactsPopup)
                callLogFetchResult.callGridItems?.let {
                    callLogAnalytics.logCallerGridShown(it)
                }
                rxEventBus.emit(CallLogUtilsHolder())
            }
        }
    }

    /**
     * Returns the launched Job. All grouping runs off the main thread, and only the LiveData
     * writes switch back to main.
     */
    fun setCallLogAdapterItems(isLoadMore: Boolean = false, isReady: Boolean = false) =
        viewModelScope.launch(dispatcherProvider.background) {
            val newItems: MutableList<CallLogListState> = arrayListOf()
            // Items sharing a grouping key collapse into one entry with a count
            callLogData.callLogItems.forEach {
                val groupingPhone = it.phone
                val displayType: CallLogDisplayType = displayTypeMapper.toDisplayType(it)
                // Linear search through the entries built so far. For phones A, B, A the result is
                // A with count 2 and B with count 1, and the first A item stays as the
                // representative.
                val sameGroupItemFound =
                    newItems.filterIsInstance<CallLogListState.CallLogList>()
                        .find { callLog ->
                            callLog.callLogItem.phone == groupingPhone
                        }
                if (sameGroupItemFound != null) {
                    sameGroupItemFound.count++
                    return@forEach
                } else {
                    newItems.add(CallLogListState.CallLogList(it, displayType, 1))
                }
            }
            if (callLogData.callGridItems?.isNotEmpty() == true) {
                // The grid is inserted at index 0 after grouping, so it becomes the header and the
                // phone search above never sees it.
                newItems.add(0, CallLogListState.CallGridList(callLogData.callGridItems!!))
            }
            // With no call logs and no grid this is -1.
            lastItemIndex = newItems.size - 1
            // LiveData.value must be set on the main thread, hence the context switch for all
            // three writes.
            withContext(dispatcherProvider.main) {
                loadMoreState.value = OneTimeValue(isLoadMore)
                readyState.value = OneTimeValue(isReady)
                callLogAdapterItems.value = OneTimeValue(newItems)
            }
        }

    private fun observePremiumEvents() {
        rxEventBus.toObservable(PremiumManager.PremiumChangedEvent::class.java)
            .compose(AppSchedulers.applySchedulers())
            .subscribe {
                // A premium change only regroups the data already stored. Nothing is fetched.
                setCallLogAdapterItems()
            }
    }

    private fun observeRefreshEvents() {
        rxEventBus.toObservable(RefreshCallLogEvent::class.java)
            .compose(AppSchedulers.applySchedulers())
            .subscribe {
                // The refresh type carried by the event decides between a full reload and the next
                // page.
                loadCallLogs(it.refreshType)
            }
    }

    /**
     * Analytics for the grid tap are sent only while a grid list exists.
     */
    fun onGridItemClicked(gridItem: CallerGridManager.CallerGridItem) {
        phoneNumber.value = OneTimeValue(gridItem.phoneNumber)
        callLogData.callGridItems?.let {
            callLogAnalytics.logCallerGridItemCall(gridItem, it)
        }
    }

    /**
     * The grid becomes an empty list only if it was non-null, so a null grid stays null. The empty
     * list is published as ready. The posted event then comes back through observeRefreshEvents as
     * a FULL_REFRESH load.
     */
    fun resetCallLogs() {
        callLogData.callLogItems = ArrayList()
        callLogData.callGridItems = callLogData.callGridItems?.let { ArrayList() }
        lastVisiblePosition = NO_EVENT
        setCallLogAdapterItems(false, true)
        rxEventBus.post(RefreshCallLogEvent(FULL_REFRESH))
    }

    /**
     * Scrolling upward returns early and does not update lastVisiblePosition.
     */
    fun onScrollPositionChanged(lastVisibleItemPosition: Int) {
        if (lastVisiblePosition > lastVisibleItemPosition) {
            return
        }
        // A null loadMoreState (nothing published yet) does not compare equal to false, so paging
        // stays blocked. With lastItemIndex 30, paging fires from position 21 upward.
        if (loadMoreState.value?.value == false
            && callLogData.callLogItems.isNotEmpty()
            && lastVisibleItemPosition > lastItemIndex - 10
        ) {
            // Set to true before loading so that further scroll callbacks don't start duplicate
            // LOAD_MORE fetches until the next publish resets it.
            loadMoreState.value = OneTimeValue(true)
            loadCallLogs(LOAD_MORE)
        }
        lastVisiblePosition = lastVisibleItemPosition
    }

    /**
     * Runs on viewModelScope's default main dispatcher. A null id throws at the first `!!`.
     */
    fun onVoicemailIconClicked(callLogItem: CallLogItem) {
        viewModelScope.launch {
            loadingState.value = OneTimeValue(true)
            val screenerItem = HiyaCallerIdUi.getScreenerItem(callLogItem.id!!)
            // With no screener item the loading indicator is cleared, and no playback, deletion or
            // refresh happens.
            if (screenerItem == null) {
                loadingState.value = OneTimeValue(false)
                return@launch
            }
            loadingState.value = OneTimeValue(false)
            voicemailPlayData.value =
                OneTimeValue(
                    VoicemailPlayData(
                        name = callLogItem.identityData.name,
                        phoneNumber = callLogItem.phone,
                        date = callLogItem.timestamp,
                        media = screenerItem.media,
                        transcription = screenerItem.transcription
                    )
                )
            // After the playback data is published, the call logs for this id are removed through
            // HiyaCallerIdUi, and a full reload is requested so the list reflects the removal.
            HiyaCallerIdUi.deleteCallLogs(callLogItem.id!!)
            rxEventBus.post(RefreshCallLogEvent(FULL_REFRESH))
        }
    }

    fun onCallLogItemClicked(callLogItem: CallLogItem) {
        // The flag decides which of the two click LiveData receives the item. The select-content
        // analytics event fires in both cases.
        if (featureFlagProvider.getDefaultFlag()) {
            callLogItemAltClick.value = OneTimeValue(callLogItem)
        } else {
            callLogItemClick.value = OneTimeValue(callLogItem)
        }
        callLogAnalytics.logSelectContent()
    }

    fun onPhoneClicked(callLogItem: CallLogItem) {
        // Premium-rate lines go to premiumCallLogItem instead of dialing, and no make-call
        // analytics event is logged.
        if (callLogItem.identityData.lineTypeItem.lineType == LineType.PREMIUM) {
            premiumCallLogItem.value = OneTimeValue(callLogItem)
        } else {
            phoneNumber.value = OneTimeValue(callLogItem.phone)
            callLogAnalytics.logMakeCall(callLogItem)
        }
    }

    /**
     * Confirming leaves contactsPermissionPrompt as it is. Only dismissing resets it to false.
     */
    fun onContactsPopupConfirmed() {
        contactsPopupClicks.value = OneTimeValue(Unit)
        analyticsManager.logEventWithParameters(
            "user_prompt_action", Parameters.Builder.newBuilder()
                .setType("caller_grid_contacts_popup")
                .setAction("popup")
                .build()
        )
    }

    fun onContactsPopupDismissed() {
        contactsPermissionPrompt.value = OneTimeValue(false)
        analyticsManager.logEventWithParameters(
            "user_prompt_action", Parameters.Builder.newBuilder()
                .setType("caller_grid_contacts_popup")
                .setAction("dismiss")
                .build()
        )
    }

    /**
     * Holds a reference to the view model so a failed coroutine can republish the stored data with
     * loadMoreState false. That lets paging be retried by scrolling.
     */
    private class CallLogViewModelExceptionHandler(private val callLogViewModel: CallLogViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.e(exception)
            callLogViewModel.setCallLogAdapterItems(false)
        }
    }

    companion object {
        /**
         * -1 is below any adapter position, so the first scroll callback always passes the
         * upward-scroll check.
         */
        private const val NO_EVENT = -1
        private const val FIRED_AMPLITUDE_EVENT = "fiam_ready"
    }
}
