/*
 * Records a custom voicemail greeting to a WAV file, plays it back with a seek bar, and then
 * either uploads or deletes it through HiyaCallerIdUi. A record tap checks the microphone
 * permission, starts a WaveRecorder and runs a timer that stops the recording automatically at 15
 * seconds. Stopping the recording rebuilds the MediaPlayer over that same file, so playback always
 * reflects the latest take. The recorder and player fields are the shared state: a null recorder
 * means nothing is recording. The result of isOverlayEnabled picks between the upload path and the
 * delete path, and setBlockingEnabled is set true after an upload and false after a delete.
 */
package com.quavidex.stingray.features.callScreener.voicemail

import android.Manifest
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.client.callerid.ui.model.AudioRecordingType
import com.quavidex.client.callerid.utils.isGreaterThan
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.features.utils.WaveRecorder
import com.quavidex.stingray.manager.UserSettingsManager
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.webascender.callerid.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

@Suppress("TooManyFunctions")
class VoicemailRecordingViewModel(
    private val context: Context,
    private val deviceUserInfoManager: UserSettingsManager,
    private val permissionHandler: PermissionHelper
) : ViewModel() {
    /**
     * The recorder, the player and the upload all use this one path, so each new recording
     * overwrites the previous greeting.
     */
    private val filePath = "${context.externalCacheDir?.absolutePath}/custom_greeting.wav"
    /**
     * Non-null only while recording; both the record button and the timer loop read this null
     * check as the recording state.
     */
    private var recorder: WaveRecorder? = null
    /**
     * Replaced on every preparePlayer call and released in onCleared.
     */
    private var player: MediaPlayer? = null

    private val _duration = MutableLiveData<OneTimeValue<Long>>()
    private val _seekPosition = MutableLiveData<Int>()
    private val _permissionRequest = MutableLiveData<OneTimeValue<String>>()
    private val _recordingTime = MutableLiveData<Long>()
    private val _statusText = MutableLiveData<String>()
    private val _recordLabel = MutableLiveData<String>()
    private val _recordEnabled = MutableLiveData<Boolean>()
    private val _playIcon = MutableLiveData<Int>()
    private val _customGreetingSelected = MutableLiveData<Boolean>()
    private val _defaultGreetingSelected = MutableLiveData<Boolean>()
    private val _navigationEvent = MutableLiveData<OneTimeValue<Unit>>()
    private val _uploadState = MutableLiveData<OneTimeValue<Boolean>>()

    val recordingTime: MutableLiveData<Long>
        get() = _recordingTime
    val permissionRequest: MutableLiveData<OneTimeValue<String>>
        get() = _permissionRequest
    val recordLabel: MutableLiveData<String>
        get() = _recordLabel
    val customGreetingSelected: MutableLiveData<Boolean>
        get() = _customGreetingSelected
    val defaultGreetingSelected: MutableLiveData<Boolean>
        get() = _defaultGreetingSelected
    val recordEnabled: MutableLiveData<Boolean>
        get() = _recordEnabled
    val statusText: MutableLiveData<String>
        get() = _statusText
    val seekPosition: MutableLiveData<Int>
        get() = _seekPosition
    val duration: MutableLiveData<OneTimeValue<Long>>
        get() = _duration
    val navigationEvent: MutableLiveData<OneTimeValue<Unit>>
        get() = _navigationEvent
    val uploadState: MutableLiveData<OneTimeValue<Boolean>>
        get() = _uploadState
    val playIcon: MutableLiveData<Int>
        get() = _playIcon

    /**
     * When isOverlayEnabled is true, the screen opens with the custom greeting selected and a
     * player built from the existing file.
     */
    init {
        if (deviceUserInfoManager.isOverlayEnabled()) {
            _customGreetingSelected.value = true
            _defaultGreetingSelected.value = false
            preparePlayer()
        }
    }

    private fun preparePlayer() {
        // Releases the previous player before creating a new one, so re-recording does not leave a
        // native player behind.
        player?.release()
        // MediaPlayer.create returns null when the file cannot be opened, which is why every later
        // use goes through a safe call.
        player = MediaPlayer.create(context, Uri.fromFile(File(filePath)))
        try {
            // prepareAsync throws IllegalStateException when the player is not in a state that
            // allows preparing, and any such exception is dropped here.
            player?.prepareAsync()
        } catch (e: Exception) {
            // Ignore
        }
        player?.setOnPreparedListener {
            onPlayerPrepared(it)
        }
        player?.setOnCompletionListener {
            onPlayerCompleted(it)
        }
    }

    /**
     * Publishes the length in milliseconds and starts the seek bar polling.
     */
    private fun onPlayerPrepared(player: MediaPlayer) {
        _duration.value = OneTimeValue(player.duration.toLong())
        updateSeekbar()
    }

    private fun onPlayerCompleted(player: MediaPlayer) {
        _playIcon.value = R.drawable.ic_play
    }

    private fun pausePlayback() {
        if (player?.isPlaying == true) {
            player?.pause()
            _playIcon.value = R.drawable.ic_play
        }
    }

    private fun startRecording() {
        recorder = WaveRecorder(filePath).also { it.startRecording() }
        _statusText.value = context.getString(R.string.recording)
        _recordLabel.value = context.getString(R.string.stop_recording)
        _recordEnabled.value = false
    }

    private fun stopRecording() {
        recorder?.stopRecording()
        recorder = null
        _statusText.value = context.getString(R.string.your_custom_greeting)
        _customGreetingSelected.value = true
        _defaultGreetingSelected.value = false
        preparePlayer()
    }

    /**
     * Each call launches its own coroutine that publishes currentPosition every 100 ms while
     * isGreaterThan(duration, currentPosition) holds; togglePlayback calls it again each time
     * playback starts.
     */
    private fun updateSeekbar() {
        viewModelScope.launch {
            while (player?.let { isGreaterThan(it.duration, player?.currentPosition) } == true) {
                delay(100)
                _seekPosition.value = player?.currentPosition
            }
        }
    }

    /**
     * Runs on the IO dispatcher, so the busy flag uses postValue: true before the call, false
     * after it, and the call's result is returned.
     */
    private suspend fun uploadCustomGreeting(): Boolean = withContext(Dispatchers.IO) {
        _uploadState.postValue(OneTimeValue(true))
        val isUploaded = HiyaCallerIdUi.uploadVoicemailGreeting(
            file = File(filePath),
            type = AudioRecordingType.WAV
        )
        _uploadState.postValue(OneTimeValue(false))
        isUploaded
    }

    /**
     * Same busy-flag bracketing as the upload, around the server-side delete.
     */
    private suspend fun deleteCustomGreeting(): Boolean = withContext(Dispatchers.IO) {
        _uploadState.postValue(OneTimeValue(true))
        val isDeleted = HiyaCallerIdUi.deleteVoicemailGreeting()
        _uploadState.postValue(OneTimeValue(false))
        isDeleted
    }

    /**
     * If the upload fails, blocking stays unchanged and no navigation event is emitted.
     */
    fun onKeepClicked() {
        pausePlayback()
        if (deviceUserInfoManager.isOverlayEnabled()) {
            _navigationEvent.value = OneTimeValue(Unit)
        } else {
            viewModelScope.launch {
                if (uploadCustomGreeting()) {
                    deviceUserInfoManager.setBlockingEnabled(true)
                    _navigationEvent.value = OneTimeValue(Unit)
                }
            }
        }
    }

    fun togglePlayback() {
        if (player?.isPlaying == true) {
            player?.pause()
            _playIcon.value = R.drawable.ic_play
        } else {
            player?.start()
            _playIcon.value = R.drawable.ic_pause
            updateSeekbar()
        }
    }

    /**
     * Delegates to onRecordButtonClicked.
     */
    fun onRecordClicked() {
        onRecordButtonClicked()
    }

    fun onRecordButtonClicked() {
        // Without RECORD_AUDIO, only a permission request is emitted and no recording starts.
        if (!permissionHandler.hasAllPermissions(arrayOf(Manifest.permission.RECORD_AUDIO))) {
            _permissionRequest.value = OneTimeValue(Manifest.permission.RECORD_AUDIO)
        } else {
            if (recorder == null) {
                startRecording()
                viewModelScope.launch {
                    // The counter starts at 100 and gains 100 on each tick, so it lands exactly on
                    // 15000 after 149 increments, roughly 14.9 s of delays.
                    _recordingTime.value = 100L
                    // Guards against the case where startRecording left no recorder in place.
                    if (recorder == null) return@launch
                    delay(100L)
                    while (true) {
                        _recordingTime.value = _recordingTime.value?.plus(100)
                        if (_recordingTime.value == 15000L) {
                            stopRecording()
                            break
                        }
                        // A manual stop sets the recorder to null, so the loop exits on its next
                        // tick.
                        if (recorder == null) break
                        delay(100L)
                    }
                }
            } else {
                // A second tap while recording stops it early and prepares playback.
                stopRecording()
            }
        }
    }

    /**
     * The position is in milliseconds, matching the values published to seekPosition.
     */
    fun seekTo(position: Int) {
        player?.seekTo(position)
    }

    /**
     * Frees the native player and stops any recording still in progress when the ViewModel is
     * destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        player?.stop()
        player?.release()
        player = null
        recorder?.stopRecording()
        recorder = null
    }

    /**
     * When isOverlayEnabled is true, the greeting is deleted on the server first, and blocking is
     * turned off and navigation emitted only if that succeeds.
     */
    fun onDefaultGreetingClicked() {
        if (deviceUserInfoManager.isOverlayEnabled()) {
            viewModelScope.launch {
                if (deleteCustomGreeting()) {
                    deviceUserInfoManager.setBlockingEnabled(false)
                    _navigationEvent.value = OneTimeValue(Unit)
                }
            }
        } else {
            _navigationEvent.value = OneTimeValue(Unit)
        }
    }

    /**
     * Unlike the default-greeting path, a successful delete here only flips the selection flags
     * back to the default greeting and does not navigate.
     */
    fun onDiscardClicked() {
        pausePlayback()
        if (deviceUserInfoManager.isOverlayEnabled()) {
            viewModelScope.launch {
                if (deleteCustomGreeting()) {
                    deviceUserInfoManager.setBlockingEnabled(false)
                    _customGreetingSelected.value = false
                    _defaultGreetingSelected.value = true
                }
            }
        } else {
            _navigationEvent.value = OneTimeValue(Unit)
        }
    }
}
