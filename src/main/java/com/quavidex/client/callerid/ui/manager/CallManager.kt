/*
 * Screens and tracks the phone calls that the in-call service hands in. onCall stores each call,
 * shows either the heads-up notifier or the full in-call screen, and then runs an asynchronous
 * chain: the local block verdict and a deny-list lookup are merged, a caller ID is fetched, and
 * the call is either rejected or marked displayed. As the Call.Callback on each stored call, it
 * records pickups and endings, posts phone events and holds a proximity wake lock while a call is
 * active. The call maps, wake lock, UI depth counter and Rx publishers live in the companion
 * object, so every instance shares them and observers follow calls through the exposed subjects.
 */
package com.quavidex.client.callerid.ui.manager

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.DisconnectCause
import android.telecom.VideoProfile
import androidx.core.content.ContextCompat
import app.bits.BitFlags
import app.logging.Logger2
import com.quavidex.client.callerid.HiyaCallerId
import com.quavidex.client.callerid.ui.Displayable
import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.client.callerid.ui.analytics.SendPhoneEventHandler
import com.quavidex.client.callerid.ui.incallui.CallInfoProvider
import com.quavidex.client.callerid.ui.incallui.InCallActivity
import com.quavidex.client.callerid.ui.model.CallerIdWithSource
import com.quavidex.client.callerid.ui.model.PhoneNumber
import com.quavidex.client.callerid.ui.service.OurInCallService
import com.quavidex.client.callerid.ui.utils.PhoneNumberFormatter
import com.quavidex.client.callerid.ui.utils.callDispositionFor
import com.quavidex.client.callerid.ui.utils.eventDirection
import com.quavidex.client.callerid.ui.utils.hasRestrictedHandle
import com.quavidex.client.callerid.ui.utils.rawPhoneNumber
import com.quavidex.client.callerid.ui.utils.verificationStatus
import com.quavidex.client.model.CallDisposition
import com.quavidex.client.model.CallerId
import com.quavidex.client.model.EventDirection
import com.quavidex.client.model.Termination
import com.quavidex.client.model.VerificationStatus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/**
 * Serves both as the callback registered on every call added through addCall and as the click
 * listener of the multitasking overlay.
 */
class CallManager(
  private val context: Context,
  private val hiyaCallerId: HiyaCallerId,
  private val overlayBehaviorConfig: OverlayBehaviorConfig,
  private val sendPhoneEventHandler: SendPhoneEventHandler,
  private val callerIdManager: CallerIdResolver,
  private val lazyCountryIso: Provider<String>,
  private val lazyNetworkCountryIso: Provider<String>,
  private val callLogManager: CallLogManager

) : Call.Callback(),
    IncomingCallOverlayView.OnOverlayClickListener {

  /**
   * Runs at construction, so it only takes effect if the service instance and its overlay already
   * exist; otherwise nothing is registered.
   */
  init {
    registerCallStateListener()
  }

  /**
   * Looked up on every access, so it follows the current service instance and is null while no
   * service is running; the same holds for callService below.
   */
  private val inCallUi: IncomingCallNotifier?
    get() = OurInCallService.getInstance()?.headsUpOverlayManager

  private val callService: IncomingCallOverlayView?
    get() = OurInCallService.getInstance()?.multiTaskingOverlayManager

  /**
   * Creates the shared lock at most once. On devices without proximity screen-off support it stays
   * null, and every later acquire or release through the null-checked calls does nothing.
   */
  private fun ensureWakeLock() {
    if (wakeLock != null) {
      return
    }
    val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    if (powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
      wakeLock = powerManager
          .newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, CallManager::class.java.simpleName)
    }
  }

  /**
   * Reached when the screening chain fails or times out: the call is marked not displayed and the
   * notifier is refreshed with that state.
   */
  private fun handleBlockError(callInfo: CallInfo, error: Throwable) {
    Logger2.logThrowable(this, error)
    callInfo.isDisplayed = false
    inCallUi?.onCallChanged(CallInfoProvider(callInfo))
  }

  /**
   * Second stage of screening. A denying verdict from the first stage passes through untouched
   * with no caller ID. Restricted handles and numbers the displayable declines also skip the
   * lookup and keep the first-stage verdict. Otherwise the caller ID is fetched on the io
   * scheduler. For incoming calls, the overlay config then derives a fresh verdict, with its
   * method forced to voicemail; outgoing calls get the empty, non-denying disposition.
   */
  private fun resolveDisposition(
    call: Call,
    phoneNumber: PhoneNumber,
    eventDirection: EventDirection,
    callDispositionBeforeNetworkFetch: CallDisposition
  ): Single<CallResultBundle> {
    Logger2.logDebug("GalreNixLog", "CallManager got CallDisposition: $callDispositionBeforeNetworkFetch")
    return if (callDispositionBeforeNetworkFetch.deny)
      Single.just(CallResultBundle(callDispositionBeforeNetworkFetch, null))
    else if (call.hasRestrictedHandle() || !HiyaCallerIdUi.displayable.shouldDisplayCallerId(phoneNumber, eventDirection))
      Single.just(CallResultBundle(callDispositionBeforeNetworkFetch, null))
    else
      callerIdManager.getEventCallerId(
          number = phoneNumber,
          eventDirection = eventDirection,
          status = call.verificationStatus(),
          includeOverride = overlayBehaviorConfig.isFullLookupEnabled)
          .subscribeOn(Schedulers.io())
          .map { callerIdWithSource ->
            Logger2.logDebug("GalreNixLog", "CallManager got caller id: $callerIdWithSource")
            // The displayable is told about every fetched caller ID before the verdict is derived,
            // so it sees it even when the call is then blocked.
            HiyaCallerIdUi.displayable.onCallerIdFetched(phoneNumber, callerIdWithSource)
            // If callDispositionFor returns deny with some reason, the copy keeps deny and reason
            // and only replaces the method.
            val callDispositionFromResult = if (eventDirection == EventDirection.INCOMING) {
              overlayBehaviorConfig.callDispositionFor(phoneNumber, callerIdWithSource)
                  .copy(method = CallDisposition.Method.SENT_TO_VOICEMAIL)
            } else {
              CallDisposition()
            }
            CallResultBundle(callDispositionFromResult, callerIdWithSource)
          }.single(CallResultBundle(CallDisposition(), null))
  }

  /**
   * The verdict is stored on the CallInfo first because postPhoneEvent reads it later. Then deny
   * rejects the call and anything else displays it.
   */
  private fun handleCallResult(callInfo: CallInfo, callResultBundle: CallResultBundle) {
    Logger2.logDebug("GalreNixLog", "CallManager got call result bundle: $callResultBundle")
    callInfo.callDisposition = callResultBundle.callDisposition
    if (callResultBundle.callDisposition.deny) {
      blockCall(callInfo, callResultBundle.callerIdWithSource)
    } else {
      displayCall(callInfo, callResultBundle.callerIdWithSource)
    }
  }

  /**
   * Returns false without sending for private calls or a disabled handler, so callers only flush
   * pending events after a real post. A missing verdict or caller ID falls back to empty defaults.
   */
  private fun postPhoneEvent(callInfo: CallInfo): Boolean {
    if (callInfo.isPrivate || !sendPhoneEventHandler.isEnabled) return false
    val callDisposition = callInfo.callDisposition ?: CallDisposition()
    val callerIdWithSource = callInfo.callerIdWithSource
        ?: CallerIdWithSource(CallerId(), false)

    // Termination ranks an automatic deny as AUTO_BLOCKED, then a voicemail deny as BLOCKED, and
    // otherwise uses the cause-based result. Example: deny true, hasAuto false, method
    // SENT_TO_VOICEMAIL gives BLOCKED.
    sendPhoneEventHandler.postCallerIdEvent(
        callerIdWithSource.callerId.profileTag,
        callInfo.direction,
        callerIdWithSource.isContact,
        callInfo.phoneNumber,
        callInfo.createdTimestamp,
        callDisposition,
        termination = if (callDisposition.deny && callDisposition.hasAuto) {
          Termination.AUTO_BLOCKED
        } else if (callDisposition.deny && (callDisposition.method == CallDisposition.Method.SENT_TO_VOICEMAIL)) {
          Termination.BLOCKED
        } else {
          callInfo.getTermination()
        },
        verificationStatus = callInfo.verificationStatus,
        callerIdPresentationInfo = SendPhoneEventHandler.CallerIdPresentationInfo(
            type = if (callInfo.hasBeenChecked) {
              // A checked call is reported as full screen and any other as heads-up; isReported is
              // sent as the background flag.
              SendPhoneEventHandler.CallerIdPresentationType.FULL_SCREEN
            } else {
              SendPhoneEventHandler.CallerIdPresentationType.HEADS_UP
            },
            usedFullscreenBackground = callInfo.isReported))

    Logger2.debugFor(this,
        "posted phone event:\n                        |profileTag: ${callerIdWithSource.callerId.profileTag}\n                        |eventDirection: ${callInfo.direction}\n                        |isContact: ${callerIdWithSource.isContact}\n                        |callDisposition: $callDisposition\n                        |phoneNumber: ${callInfo.phoneNumber}\n                        |createdTimestamp: ${callInfo.createdTimestamp}\n                        ".trimMargin())
    return true
  }

  /**
   * Flushes the queued events on io and logs the outcome on the main thread; the subscription is
   * not kept, so it cannot be cancelled from here.
   */
  private fun sendPendingPhoneEvents() {
    sendPhoneEventHandler.sendPendingEvents()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          logPhoneEventSuccess()
        }, {
          logPhoneEventError(it)
        })
  }

  private fun logPhoneEventSuccess() = Logger2.debugFor(this, "Successfully sent phone events.")
  private fun logPhoneEventError(error: Throwable) = Logger2.logThrowable(this, error)

  /**
   * Rejects first, then stores the caller ID, reports the number to the disposition provider and
   * posts the event. The caller must already have set callDisposition, since postPhoneEvent reads
   * it to choose BLOCKED or AUTO_BLOCKED.
   */
  private fun blockCall(callInfo: CallInfo, callerIdWithSource: CallerIdWithSource?) {
    Logger2.logDebug("GalreNixLog", "CallManager blocking call ${callInfo.handleUri}")
    callInfo.reject()
    callInfo.callerIdWithSource = callerIdWithSource

    // Uses the same network-then-SIM country order as onCall, so the logged number matches the
    // screened one.
    PhoneNumberFormatter.formatPhoneNumberToE164(callInfo.rawPhoneNumber, lazyNetworkCountryIso.get(), lazyCountryIso.get())
        .let { phoneNumber -> HiyaCallerIdUi.dispositionProvider.onCallLogged(phoneNumber, callInfo.isPrivate) }

    if (postPhoneEvent(callInfo)) {
      sendPendingPhoneEvents()
    }
  }

  /**
   * Without a caller ID, the default display options apply and callerIdWithSource becomes null.
   * With one, a callerIdOverride from the display options replaces the fetched caller ID while the
   * contact flag is kept. displayedCallSubject observers receive the call before the notifier is
   * refreshed.
   */
  private fun displayCall(callInfo: CallInfo, callerIdWithSource: CallerIdWithSource?) {
    val displayOptions = callerIdWithSource?.let {
      HiyaCallerIdUi.displayable.createDisplayOptions(callInfo.phoneNumber, callerIdWithSource, callInfo.direction, hasMultipleCalls)
    } ?: Displayable.DisplayOptions()

    callInfo.callerIdWithSource = callerIdWithSource?.let {
      CallerIdWithSource(
          callerId = displayOptions.callerIdOverride ?: callerIdWithSource.callerId,
          isContact = callerIdWithSource.isContact)
    }
    callInfo.displayOptions = displayOptions
    callInfo.isDisplayed = true
    displayedCallSubject.onNext(callInfo)
    inCallUi?.onCallChanged(CallInfoProvider(callInfo))
  }

  /**
   * Called after every state change, so the lock is held exactly while some tracked call is
   * active.
   */
  private fun updateWakeLock() {
    val activeCall = callsList.firstOrNull { it.state == Call.STATE_ACTIVE }
    setWakeLockHeld(activeCall != null)
  }

  /**
   * Below API S the BLUETOOTH_CONNECT runtime permission does not exist, so it counts as granted.
   */
  private val hasBluetoothConnectPermission: Boolean
    get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
        ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED

  /**
   * Comparing with isHeld means acquire and release only run on a change. With no lock, isHeld is
   * null, never equals held, and both branches do nothing.
   */
  private fun setWakeLockHeld(held: Boolean) {
    ensureWakeLock()
    if (wakeLock?.isHeld == held) {
      return
    }
    if (held) {
      wakeLock?.acquire()
    } else {
      wakeLock?.release()
    }
  }

  /**
   * The notifier is cleared every time the full screen is launched.
   */
  private fun showInCallScreen() {
    InCallActivity.start(context)
    inCallUi?.reset()
  }

  // The notifier shows only the call last registered through onCallChanged, so the new call is
  // registered first.
  private fun showIncomingCall(callInfo: CallInfo) = inCallUi?.run {
    onCallChanged(CallInfoProvider(callInfo))
    onIncomingCall(CallInfoProvider(callInfo))
  }

  private fun dismissInCallUi() = inCallUi?.reset()

  /**
   * The new call is stored, gets this manager as its callback, and is published as part of a fresh
   * list snapshot.
   */
  private fun addCall(call: Call): CallInfo {
    Logger2.logDebug("GalreNixLog", "CallManager addCall: ${call.details.handle}")
    val callInfo = CallInfo(call, lazyCountryIso.get(), lazyNetworkCountryIso.get())
    callsMap[callInfo.id] = callInfo
    call.registerCallback(this)
    callsSubject.onNext(callsMap.values.toList())
    return callInfo
  }

  /**
   * The pick follows HashMap iteration order, so with several matching calls it does not follow
   * arrival order; the same applies to anyCall and ringingCall.
   */
  private val activeCall: CallInfo?
    get() = callsMap.values.firstOrNull { it.state == Call.STATE_ACTIVE }

  val anyCall: CallInfo?
    get() = callsMap.values.firstOrNull()

  private val ringingCall: CallInfo?
    get() = callsMap.values.firstOrNull {
      it.state == Call.STATE_RINGING
    }

  /**
   * A null Call resolves only while exactly one call is tracked. Otherwise the call is matched
   * through matchesCall equality against the stored entries.
   */
  fun findCallInfo(call: Call?): CallInfo? {
    return if (call == null) {
      singleCall
    } else {
      callsMap.values.firstOrNull { it.matchesCall(call) }
    }
  }

  /**
   * Entries are added on DISCONNECTING and DISCONNECTED and no code here removes them, so they
   * stay reachable after onCallRemoved.
   */
  fun getDisconnectedCall(identifier: String): CallInfo? = disconnectedCalls[identifier]

  /**
   * single() is only reached after the size check, so it cannot throw.
   */
  private val singleCall: CallInfo?
    get() = if (callsMap.size == 1) {
      callsMap.values.single()
    } else {
      null
    }

  val hasMultipleCalls: Boolean
    get() = callsMap.size > 1

  val isBluetoothPermissionMissing: Boolean
    get() = !hasBluetoothConnectPermission

  /**
   * A deny-list hit denies with reason IN_DENY_LIST and sends the call to voicemail; a miss gives
   * the empty default, which does not deny.
   */
  private fun toDenyListDisposition(isDenylisted: Boolean) =
      if (isDenylisted) {
        CallDisposition(
            true,
            CallDisposition.Reason.IN_DENY_LIST,
            CallDisposition.Method.SENT_TO_VOICEMAIL
        )
      } else {
        CallDisposition()
      }

  private fun getBlockDisposition(phoneNumber: PhoneNumber, call: Call): CallDisposition =
      HiyaCallerIdUi.dispositionProvider.defaultDisposition(phoneNumber, call.hasRestrictedHandle())
          .copy(method = CallDisposition.Method.SENT_TO_VOICEMAIL) // force send to voicemail

  // The local verdict wins when it denies or carries a reason (an allow-listed number); otherwise
  // the deny list decides.
  private fun mergeDispositions(blockDisposition: CallDisposition, denyListDisposition: CallDisposition) =
      if (blockDisposition.deny || blockDisposition.hasReason)
        /**
         * Example: a local allow carrying a reason plus a deny-list hit gives allow, while a local
         * verdict without deny or reason plus the same hit gives deny.
         */
        blockDisposition else denyListDisposition

  fun disconnectCall(callInfo: CallInfo) {
    callInfo.disconnect()
  }

  fun registerCallStateListener() {
    // Does nothing while no service or overlay exists.
    callService?.addOnOverlayClickListener(this)
  }

  /**
   * Reads and writes go straight to the current service; with no service, reads report unmuted and
   * writes are dropped.
   */
  var isMuted: Boolean
    get() = OurInCallService.getInstance()?.callAudioState?.isMuted ?: false
    set(muted) {
      OurInCallService.getInstance()?.setMuted(muted)
    }

  /**
   * callDepth counts started but not yet stopped in-call screens and is clamped at zero. When the
   * last one stops, the overlay returns for a ringing call first, otherwise an active one; with
   * neither, nothing is shown.
   */
  fun onUiStopped() {
    callDepth--
    if (callDepth < 0) {
      callDepth = 0
    }
    val callInfo = ringingCall ?: activeCall
    if (callInfo != null && callDepth == 0) {
      callService?.showOverlay(callInfo)
    }
  }

  /**
   * Any started screen hides the overlay and clears the notifier, whatever the previous depth.
   */
  fun onUiStarted() {
    callDepth++
    callService?.hide()
    dismissInCallUi()
  }

  /**
   * Entry point for each new call. When blockPrivateCalls is set, incoming restricted calls are
   * rejected at once. That CallInfo is never stored or given this callback, so later callbacks do
   * not track it. Every other call is stored and shown first, then screened asynchronously.
   */
  fun onCall(call: Call) {
    Logger2.logDebug("GalreNixLog", "CallManager onCall: ${call.details.handle}, state: ${call.state}")
    var disposition: Single<CallDisposition>

    val eventDirection = call.eventDirection()
    // Formatted once and reused by both screening stages.
    val phoneNumber = PhoneNumberFormatter.formatPhoneNumberToE164(call.rawPhoneNumber(), lazyNetworkCountryIso.get(), lazyCountryIso.get())

    if (eventDirection == EventDirection.INCOMING && call.hasRestrictedHandle()) {
      Logger2.logDebug("GalreNixLog", "call is private")
      if (overlayBehaviorConfig.blockPrivateCalls) {
        val callInfo = CallInfo(
            call,
            lazyCountryIso.get(),
            lazyNetworkCountryIso.get()
        ).apply {
          callDisposition = CallDisposition(
              true,
              CallDisposition.Reason.PRIVATE,
              CallDisposition.Method.SENT_TO_VOICEMAIL
          )
        }
        blockCall(callInfo, null)
        return
      }
    }

    val callInfo = addCall(call)
    // Only a first, incoming call gets the heads-up notifier. Outgoing calls and any call arriving
    // while others are tracked open the full in-call screen.
    if (callsList.size == 1 && eventDirection == EventDirection.INCOMING) {
      showIncomingCall(callInfo)
    } else {
      showInCallScreen()
    }

    disposition = if (eventDirection == EventDirection.INCOMING) {
      val denyListDisposition =
          if (callInfo.isPrivate || phoneNumber.national.isEmpty()) {
            Single.just(CallDisposition())
          } else {
            hiyaCallerId.isDenyListed(phoneNumber.national, phoneNumber.countryCallingCode)
                .map { isDenyListed -> toDenyListDisposition(isDenyListed) }
          }

      // Deferred with fromCallable so the provider runs when the chain is subscribed on io, not on
      // the calling thread.
      val blockDisposition = Single.fromCallable { getBlockDisposition(phoneNumber, call) }

      // zip waits for both verdicts before merging them.
      Single.zip(blockDisposition, denyListDisposition) { map, map2 -> mergeDispositions(map, map2) }
    } else {
      Single.just(CallDisposition())
    }

    // The first timeout gives the local and deny-list checks 1.5 s, and any failure there falls
    // back to the empty disposition, so screening continues. The 3 s timeout applies from
    // subscription over the whole chain, and its failure reaches handleBlockError. Example: a
    // deny-list lookup that hits the 1.5 s limit leaves roughly 1.5 s for the caller-ID fetch.
    disposition
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .timeout(1_500, TimeUnit.MILLISECONDS)
        .onErrorReturn { defaultDisposition(it) }
        .flatMap { disposition -> resolveDisposition(call, phoneNumber, eventDirection, disposition) }
        .timeout(3_000, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ callResultBundle ->
          handleCallResult(callInfo, callResultBundle)
        }, {
          handleBlockError(callInfo, it)
        })
  }

  /**
   * The error is ignored: every first-stage failure becomes the empty, non-denying disposition.
   */
  private fun defaultDisposition(error: Throwable) = CallDisposition()

  /**
   * Opens the in-call screen whenever any call is tracked; the chosen call itself is not passed
   * on.
   */
  override fun onActiveCallChanged() {
    val callInfo = activeCall ?: anyCall
    if (callInfo != null) {
      showInCallScreen()
    }
  }

  fun onAudioStateChanged(audioState: CallAudioState?) {
    audioStateSubject.onNext(audioState)
  }

  /**
   * Only the live entry is removed; any disconnectedCalls entry stays. When the last call leaves,
   * both the overlay and the notifier are cleared.
   */
  fun onCallRemoved(callInfo: CallInfo) {
    Logger2.logDebug("GalreNixLog", "CallManager onCallRemoved: ${callInfo.handleUri}")
    callsMap.remove(callInfo.id)
    callsSubject.onNext(callsMap.values.toList())
    if (callsMap.size == 0) {
      callService?.hide()
      dismissInCallUi()
    }
  }

  /**
   * The route is set first. For a Bluetooth entry the chosen device is then requested, and
   * getAudioDevices fills that device only from API P.
   */
  fun selectAudioDevice(device: com.quavidex.client.callerid.ui.manager.CallManager.AudioDevice) {
    OurInCallService.getInstance()?.setAudioRoute(device.route)
    if (device.bluetoothDevice != null) {
      OurInCallService.getInstance()?.requestBluetoothAudio(device.bluetoothDevice)
    }
  }

  fun answerCall(callInfo: CallInfo) {
    callInfo.answer()
  }

  fun stopDtmfTone(callInfo: CallInfo) {
    callInfo.stopDtmfTone()
  }

  fun playDtmfTone(callInfo: CallInfo, c: Char) {
    callInfo.playDtmfTone(c)
  }

  fun holdCall(callInfo: CallInfo) {
    callInfo.hold()
  }

  fun unholdCall(callInfo: CallInfo) {
    callInfo.unhold()
  }

  fun rejectCall(callInfo: CallInfo) {
    callInfo.reject()
  }

  override fun onCallDestroyed(call: Call?) {
    super.onCallDestroyed(call)
    Logger2.logDebug("GalreNixLog", "CallManager onCallDestroyed: ${call?.details?.handle}")
    // The emitted value is the stored CallInfo that findCallInfo matched; onDetailsChanged below
    // works the same way.
    findCallInfo(call)?.let {
      destroyedCallSubject.onNext(callsMap[it.id])
    }
  }

  override fun onDetailsChanged(call: Call?, details: Call.Details?) {
    super.onDetailsChanged(call, details)
    Logger2.logDebug("GalreNixLog", "CallManager onDetailsChanged: ${call?.details?.handle} -> $details")
    findCallInfo(call)?.let {
      detailsChangedSubject.onNext(callsMap[it.id])
    }
  }

  /**
   * After the per-state work, the call is emitted on destroyedCallSubject for every state. The
   * list is republished and the wake lock updated even when the call is not tracked.
   */
  override fun onStateChanged(call: Call?, state: Int) {
    super.onStateChanged(call, state)
    Logger2.logDebug("GalreNixLog", "CallManager onStateChanged: ${call?.details?.handle} -> $state")
    findCallInfo(call)?.let {
      when (state) {
        Call.STATE_ACTIVE -> {
          // Set only the first time the call becomes active, so returning from hold keeps the
          // original pickup time and therefore the duration.
          if (it.answeredTimestamp == 0L) {
            it.answeredTimestamp = System.currentTimeMillis()
            // wasNotificationShown makes the pickup callback fire at most once per incoming call.
            if (it.direction == EventDirection.INCOMING && !it.wasNotificationShown) {
              HiyaCallerIdUi.postCallHandler?.onCallPickup(
                  phoneNumber = it.phoneNumber,
                  ringingTimestamp = it.createdTimestamp)
              it.wasNotificationShown = true
            }
          }
          // The full screen opens only while no in-call screen is started.
          if (callDepth == 0) {
            showInCallScreen()
          }
          dismissInCallUi()
          callService?.onCallAnswered(it)
        }
        Call.STATE_DISCONNECTED -> {
          // Stored so getDisconnectedCall can still resolve the call after onCallRemoved.
          disconnectedCalls[it.id] = it
          it.endedTimestamp = System.currentTimeMillis()
          Logger2.logDebug("GalreNixLog", "CallManager state == STATE_DISCONNECTED, cause = ${call?.details?.disconnectCause?.reason}, calling callLifecycle::onCallEnded")
          // getTermination runs after endedTimestamp is set; duringCall is true while more than
          // one call is tracked.
          HiyaCallerIdUi.postCallHandler?.onCallEnded(
              phoneNumber = it.phoneNumber,
              direction = it.direction,
              termination = it.getTermination(),
              createdTimestamp = it.createdTimestamp,
              duringCall = hasMultipleCalls,
              verificationStatus = it.verificationStatus)

          callLogManager.createCallIdentityForCallLog(it.phoneNumber)

          if (postPhoneEvent(it)) {
            sendPendingPhoneEvents()
          }
        }
        // Recording on DISCONNECTING puts the call in disconnectedCalls before DISCONNECTED
        // arrives.
        Call.STATE_DISCONNECTING -> {
          disconnectedCalls[it.id] = it
        }
      }
      destroyedCallSubject.onNext(callsMap[it.id])
    }

    callsSubject.onNext(callsMap.values.toList())

    updateWakeLock()
  }

  /**
   * Builds the list from the current audio state's supported-route mask; with no service or no
   * audio state it is empty. Earpiece comes first, then speaker, each marked active when it is the
   * current route. Example: a mask with earpiece and speaker bits on the speaker route gives two
   * entries, with Speaker active.
   */
  fun getAudioDevices(): List<AudioDevice> {
    val devices = mutableListOf<AudioDevice>()
    val ourInCallService = OurInCallService.getInstance() ?: return devices
    val audioState = ourInCallService.callAudioState ?: return devices
    val supportedRouteMask = audioState.supportedRouteMask

    if (BitFlags.hasFlag(supportedRouteMask, CallAudioState.ROUTE_EARPIECE)) {
      devices.add(AudioDevice(
        "Earpiece",
        CallAudioState.ROUTE_EARPIECE,
        audioState.route == CallAudioState.ROUTE_EARPIECE))
    }

    if (BitFlags.hasFlag(supportedRouteMask, CallAudioState.ROUTE_SPEAKER)) {
      devices.add(AudioDevice(
        "Speaker",
        CallAudioState.ROUTE_SPEAKER,
        audioState.route == CallAudioState.ROUTE_SPEAKER))
    }

    // Bluetooth needs both the route bit and the connect permission. From API P each supported
    // device gets its own entry; below P a single generic entry stands for the route.
    if (BitFlags.hasFlag(supportedRouteMask, CallAudioState.ROUTE_BLUETOOTH) &&
      hasBluetoothConnectPermission
    ) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        for (bluetoothDevice in audioState.supportedBluetoothDevices) {
          val name = bluetoothDevice.name
          // A device is selected only when audio is on Bluetooth and its address matches the
          // active device.
          val selected = if (audioState.route == CallAudioState.ROUTE_BLUETOOTH) {
            audioState.activeBluetoothDevice?.address == bluetoothDevice.address
          } else {
            false
          }
          devices.add(AudioDevice(name, CallAudioState.ROUTE_BLUETOOTH, selected, bluetoothDevice))
        }
      } else {
        devices.add(AudioDevice("Bluetooth", CallAudioState.ROUTE_BLUETOOTH, audioState.route == CallAudioState.ROUTE_BLUETOOTH))
      }
    }

    return devices
  }

  fun getCallById(identifier: String): CallInfo? = callsMap[identifier]

  /**
   * Each read returns a new snapshot, so later map changes do not alter a list already handed out.
   */
  val callsList: List<CallInfo>
    get() = callsMap.values.toList()

  /**
   * PublishSubject replays nothing, so subscribers only see events emitted after they subscribe.
   */
  val callsSubject: PublishSubject<List<CallInfo>>
    get() = callsPublisher

  val destroyedCallSubject: PublishSubject<CallInfo>
    get() = destroyedCallPublisher

  val detailsChangedSubject: PublishSubject<CallInfo>
    get() = detailsChangedPublisher

  val displayedCallSubject: PublishSubject<CallInfo>
    get() = displayedCallPublisher

  val audioStateSubject: PublishSubject<CallAudioState>
    get() = audioStatePublisher

  /**
   * Outlives any single instance, so a new CallManager sees the calls, wake lock and UI depth left
   * by earlier ones.
   */
  companion object {
    // increased when we focus, decremented when we lose focus
    private var callDepth: Int = 0
    private var wakeLock: PowerManager.WakeLock? = null
    private val callsMap = HashMap<String, CallInfo>()
    private val disconnectedCalls = HashMap<String, CallInfo>()
    private val callsPublisher: PublishSubject<List<CallInfo>> = PublishSubject.create()
    private val destroyedCallPublisher: PublishSubject<CallInfo> = PublishSubject.create()
    private val detailsChangedPublisher: PublishSubject<CallInfo> = PublishSubject.create()
    private val displayedCallPublisher: PublishSubject<CallInfo> = PublishSubject.create()
    private val audioStatePublisher: PublishSubject<CallAudioState> = PublishSubject.create()
  }

  /**
   * Wraps one Call with per-call data. The primary constructor takes a ready id and number; the
   * secondary one derives them from the Call. Telephony actions delegate straight to the wrapped
   * Call.
   */
  class CallInfo(
    val id: String,
    private val call: Call,
    val phoneNumber: PhoneNumber,
    val direction: EventDirection,
    val createdTimestamp: Long = System.currentTimeMillis(),
    var answeredTimestamp: Long = 0L,
    var endedTimestamp: Long = 0L,
    var callerIdWithSource: CallerIdWithSource? = null,
    var isDisplayed: Boolean = true,
    private var isRejected: Boolean = false,
    var displayOptions: Displayable.DisplayOptions =
        Displayable.DisplayOptions(),
    var isSilenced: Boolean = false,
    var wasNotificationShown: Boolean = false,
    var denyListResult: Boolean? = null,
    var callDisposition: CallDisposition? = null
  ) {
    /**
     * Set outside this class; hasBeenChecked and isReported feed the presentation info of the
     * posted phone event.
     */
    var hasBeenChecked: Boolean = false
    var isReported: Boolean = false
    var didNotifyCallerIdShown: Boolean = false

    /**
     * Counts only rejections made through reject(), not declines recorded in the disconnect cause.
     */
    fun isMissed(): Boolean = !hasAnswered() && !isRejected

    val isPrivate: Boolean get() = call.hasRestrictedHandle()

    fun hasAnswered(): Boolean = answeredTimestamp != 0L

    // 64 is Call.Details.CAPABILITY_MUTE
    fun hasSpecialCapability(): Boolean {
      return BitFlags.hasFlag(call.details.callCapabilities, 64)
    }

    /**
     * The id joins the creation time in milliseconds with the handle, so two calls from the same
     * handle get different entries.
     */
    constructor(call: Call,
      countryIso: String,
      networkCountryIso: String) : this(
        "${System.currentTimeMillis()}/${call.details.handle}",
        call,
        PhoneNumberFormatter.formatPhoneNumberToE164(call.rawPhoneNumber(), networkCountryIso, countryIso),
        call.eventDirection())

    /**
     * A call that is not yet disconnected gives UNRECOGNIZED. After that, an unanswered call not
     * rejected through reject() is MISSED, and one rejected through reject() is DECLINED. Only
     * answered calls reach the cause mapping. Example: answered, then the remote side hangs up,
     * gives CALL_PARTY_HANGUP.
     */
    fun getTermination(): Termination {
      if (this.state != Call.STATE_DISCONNECTED) {
        return Termination.UNRECOGNIZED
      }
      if (isMissed()) {
        return Termination.MISSED
      }
      if (isRejected) {
        return Termination.DECLINED
      }

      return when (call.details?.disconnectCause?.code) {
        DisconnectCause.LOCAL -> Termination.USER_HANGUP
        DisconnectCause.REMOTE -> Termination.CALL_PARTY_HANGUP
        DisconnectCause.BUSY -> Termination.BUSY
        DisconnectCause.REJECTED -> Termination.DECLINED
        else -> Termination.UNRECOGNIZED
      }
    }

    /**
     * Falls back to Uri.EMPTY when no handle is present.
     */
    val handleUri: Uri get() = call.details?.handle ?: Uri.EMPTY

    val rawPhoneNumber: String get() = call.rawPhoneNumber()

    val verificationStatus: VerificationStatus get() = call.verificationStatus()

    /**
     * Always answers audio-only.
     */
    fun answer() = call.answer(VideoProfile.STATE_AUDIO_ONLY)

    fun reject() {
      // Rejects without a text reply; isRejected then drives isMissed and getTermination.
      call.reject(false, "")
      isRejected = true
    }

    val state: Int get() = call.state

    /**
     * Example: if the call was never answered, answeredTimestamp is 0, so the result equals
     * endedTimestamp itself.
     */
    val duration: Long
      get() = endedTimestamp - answeredTimestamp

    fun playDtmfTone(digit: Char) {
      call.playDtmfTone(digit)
    }

    fun stopDtmfTone() {
      call.stopDtmfTone()
    }

    fun hold() {
      call.hold()
    }

    fun unhold() {
      call.unhold()
    }

    fun disconnect() {
      call.disconnect()
    }

    fun matchesCall(other: Call) = call == other
  }

  /**
   * Carries the verdict with the caller ID, which is null when the lookup was skipped.
   */
  private data class CallResultBundle(val callDisposition: CallDisposition, val callerIdWithSource: CallerIdWithSource?)

  /**
   * active marks the current route; bluetoothDevice is only set for the per-device entries built
   * from API P.
   */
  data class AudioDevice(
    val name: String,
    val route: Int,
    val active: Boolean = false,
    val bluetoothDevice: BluetoothDevice? = null
  )
}
