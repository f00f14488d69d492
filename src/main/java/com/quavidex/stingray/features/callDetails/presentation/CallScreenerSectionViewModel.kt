/*
 * Loads the data behind the call screener section and exposes it as LiveData for the fragment.
 * setCallLogItem must run first: it stores the item that the other methods read, publishes the
 * reason and its visibility, and fetches voicemails only for voicemail-type screened calls. Play
 * and share taps look up the screener item by call id, bracket the lookup with loading values, and
 * then post playback data or start a share.
 */
package com.quavidex.stingray.features.callDetails.presentation

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.client.callerid.ui.model.ScreenedCallType
import com.quavidex.stingray.features.callLogs.presentation.VoicemailPlayData
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.util.ContactActions
import com.quavidex.stingray.util.RxEventBus
import com.quavidex.stingray.util.TextUtils2
import com.quavidex.stingray.util.rxevents.RefreshCallLogEvent
import com.webascender.callerid.R
import kotlin.math.min
import kotlinx.coroutines.launch
import app.settings.VoicemailInfo

class CallScreenerSectionViewModel(
    private val context: Context,
    private val rxEventBus: RxEventBus
) : ViewModel() {

    private lateinit var callLogItem: CallLogItem

    val phoneNumber = MutableLiveData<String>()
    val voicemails = MutableLiveData<List<VoicemailInfo>>()
    val viewAllText = MutableLiveData<String>()
    val callLogEvent = MutableLiveData<OneTimeValue<CallLogItem>>()
    val loadingState = MutableLiveData<OneTimeValue<Boolean>>()
    val playEvent = MutableLiveData<OneTimeValue<VoicemailPlayData>>()
    val openPlaylistEvent = MutableLiveData<Unit>()
    val reasonVisible = MutableLiveData<Boolean>()

    /**
     * Shows at most two voicemails: with 5 found, itemCount is 2 and viewAllText is formatted with
     * 5; with 1 or 2 found, all are shown and openPlaylistEvent fires instead. An empty result
     * posts nothing, so earlier values stay.
     */
    private fun fetchVoicemails() {
        viewModelScope.launch {
            HiyaCallerIdUi.getVoicemails(callLogItem.phone)
                .takeIf {
                    it.isNotEmpty()
                }?.let {
                    val itemCount = min(2, it.size)
                    voicemails.value = it.subList(0, itemCount).toList()
                    if (it.size > 2) {
                        val text = context.getString(R.string.view_all_with_num_voicemails).format(it.size)
                        viewAllText.value = text
                    } else if (it.isNotEmpty()) {
                        openPlaylistEvent.value = Unit
                    }
                }
        }
    }

    fun openPlaylist() {
        // Throws if setCallLogItem has not run, since callLogItem is lateinit.
        callLogEvent.value = OneTimeValue(callLogItem)
    }

    fun setCallLogItem(callLogItem: CallLogItem) {
        this.callLogItem = callLogItem
        phoneNumber.value = callLogItem.reason
        // The fragment hides the reason block when this is false.
        reasonVisible.value = TextUtils2.hasText(callLogItem.reason)

        if (callLogItem.screenedCallType == ScreenedCallType.VOICEMAIL) {
            fetchVoicemails()
        }
    }

    fun playClicked(voicemail: VoicemailInfo) {
        viewModelScope.launch {
            // Loading is cleared in both branches before anything else is posted.
            loadingState.value = OneTimeValue(true)
            val screenerItem = HiyaCallerIdUi.getScreenerItem(voicemail.callId)
            if (screenerItem == null) {
                loadingState.value = OneTimeValue(false)
            } else {
                loadingState.value = OneTimeValue(false)
                playEvent.value = OneTimeValue(
                    VoicemailPlayData(
                        callLogItem.identityData.name,
                        callLogItem.phone,
                        voicemail.date,
                        screenerItem.media,
                        screenerItem.transcription
                    )
                )
                // After playback data is posted, the voicemail's call logs are deleted, voicemails
                // are fetched again, and a full refresh event is posted on the event bus.
                HiyaCallerIdUi.deleteCallLogs(voicemail.callId)
                fetchVoicemails()
                rxEventBus.post(RefreshCallLogEvent(RefreshCallLogEvent.RefreshType.FULL_REFRESH))
            }
        }
    }

    fun shareClicked(voicemail: VoicemailInfo) {
        viewModelScope.launch {
            loadingState.value = OneTimeValue(true)
            val screenerItem = HiyaCallerIdUi.getScreenerItem(voicemail.callId)
            if (screenerItem == null) {
                loadingState.value = OneTimeValue(false)
            } else {
                loadingState.value = OneTimeValue(false)
                // Only the media is shared; a missing screener item just clears loading.
                ContactActions.shareVoicemail(context, screenerItem.media)
            }
        }
    }
}
