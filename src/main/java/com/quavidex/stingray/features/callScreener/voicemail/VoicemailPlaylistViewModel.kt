/*
 * Holds the voicemails for one call-log entry and runs the play and share actions for each row.
 * onViewLoaded must run first, because it stores the entry and fetches the list that playClicked
 * and shareClicked index by position. Each action fetches the screener item for the voicemail's
 * call id and sets loadingLiveData to true before the fetch and false after it.
 */
package com.quavidex.stingray.features.callScreener.voicemail

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.VoicemailInfo
import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.stingray.features.callLogs.presentation.VoicemailPlayData
import com.quavidex.stingray.features.utils.Resource
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.util.ContactActions
import com.quavidex.stingray.util.RxEventBus
import com.quavidex.stingray.util.rxevents.RefreshCallLogEvent
import kotlinx.coroutines.launch

class VoicemailPlaylistViewModel(
    private val context: Context,
    private val rxEventBus: RxEventBus
) : ViewModel() {

    /**
     * Set in onViewLoaded; a click before that call fails on the uninitialised property.
     */
    private lateinit var callLogItem: CallLogItem

    private lateinit var listVoicemail: MutableList<VoicemailInfo>

    val loadingLiveData = MutableLiveData<Resource<Boolean>>()

    val playResultLiveData = MutableLiveData<Resource<Pair<Int, VoicemailPlayData>>>()

    val itemsLiveData = MutableLiveData<List<VoicemailInfo>>()

    fun onViewLoaded(callLogItem: CallLogItem) {
        this.callLogItem = callLogItem
        viewModelScope.launch {
            // This same list object is published to the adapter, so the in-place edits below
            // appear when the row is rebound.
            listVoicemail = HiyaCallerIdUi.getVoicemails(callLogItem.phone) as MutableList<VoicemailInfo>
            itemsLiveData.value = listVoicemail
        }
    }

    fun playClicked(position: Int) {
        viewModelScope.launch {
            loadingLiveData.value = Resource(true)

            val selectedVoicemail = listVoicemail[position]
            val screenerItem = HiyaCallerIdUi.getScreenerItem(selectedVoicemail.callId)
            // With no screener item, loading is cleared and nothing is played or marked.
            if (screenerItem == null) {
                loadingLiveData.value = Resource(false)
                return@launch
            }

            loadingLiveData.value = Resource(false)
            val voicemailPlayData =
                VoicemailPlayData(
                    callLogItem.identityData.name, callLogItem.phone,
                    selectedVoicemail.date, screenerItem.media, screenerItem.transcription
                )
            playResultLiveData.value = Resource(Pair(position, voicemailPlayData))
            // Marks the row as played in the shared list; the fragment refreshes this position
            // when it receives the play result.
            listVoicemail[position] = selectedVoicemail.copy(isPlayed = true)
            HiyaCallerIdUi.deleteCallLogs(selectedVoicemail.callId)
            // A full-refresh event tells other subscribers that the call logs changed after the
            // delete.
            rxEventBus.post(RefreshCallLogEvent(RefreshCallLogEvent.RefreshType.FULL_REFRESH))
        }
    }

    fun shareClicked(position: Int) {
        viewModelScope.launch {
            loadingLiveData.value = Resource(true)

            val selectedVoicemail = listVoicemail[position]
            val screenerItem = HiyaCallerIdUi.getScreenerItem(selectedVoicemail.callId)

            loadingLiveData.value = Resource(false)

            // When no screener item exists, sharing is skipped without notice, after loading has
            // already been cleared.
            screenerItem?.let {
                ContactActions.shareVoicemail(context, it.media)
            }
        }
    }
}
