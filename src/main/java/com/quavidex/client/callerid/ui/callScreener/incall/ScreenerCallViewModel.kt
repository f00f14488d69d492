/*
 * Drives the call-screening screen. It holds the call state (ringing, in call or disconnected),
 * publishes the fragment for that state along with icon and status values through LiveData, and
 * forwards user actions to the shared callScreenerView. Events the activity must handle only once
 * (permission request, end of call, device list) are wrapped in OneShot. On construction it
 * injects dependencies, listens for audio device changes, publishes the first fragment and, if it
 * starts IN_CALL, runs accept at once. accept needs RECORD_AUDIO; without it, it falls back to
 * RINGING and asks the activity to request the permission.
 */
package com.quavidex.client.callerid.ui.callScreener.incall

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quavidex.client.callerid.ui.CallerIdDrawables
import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.client.callerid.ui.StringIds
import com.quavidex.client.callerid.ui.callScreener.AudioDeviceType
import com.quavidex.client.callerid.ui.incallui.CallInfoProvider
import com.quavidex.client.callerid.ui.utils.OneShot
import app.di2.InCallComponent

/**
 * The context parameter is whatever the factory is given, and obtain() passes the application context.
 */
class ScreenerCallViewModel(
    private val appContext: Context,
    state: State,
    val callInfoProvider: CallInfoProvider
) : ViewModel() {

  /**
   * ViewModelProvider returns the instance already stored for this activity if there is one, so
   * the factory runs only once per store and later state and callInfoProvider arguments are
   * ignored, for example after a rotation.
   */
  companion object {
    fun obtain(
        activity: ScreenerInCallActivity,
        state: State,
        callInfoProvider: CallInfoProvider,
    ): ScreenerCallViewModel {
      return ViewModelProvider(
              activity, ViewModelFactory(activity, state, callInfoProvider))
          .get(ScreenerCallViewModel::class.java)
    }
  }

  private class ViewModelFactory(
      private val activity: ScreenerInCallActivity,
      private val state: State,
      private val callInfoProvider: CallInfoProvider,
  ) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked because create is generic; modelClass is ignored and a
     * ScreenerCallViewModel is always built.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      @Suppress("UNCHECKED_CAST")
      return ScreenerCallViewModel(activity.applicationContext, state, callInfoProvider) as T
    }
  }

  /**
   * The activity handles a OneShot value only when take() yields something.
   */
  val permissionRequests = MutableLiveData<OneShot<Unit>>()
  val endCallEvent = MutableLiveData<OneShot<Unit>>()
  val audioDevices = MutableLiveData<OneShot<List<AudioDeviceType>>>()
  val fragment = MutableLiveData<Fragment>()
  val speakerIcon = MutableLiveData<Int>()
  val audioDeviceIcon = MutableLiveData<Int>()
  val statusText = MutableLiveData<String>()
  val callAccepted =  MutableLiveData<Unit>()

  /**
   * Changed only inside accept.
   */
  var state = state
    private set

  init {
    appContext.applicationContext.let {
      InCallComponent.create(it).injectScreenerCallViewModel(this)
    }

    HiyaCallerIdUi.callScreenerView.setAudioDeviceSelectedListener { audioDeviceType ->
      updateAudioIcon(audioDeviceType)
    }

    updateFragment()

    // For example, if the model starts IN_CALL without RECORD_AUDIO, accept sets RINGING, replaces
    // the InCallFragment just posted with a RingingFragment and posts a permission request.
    if (state == State.IN_CALL) {
      accept()
    }
  }

  /**
   * The when is used as an expression, so it must cover every AudioDeviceType, and a new device
   * type needs a branch here.
   */
  private fun updateAudioIcon(audioDeviceType: AudioDeviceType) {
    audioDeviceIcon.value =
            when (audioDeviceType) {
              AudioDeviceType.BluetoothHeadset -> CallerIdDrawables.bluetoothIcon
              AudioDeviceType.WiredHeadset -> CallerIdDrawables.wiredHeadsetIcon
              AudioDeviceType.Earpiece -> CallerIdDrawables.earpieceIcon
              AudioDeviceType.Speakerphone -> CallerIdDrawables.speakerphoneIcon
            }
  }

  private fun updateFragment() {
    fragment.value =
            when (state) {
              State.RINGING -> RingingFragment.newInstance()
              State.IN_CALL -> InCallFragment.newInstance()
              State.DISCONNECTED -> DisconnectedCallFragment.newInstance()
            }
  }

  fun loadAudioDevices() {
    audioDevices.value = OneShot(HiyaCallerIdUi.callScreenerView.getAudioDevices())
  }

  /**
   * Cancels notification 12 on both paths, before the permission check.
   */
  fun accept() {
    NotificationManagerCompat.from(appContext).cancel(12)

    val hasRecordPermission = ContextCompat.checkSelfPermission(
            appContext,
            Manifest.permission.RECORD_AUDIO
    ) == PackageManager.PERMISSION_GRANTED

    // If permission for AudioRecord is not granted - inform UI that we have to request it
    if (!hasRecordPermission) {
      permissionRequests.value = OneShot(Unit)
      this.state = State.RINGING
      updateFragment()
      return
    }

    // State and connect time are set, and the InCallFragment posted, before acceptCall hands
    // control to the screener callbacks.
    this.state = State.IN_CALL
    callInfoProvider.setConnectedTimestamp(System.currentTimeMillis())
    updateFragment()

    // Both onScreeningStarted and onScreeningFinished post callAccepted. onCannedMessageFinished
    // stamps the disconnect time and posts endCallEvent, which makes the activity finish.
    HiyaCallerIdUi.callScreenerView
            .acceptCall(
                    onScreeningStarted = {
                      callAccepted.value = Unit
                    },
                    onCallConnecting = {
                      statusText.value = appContext.getString(StringIds.hiya_connecting_status)
                    },
                    onScreeningFinished = {
                      callAccepted.value = Unit
                    },
                    onCannedMessageFinished = {
                      statusText.value = appContext.getString(StringIds.hiya_screening_status)
                      callInfoProvider.setDisconnectedTimestamp(System.currentTimeMillis())
                      endCallEvent.value = OneShot(Unit)
                    },
            )
  }

  /**
   * Read from callScreenerView on every access, not cached.
   */
  val currentAudioDevice: AudioDeviceType?
    get() = HiyaCallerIdUi.callScreenerView.getCurrentAudioDevice()

  /**
   * Posts endCallEvent without changing state or recording a disconnect time.
   */
  fun hangUp() {
    HiyaCallerIdUi.callScreenerView.endCall()
    NotificationManagerCompat.from(appContext).cancel(12)
    endCallEvent.value = OneShot(Unit)
  }

  fun beginScreening() {
    statusText.value = appContext.getString(StringIds.hiya_screening_status)
    HiyaCallerIdUi.callScreenerView.startScreening()
  }

  /**
   * Runs only when the owner is gone for good, not on configuration changes, so the screener view
   * survives rotation.
   */
  override fun onCleared() {
    super.onCleared()
    HiyaCallerIdUi.callScreenerView.release()
  }

  /**
   * Queries the speakerphone flag on each call; the audio-device listener does not refresh this
   * icon.
   */
  fun updateSpeakerIcon() {
    val isSpeakerphoneOn = HiyaCallerIdUi.callScreenerView.isSpeakerphoneOn()
    speakerIcon.value = if (isSpeakerphoneOn) {
      CallerIdDrawables.speakerOnIcon
    } else {
      CallerIdDrawables.speakerOffIcon
    }
  }

  /**
   * Updates the icon directly instead of waiting for the listener callback.
   */
  fun selectAudioDevice(audioDevice: AudioDeviceType) {
    HiyaCallerIdUi.callScreenerView.selectAudioDevice(audioDevice)
    updateAudioIcon(audioDevice)
  }
}
