/*
 * Fetches the call log items for a set of phone numbers inside viewModelScope and publishes them
 * on recentActivities. The array is converted to a list for the use case. Any Exception goes to
 * the error helper's logError and leaves recentActivities unchanged, so an observer receives
 * nothing new.
 */
package com.quavidex.stingray.features.callDetails.recentActivities

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavidex.stingray.features.callDetails.useCase.FetchCallLogItemsUseCase
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.ui.common.error.ErrorHandlingHelper
import kotlinx.coroutines.launch

class RecentActivityListViewModel(
    private val fetchRecentActivitiesUseCase: FetchCallLogItemsUseCase,
    private val uiErrorHandlingHelper: ErrorHandlingHelper
): ViewModel() {

    val recentActivities: MutableLiveData<List<CallLogItem>> = MutableLiveData()

    fun onViewLoaded(phones: Array<String>) {
        viewModelScope.launch {
            try {
                recentActivities.value = fetchRecentActivitiesUseCase.fetchPhoneCallLogs(phones.toList())
            } catch (e: Exception) {
                uiErrorHandlingHelper.logError(e)
            }
        }
    }
}
