/*
 * Loads recent call-log entries for one call log item and exposes them to the view as LiveData.
 * onViewLoaded fetches in viewModelScope, stores the list, then updateState publishes up to two
 * items and whether more exist. loadPhones later reads that stored list to emit phone numbers,
 * wrapped in OneTimeValue. Failures are logged and posted as an ErrorEvent on the bus.
 */
package com.quavidex.stingray.features.callDetails.recentActivities

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavidex.stingray.features.callDetails.useCase.FetchCallLogItemsUseCase
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.ui.common.error.ErrorHandlingHelper
import com.quavidex.stingray.ui.contactdetails.CallerProfileTracker
import com.quavidex.stingray.util.RxEventBus
import com.quavidex.stingray.util.TextUtils2
import events.ErrorEvent
import kotlinx.coroutines.launch

class RecentActivitySectionViewModel(private val fetchRecentActivitiesUseCase: FetchCallLogItemsUseCase,
                                     private val uiErrorHandlingHelper: ErrorHandlingHelper,
                                     private val rxEventBus: RxEventBus,
                                     private val contactDetailAnalytics: CallerProfileTracker) : ViewModel() {

    val emptyState = MutableLiveData<Boolean>()
    val hasMoreItems = MutableLiveData<Boolean>()
    val viewAllEvent = MutableLiveData<Unit>()

    val recentItems = MutableLiveData<List<CallLogItem>>()

    val phones = MutableLiveData<OneTimeValue<Array<String>>>()

    /**
     * Set only after a successful fetch, so loadPhones needs onViewLoaded to have finished with at
     * least one item, or this access throws.
     */
    private lateinit var callLogItems: List<CallLogItem>

    fun onViewLoaded(callLogItem: CallLogItem) {

        viewModelScope.launch {
            try {
                callLogItems = fetchRecentActivitiesUseCase.fetchItemCallLogs(callLogItem)
                updateState()
            } catch (e: Exception) {
                emptyState.value = false
                uiErrorHandlingHelper.logError(e)
                rxEventBus.send(ErrorEvent(this@RecentActivitySectionViewModel.javaClass, "Failed to get a call log data", e))
            }
        }
    }

    private fun updateState() {
        if (callLogItems.isEmpty()) {
            emptyState.value = false
            return
        }

        // For example, 5 items give recentItems of 2 and hasMoreItems true, while 1 item gives
        // recentItems of 1 and hasMoreItems false.
        val max = Math.min(2, callLogItems.size) // maximum 2 recent items to display

        recentItems.value = callLogItems.subList(0, max)
        hasMoreItems.value = callLogItems.size > 2

        // True only when at least one item is shown and none are left out, which posts
        // viewAllEvent.
        val isAllTrustedAndEmpty = TextUtils2.isCollectionNotEmpty(recentItems.value) && hasMoreItems.value == false
        if (isAllTrustedAndEmpty) viewAllEvent.value = Unit
    }

    fun loadPhones() {
        contactDetailAnalytics.logViewCommunicationActivity()

        // A first item with several numbers in phoneTypeMap yields all its keys; otherwise only
        // its own phone.
        phones.value = OneTimeValue(if (callLogItems[0].identityData.phoneTypeMap.size > 1)
            callLogItems[0].identityData.phoneTypeMap.keys.toTypedArray()
        else arrayOf(callLogItems[0].phone))
    }
}
