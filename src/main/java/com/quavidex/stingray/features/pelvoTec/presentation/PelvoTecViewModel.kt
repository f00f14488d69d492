/*
 * Loads call logs or contacts for the block-list picker and turns a tapped row into a result
 * intent. onViewLoaded logs a screen-view event, fetches the list for the given source in
 * viewModelScope and posts it to callLogsLiveData or contactsLiveData. The two click handlers each
 * log an "add_to_block_list" event and post an Intent to the shared resultLiveData. The observing
 * fragment shows the lists and passes the intent to the activity's setResult. Every value is
 * wrapped in OneTimeValue before it is posted.
 */
package com.quavidex.stingray.features.pelvoTec.presentation

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavidex.stingray.features.pelvoTec.useCase.FetchCallLogsUseCase
import com.quavidex.stingray.features.pelvoTec.useCase.FetchContactsUseCase
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.CallLogLabels
import com.quavidex.stingray.util.analytics.Parameters
import kotlinx.coroutines.launch
import app.pelvotec.model.ListSection as BlockPickerListItem

class PelvoTecViewModel(
    private val fetchCallLogsUseCase: FetchCallLogsUseCase,
    private val fetchContactsUseCase: FetchContactsUseCase,
    private val analyticsManager: AnalyticsTracker
) : ViewModel() {
    /**
     * Both click handlers post to this one field. Only the fragment observing it forwards the
     * intent.
     */
    val resultLiveData = MutableLiveData<OneTimeValue<Intent>>()
    val callLogsLiveData = MutableLiveData<OneTimeValue<List<BlockPickerListItem.CallLogList>>>()
    val contactsLiveData = MutableLiveData<OneTimeValue<List<BlockPickerListItem.ContactList>>>()

    /**
     * The analytics label and reputation both come from the clicked item's callLogItem, through
     * CallLogLabels.
     */
    fun callLogItemClicked(listItem: BlockPickerListItem.CallLogList) {
        analyticsManager.logEventWithParameters(
            "add_to_block_list",
            Parameters.Builder()
                .setSource("block_from_recents")
                .setLabel(CallLogLabels.getCallLogLabel(listItem.callLogItem, null))
                .setReputation(CallLogLabels.getReputationTypeLabel(listItem.callLogItem.reputationDataItem))
                .build()
        )
        val intent = Intent()
        // The source goes in as the enum's name string "CALL_LOGS", not as the Serializable used
        // by the launch intent, so readers of this result must read a string.
        intent.putExtra(
            "block_from_source",
            PelvoTecActivity.BlockSource.CALL_LOGS.toString()
        )
        // callLogItem must be a type that an Intent.putExtra overload accepts, such as Parcelable
        // or Serializable, or this call will not compile.
        intent.putExtra("block_call_log_item", listItem.callLogItem)
        resultLiveData.value = OneTimeValue(intent)
    }

    fun contactItemClicked(listItem: BlockPickerListItem.ContactList) {
        analyticsManager.logEventWithParameters(
            "add_to_block_list",
            Parameters.Builder()
                .setSource("block_from_contacts")
                .setLabel("saved_contact")
                .build()
        )
        val intent = Intent()
        // Here the source travels as the string "CONTACTS", under the same key that call-log
        // results use.
        intent.putExtra(
            "block_from_source",
            PelvoTecActivity.BlockSource.CONTACTS.toString()
        )
        intent.putExtra("block_contact_name_item", listItem.contactRawItem.displayName)
        // contactNumbers must be an ArrayList of strings for this overload, and the whole list
        // goes into the result.
        intent.putStringArrayListExtra(
            "block_contact_phone_list_item",
            listItem.contactRawItem.contactNumbers
        )
        resultLiveData.value = OneTimeValue(intent)
    }

    /**
     * The fragments call this from every onViewCreated, so each re-creation of the view logs
     * another screen view and starts a new fetch.
     */
    fun onViewLoaded(blockSource: PelvoTecActivity.BlockSource) {
        when (blockSource) {
            PelvoTecActivity.BlockSource.CONTACTS -> {
                analyticsManager.logEventWithParameters(
                    "view_screen",
                    Parameters.Builder()
                        .setScreen("add_to_block_list")
                        .setLabel("from_contacts")
                        .build()
                )
                // viewModelScope runs on the main thread, so setting value directly is allowed,
                // and the job is cancelled if the view model is cleared before the fetch ends.
                viewModelScope.launch {
                    val contacts = fetchContactsUseCase()
                    contactsLiveData.value = OneTimeValue(contacts)
                }
            }

            PelvoTecActivity.BlockSource.CALL_LOGS -> {
                analyticsManager.logEventWithParameters(
                    "view_screen",
                    Parameters.Builder()
                        .setScreen("add_to_block_list")
                        .setLabel("from_recents")
                        .build()
                )
                // As with contacts, the value is set after the fetch returns; if the fetch throws,
                // callLogsLiveData gets no value.
                viewModelScope.launch {
                    val callLogs = fetchCallLogsUseCase()
                    callLogsLiveData.value = OneTimeValue(callLogs)
                }
            }
        }
    }
}
