/*
 * Plays one voicemail file for the bottom sheet and reports its state through LiveData: play and
 * speaker icon resources, a one-shot duration, the position polled during playback, and one-shot
 * call requests that carry the phone number. bind must run first, because it sets the lateinit
 * voicemail data, creates the player and switches audio to communication mode with Bluetooth SCO
 * off. The audio routing found before the first bind is kept and restored in onCleared, which also
 * stops and releases the player.
 */
package com.quavidex.stingray.features.callLogs.presentation

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavidex.client.callerid.utils.isGreaterThan
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.util.AnalyticsLogger
import com.webascender.callerid.R
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VoicemailPlayViewModel(private val context: Context, private val analyticsManager: AnalyticsTracker) : ViewModel() {
    private var speakerphoneOn : Boolean = false // Off = earpiece Vs On = speaker
    val playIcon : MutableLiveData<Int> = MutableLiveData<Int>()
    val speakerIcon : MutableLiveData<Int> = MutableLiveData<Int>()
    val duration : MutableLiveData<OneTimeValue<Long>> = MutableLiveData<OneTimeValue<Long>>()
    val position : MutableLiveData<Int> = MutableLiveData<Int>()
    val callRequests : MutableLiveData<OneTimeValue<String>> = MutableLiveData<OneTimeValue<String>>()

    private lateinit var voicemailPlayData: VoicemailPlayData

    private var mediaPlayer: MediaPlayer? = null

    // Audio routing from before the first bind(), put back in onCleared().
    private var savedAudioMode: Int? = null
    private var savedSpeakerphoneOn: Boolean = false
    private var savedBluetoothScoOn: Boolean = false

    private fun preparePlayer() {
        // Releases any earlier player so that a second bind does not leave the previous one
        // holding resources. MediaPlayer.create can return null, so every later use of the player
        // goes through a safe call.
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer.create(context, Uri.fromFile(voicemailPlayData.media))
        try {
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
            mediaPlayer?.setAudioAttributes(audioAttributes)
            mediaPlayer?.prepareAsync()
        } catch (illegalStateException: Exception) {
            // Setup errors are ignored; the player is used as it is
        }
        mediaPlayer?.setOnPreparedListener { onPrepared(it) }
        mediaPlayer?.setOnCompletionListener { onCompletion(it) }
    }

    private fun onPrepared(mediaPlayer: MediaPlayer) {
        // Duration is in milliseconds and is wrapped so the fragment applies it to the seek bar
        // max once.
        duration.value = OneTimeValue(mediaPlayer.duration.toLong())
        startSeekbarUpdates()
    }

    private fun onCompletion(mediaPlayer: MediaPlayer) {
        playIcon.value = R.drawable.ic_voicemail_play_button
    }

    private fun startSeekbarUpdates() {
        viewModelScope.launch {
            // Each call launches a separate loop in viewModelScope, and all of them are cancelled
            // with the view model. Each loop posts the current position every 100 ms for as long
            // as isGreaterThan(duration, currentPosition) returns true.
            while (isGreaterThan(mediaPlayer?.duration, mediaPlayer?.currentPosition)) {
                delay(100)
                position.value = mediaPlayer?.currentPosition
            }
        }
    }

    fun requestCall() {
        analyticsManager.logEvent("make_call")
        // Reads voicemailPlayData, so bind must have run before a call is requested.
        callRequests.value = OneTimeValue(voicemailPlayData.phoneNumber)
    }

    fun bind(voicemailPlayData: VoicemailPlayData, screen: VoicemailPlayDialogFragment.ParentScreen?) {
        this.voicemailPlayData = voicemailPlayData
        preparePlayer()
        val fromScreen = screen?.name?.lowercase(Locale.ROOT)
        AnalyticsLogger.logDrawerOpen(analyticsManager, "voicemail_drawer", fromScreen)
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Only the first bind saves the routing, so binding again does not overwrite the original
        // values with ones this class has already changed.
        if (savedAudioMode == null) {
            savedAudioMode = audioManager.mode
            savedSpeakerphoneOn = audioManager.isSpeakerphoneOn
            savedBluetoothScoOn = audioManager.isBluetoothScoOn
        }
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        audioManager.isBluetoothScoOn = false
        audioManager.stopBluetoothSco()
        // speakerphoneOn starts false, so a new sheet plays through the earpiece until
        // toggleSpeaker is called.
        audioManager.isSpeakerphoneOn = speakerphoneOn
    }

    fun seekTo(position: Int) {
        mediaPlayer?.seekTo(position)
        // Starts a new polling loop, so position updates resume after a loop has ended at the end
        // of the file.
        startSeekbarUpdates()
    }
    fun togglePlayback() {
        val mediaPlayer =  mediaPlayer
        // A null player and a paused or stopped one both take the start branch; start is skipped
        // on null, but the pause icon is still posted.
        if (mediaPlayer?.isPlaying != true) {
            mediaPlayer?.start()
            playIcon.value = R.drawable.ic_voicemail_pause_button
            startSeekbarUpdates()
        } else {
            mediaPlayer.pause()
            playIcon.value = R.drawable.ic_voicemail_play_button
        }
    }

    fun toggleSpeaker() {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Communication mode and SCO off are applied again before the flip. For example, starting
        // from false, the first call turns the speaker on and posts the on icon, and the second
        // call returns to the earpiece and posts the off icon.
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        audioManager.isBluetoothScoOn = false
        audioManager.stopBluetoothSco()
        speakerphoneOn = !speakerphoneOn
        audioManager.isSpeakerphoneOn = speakerphoneOn
        speakerIcon.value = if (speakerphoneOn) R.drawable.ic_voicemail_speaker_button_on else R.drawable.ic_voicemail_speaker_button_off
    }

    override fun onCleared() {
        super.onCleared()
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        // Routing is only restored if bind saved it; speakerphone and SCO are set back before the
        // mode is.
        savedAudioMode?.let { mode ->
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.isSpeakerphoneOn = savedSpeakerphoneOn
            audioManager.isBluetoothScoOn = savedBluetoothScoOn
            audioManager.mode = mode
        }
    }
}
