/*
 * Drives caller ID for one call event: it checks whether caller ID applies, probes for a cached
 * profile, may open an "identifying" overlay, then resolves the event caller ID, decides whether
 * to block the call, posts analytics and presents the final overlay. fetchCallerIdAndShowOverlay2
 * is the entry point and chains into fetchCallerIdAndShowOverlayActual2. That method may call
 * blockCall2, which for non-local numbers sends the block event through sendBlockEvent2 before its
 * own lookup. The profileCached flag is shared across these steps: it is reset per fetch, set on a
 * cache hit and read when the caller ID is recorded on the span. Lookups run on the io scheduler,
 * while overlay and analytics work moves to the Android main thread. showPlaceholderOverlay is a
 * separate path that presents an overlay with no caller ID.
 */
package app.galrenix

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.analytics2.logCallerIdShown
import app.callerid.AnalyticsLogger
import app.callerid.CallerIdAggregator
import app.logging.Logger2
import com.quavidex.api.exception.HiyaRetrofitException
import com.quavidex.client.callerid.ui.Displayable
import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.client.callerid.ui.analytics.SendPhoneEventHandler
import com.quavidex.client.callerid.ui.analytics.SendPhoneEventHandler.CallerIdPresentationTypeReason.APP_OVERRIDE
import com.quavidex.client.callerid.ui.analytics.SendPhoneEventHandler.CallerIdPresentationTypeReason.CONTACT
import com.quavidex.client.callerid.ui.manager.CallLogManager
import com.quavidex.client.callerid.ui.manager.CallerIdPreferences
import com.quavidex.client.callerid.ui.manager.CallerIdResolver
import com.quavidex.client.callerid.ui.manager.OverlayManager
import com.quavidex.client.callerid.ui.model.CallerIdWithSource
import com.quavidex.client.callerid.ui.model.PhoneNumber
import com.quavidex.client.callerid.ui.overlay.OverlayPresenter
import com.quavidex.client.callerid.ui.overlay.OverlayView
import com.quavidex.client.callerid.ui.utils.LocationFormatter
import com.quavidex.client.callerid.ui.utils.callDispositionFor
import com.quavidex.client.callerid.ui.utils.hasCallBlockingPermission
import com.quavidex.client.callerid.ui.utils.sendCallerId
import com.quavidex.client.callerid.ui.utils.updateNetworkStatus
import com.quavidex.client.model.CallDisposition
import com.quavidex.client.model.CallerId
import com.quavidex.client.model.EventDirection
import com.quavidex.client.model.EventDirection.INCOMING
import com.quavidex.client.model.Termination
import com.quavidex.client.model.VerificationStatus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import tracing.TelemetrySpan
import tracing.Tracer
import tracing2.NoOpEventLogger

/**
 * Open so that subclasses can reach the protected blockCall2; every public entry point returns or
 * runs work that the caller schedules.
 */
open class CallHandler(
    private val context: Context,
    private val overlayManager: OverlayManager,
    private val callerIdManager: CallerIdResolver,
    private val overlayPresenter: OverlayPresenter,
    private val sendPhoneEventHandler: SendPhoneEventHandler,
    private val tracer: Tracer,
    private val overlayBehaviorConfig: CallerIdPreferences,
    callLogManager: CallLogManager
) {

    companion object {
        /**
         * Upper bound used by the event lookup in fetchCallerIdAndShowOverlayActual2, which also
         * covers any blocking it starts; when it expires, the last resolved caller ID is used if
         * one arrived.
         */
        private const val MAX_CALLER_ID_LOOKUP_SECONDS = 3L
    }

    /**
     * Written in the cache-probe map and read in the result handler; both run after
     * observeOn(mainThread), so this flag is only touched on the main thread.
     */
    private var profileCached = false

    /**
     * callDisposition is null for outgoing or already-off-hook calls and for the timeout fallback;
     * blocked is true only when blockCall2 emitted true.
     */
    data class ResultBundle(
        val callDisposition: CallDisposition?,
        val blocked: Boolean,
        val callerIdWithSource: CallerIdWithSource
    )

    private fun startSpan(
        direction: EventDirection,
        number: PhoneNumber,
        parentSpan: TelemetrySpan
    ): TelemetrySpan {
        /**
         * Only incoming calls get a traced span; other directions get NoOpEventLogger, so callers
         * can record and end the span without checking direction.
         */
        val span =
            if (direction == EventDirection.INCOMING) {
                tracer.startSpan("fetchAndShowCallerId", parentSpan)
            } else {
                NoOpEventLogger()
            }
        span.recordDirection(direction)
        span.recordDesignatedNumber(number.formatted)
        return span
    }

    private fun startActualSpan(
        direction: EventDirection,
        number: PhoneNumber,
        context: Context,
        parentSpan: TelemetrySpan
    ): TelemetrySpan {
        // Same split as startSpan, but this span also records network status because it covers the
        // network lookup.
        val span =
            if (direction == EventDirection.INCOMING) {
                tracer.startSpan("showActual", parentSpan)
            } else {
                NoOpEventLogger()
            }
        span.recordDirection(direction)
        span.recordDesignatedNumber(number.formatted)
        span.updateNetworkStatus(context)
        return span
    }

    /**
     * Records a short sendPhoneEvent span first and then posts the event. A null source becomes an
     * empty profile tag with isContact false, and a null disposition becomes a default
     * CallDisposition(). Verification is always NOT_VERIFIED, and the presentation type is OVERLAY
     * when isDisplayed, otherwise NONE, with the reason passed through.
     */
    private fun postCallerIdEvent(
        callerIdWithSource: CallerIdWithSource?,
        direction: EventDirection,
        number: PhoneNumber,
        timestamp: Long,
        callDisposition: CallDisposition?,
        terminationInfo: Termination,
        isDisplayed: Boolean,
        reason: SendPhoneEventHandler.CallerIdPresentationTypeReason?,
        span: TelemetrySpan
    ) {
        sendPhoneEvent(direction, number, callerIdWithSource, span)
        sendPhoneEventHandler.postCallerIdEvent(
            callerIdWithSource?.callerId?.profileTag.orEmpty(),
            direction,
            callerIdWithSource?.isContact == true,
            number,
            timestamp,
            callDisposition ?: CallDisposition(),
            terminationInfo,
            VerificationStatus.NOT_VERIFIED,
            SendPhoneEventHandler.CallerIdPresentationInfo(
                if (isDisplayed) {
                    SendPhoneEventHandler.CallerIdPresentationType.OVERLAY
                } else {
                    SendPhoneEventHandler.CallerIdPresentationType.NONE
                },
                reason
            )
        )
    }

    /**
     * A null source becomes an empty non-contact CallerId, so the event is always posted.
     * Termination is AUTO_BLOCKED when the disposition has hasAuto, otherwise BLOCKED, and posting
     * happens on the main thread.
     */
    private fun sendBlockEvent2(
        callDisposition: CallDisposition,
        phoneNumber: PhoneNumber,
        callerIdWithSource: CallerIdWithSource?
    ): Completable = Observable.just(callerIdWithSource ?: CallerIdWithSource(CallerId(), false))
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext {
            sendPhoneEventHandler.postCallerIdEvent(
                it.callerId.profileTag,
                INCOMING,
                it.isContact,
                phoneNumber,
                System.currentTimeMillis(),
                callDisposition,
                if (callDisposition.hasAuto) Termination.AUTO_BLOCKED else Termination.BLOCKED,
                VerificationStatus.NOT_VERIFIED,
                SendPhoneEventHandler.CallerIdPresentationInfo(SendPhoneEventHandler.CallerIdPresentationType.NONE)
            )
        }.flatMapCompletable { Completable.complete() }
        .onErrorComplete { e ->
            Logger2.errorWithThrowableFor(this, e, "Failed to send blocked call event")
            // Returning true swallows every error, so the Completable always completes and the
            // andThen in blockCall2 still runs the lookup.
            true
        }

    private fun sendPhoneEvent(
        direction: EventDirection,
        number: PhoneNumber,
        callerIdWithSource: CallerIdWithSource?,
        span: TelemetrySpan
    ) {
        if (direction == INCOMING) {
            // The span is ended right after it is filled; it carries attributes only and measures
            // no work.
            val sendSpan = tracer.startSpan("sendPhoneEvent", span).also {
                it.recordDirection(direction)
                it.recordDesignatedNumber(number.formatted)
                it.updateNetworkStatus(context)
                // Contact and caller-ID attributes are recorded only when a resolved source is
                // known.
                callerIdWithSource?.let { source ->
                    it.recordContact(source.isContact)
                    it.recordLiveCallerId(source.callerId)
                }
            }
            sendSpan.end()
        }
    }

    /**
     * Emits false at once when blocking permission is missing, without a lookup or event.
     * Otherwise it notifies the disposition provider, then resolves the caller ID and emits true
     * once the displayable has been told.
     */
    protected fun blockCall2(
        callDisposition: CallDisposition,
        phoneNumber: PhoneNumber,
        callerIdWithSource: CallerIdWithSource?
    ): Single<Boolean> {
        Logger2.debugTag("GalreNixLog", "Trying to block call from ${phoneNumber.formatted}")
        if (!hasCallBlockingPermission(context)) {
            Logger2.debugTag("GalreNixLog", "Failed to block the call.")
            return Single.just(false)
        } else {
            Logger2.debugTag("GalreNixLog", "Successfully blocked the call.")
        }
        // blockCall2 is reached from an io-thread flatMap, so this call is posted to the main
        // looper rather than run on the calling thread.
        Handler(Looper.getMainLooper()).post {
            HiyaCallerIdUi.dispositionProvider.onCallLogged(
                phoneNumber,
                LocationFormatter.isLocalNumber(
                    phoneNumber.formatted
                )
            )
        }

        // Each resolved caller ID is handed to the displayable before mapping to true; the Boolean
        // says nothing about the caller ID itself.
        val observableFetchCallerId = callerIdManager
            .getEventCallerId(
                phoneNumber,
                INCOMING,
                status = null,
                includeOverride = overlayBehaviorConfig.includeLocalOverride
            )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap {
                HiyaCallerIdUi.displayable.onCallerIdResolved(phoneNumber, it)
                Observable.just(true)
            }

        // Single.fromObservable needs exactly one emission: an empty lookup fails with
        // NoSuchElementException and a second emission fails with IllegalArgumentException. Local
        // numbers skip the block event.
        return if (LocationFormatter.isLocalNumber(phoneNumber.formatted)) {
            Single.fromObservable(observableFetchCallerId)
        } else {
            // the block event is sent before the caller id fetch result is returned
            sendBlockEvent2(
                callDisposition, phoneNumber, callerIdWithSource
            ).andThen(Single.fromObservable(observableFetchCallerId))
        }
    }

    /**
     * Presents nothing unless the overlay manager is ready and the displayable accepts this
     * direction and off-hook state.
     */
    fun showPlaceholderOverlay(
        phoneNumber: PhoneNumber,
        direction: EventDirection,
        alreadyOffHook: Boolean
    ) {
        if (overlayManager.isReadyToBeShown) {
            if (HiyaCallerIdUi.displayable.shouldDisplayForDirection(direction, alreadyOffHook)) {
                // The number and caller ID are passed as null because nothing is resolved yet; a
                // null result falls back to default DisplayOptions.
                val displayOptions = HiyaCallerIdUi.displayable.createDisplayOptions(
                    null,
                    null,
                    direction,
                    alreadyOffHook
                ) ?: Displayable.DisplayOptions()
                // The Boolean tells createOverlay whether the call is incoming.
                val overlayContainer = overlayManager.createOverlay(direction == INCOMING)
                val overlayView = OverlayView(overlayContainer)
                overlayPresenter.present(
                    phoneNumber,
                    direction,
                    null,
                    displayOptions,
                    overlayView
                )
                HiyaCallerIdUi.displayable.updateDisplay(null, displayOptions)
            }
        }
    }

    /**
     * Returns an already-completed Completable when the displayable rejects this number and
     * direction, so no span, lookup or overlay is created.
     */
    @Suppress("LongParameterList")
    fun fetchCallerIdAndShowOverlay2(
        eventDirection: EventDirection,
        phoneNumber: PhoneNumber,
        operationTimer: AnalyticsLogger,
        timestamp: Long,
        alreadyOffHook: Boolean,
        parentSpan: TelemetrySpan
    ): Completable {
        if (!HiyaCallerIdUi.displayable.shouldDisplayCallerId(phoneNumber, eventDirection)) {
            return Completable.complete()
        }
        Logger2.debugTag("GalreNixLog", "Started \"fetchCallerIdAndShowOverlay\" method")
        // Reset per call so a cache hit from an earlier call is not reported for this one.
        profileCached = false

        val span = startSpan(eventDirection, phoneNumber, parentSpan)

        // Cache probe: singleOrError turns an empty result into NoSuchElementException, which
        // counts as a plain miss. A hit maps to false, meaning no identifying overlay.
        return callerIdManager
            .getCallerId(
                phoneNumber,
                includeOverride = overlayBehaviorConfig.includeLocalOverride
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .singleOrError()
            .map {
                profileCached = true
                span.recordContact(it.isContact)
                span.sendCallerId(profileCached, it.callerId)
                false
            }.onErrorReturn { e ->
                if (e !is NoSuchElementException) {
                    // Only real failures are logged and recorded on the span; a
                    // NoSuchElementException miss falls through silently to the
                    // shouldDisplayNumber decision.
                    Logger2.debugTag(TAG, "Failed to prefetch cached callerId")
                    Logger2.debugTag("GalreNixLog", "Failed to prefetch cached callerId")
                    span.recordError(e, "Failed to prefetch cached callerId")
                }
                // On a miss or failure, the displayable decides whether an identifying overlay
                // should appear while the lookup runs.
                HiyaCallerIdUi.displayable.shouldDisplayNumber(phoneNumber, eventDirection)
            }
            .flatMapCompletable {
                // Both spans end here, so their duration covers only the cache probe; span is
                // still passed on as the parent of the showActual span.
                span.end()
                parentSpan.end()
                // The identifying overlay is built on the main thread and handed down so the final
                // result can reuse it instead of creating a second overlay.
                val overlayView = if (it) {
                    OverlayView(
                        overlayManager.createOverlay(eventDirection == INCOMING)
                    ).apply { setIdentifyingState(true) }
                } else null

                fetchCallerIdAndShowOverlayActual2(
                    eventDirection,
                    phoneNumber,
                    operationTimer,
                    timestamp,
                    alreadyOffHook,
                    overlayView,
                    context,
                    span
                )
            }
    }

    @Suppress("LongParameterList")
    private fun fetchCallerIdAndShowOverlayActual2(
        direction: EventDirection,
        number: PhoneNumber,
        operationTimer: AnalyticsLogger,
        timestamp: Long,
        alreadyOffHook: Boolean,
        view: OverlayView?,
        context: Context,
        parentSpan: TelemetrySpan
    ): Completable {
        val span = startActualSpan(direction, number, context, parentSpan)
        // Holds the latest resolved caller ID so the timeout fallback can still display something.
        var result: CallerIdWithSource? = null

        return callerIdManager
            .getEventCallerId(
                number,
                direction,
                status = null,
                includeOverride = overlayBehaviorConfig.includeLocalOverride
            )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap {
                HiyaCallerIdUi.displayable.onCallerIdResolved(number, it)
                Logger2.debugTag("GalreNixLog", "OnCallOperation got callerId = $it")
                Logger2.debugTag(
                    "CallIdentityDB",
                    "Created caller id entry for phone number ${number.formatted} at about ${System.currentTimeMillis()}"
                )
                result = it
                // only incoming calls without another active call are considered for blocking
                val callDisposition = if (direction == INCOMING && !alreadyOffHook) {
                    // Only the method is overwritten; deny and the other disposition fields come
                    // from the preferences for this caller ID.
                    overlayBehaviorConfig.callDispositionFor(number, it)
                        .copy(method = CallDisposition.Method.SENT_TO_VOICEMAIL)
                } else null
                // A deny disposition blocks the call; the bundle's blocked flag then comes from
                // blockCall2 and is false when permission is missing.
                if (callDisposition != null && callDisposition.deny) {
                    blockCall2(callDisposition, number, it)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .map { blocked -> ResultBundle(callDisposition, blocked, it) }
                        .toObservable()
                } else {
                    Observable.just(ResultBundle(callDisposition, false, it))
                }
            }
            .timeout(MAX_CALLER_ID_LOOKUP_SECONDS, TimeUnit.SECONDS)
            .onErrorReturn {
                Logger2.debugTag("GalreNixLog", "OnCallOperation failed to get callerId, $it")
                // Example: the caller ID resolves in one second but blocking does not finish
                // within three, so result is set and a bundle with null disposition and blocked
                // false is shown. A timeout before any caller ID, or any other error, continues
                // downstream.
                if (it is TimeoutException && result != null) {
                    ResultBundle(null, false, result!!)
                } else throw it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                Logger2.debugTag("GalreNixLog", "OnCallOperation to result bundle = $it")
                val callerIdWithSource = it.callerIdWithSource
                val callDisposition = it.callDisposition
                val blocked = it.blocked

                // Ends up holding the first check that failed, because each later check runs only
                // when the earlier ones passed.
                var reason: SendPhoneEventHandler.CallerIdPresentationTypeReason? = null

                val notBlockedForContacts =
                    (callerIdWithSource.isContact.not() || overlayBehaviorConfig.showCallerIdForSavedContacts)
                        .apply { if (this.not()) reason = CONTACT }

                val appOverrideShouldDisplay = notBlockedForContacts &&
                    HiyaCallerIdUi.displayable
                        .shouldOverrideDisplay(number, callerIdWithSource, direction, alreadyOffHook)
                        .apply { if (this.not()) reason = APP_OVERRIDE }

                // Overlay permission is checked last, so PERMISSIONS is reported only when the
                // contact and app-override checks passed.
                val isDisplayed = appOverrideShouldDisplay && overlayManager.isReadyToBeShown.apply {
                    if (this.not()) {
                        reason = SendPhoneEventHandler.CallerIdPresentationTypeReason.PERMISSIONS
                    }
                }

                // Blocked calls are not reported here. For non-local numbers the block event was
                // already posted; the event here goes out with deny cleared and UNRECOGNIZED
                // termination.
                if (blocked.not()) {
                    postCallerIdEvent(
                        callerIdWithSource, direction, number, timestamp, callDisposition?.copy(deny = false),
                        Termination.UNRECOGNIZED, isDisplayed, reason, span
                    )
                }
                // Span attributes are recorded even for blocked calls, before the early return
                // below.
                span.recordContact(callerIdWithSource.isContact)
                span.sendCallerId(profileCached, callerIdWithSource.callerId)

                // A blocked call gets no overlay; any identifying overlay passed in is left as it
                // is.
                if (blocked) return@doOnNext

                if (isDisplayed) {
                    val callerIdDisplayOptions =
                        HiyaCallerIdUi.displayable.createDisplayOptions(
                            number, callerIdWithSource, direction,
                            alreadyOffHook
                        ) ?: Displayable.DisplayOptions()
                    // The image reference is marked only for non-contacts that have a non-empty
                    // image URL and whose options show an avatar.
                    if (!callerIdWithSource.isContact &&
                        callerIdWithSource.callerId.displayImageUrl.isNotEmpty() &&
                        callerIdDisplayOptions.displayAvatar
                    ) {
                        CallerIdAggregator.markImageRefFound(number.formatted, "")
                    }

                    // Display options may substitute a different caller ID; the contact flag
                    // always comes from the resolved source.
                    val callerIdWithSourceAdjusted = callerIdDisplayOptions.callerIdOverride

                    CallerIdWithSource(
                        callerIdWithSourceAdjusted ?: callerIdWithSource.callerId,
                        callerIdWithSource.isContact
                    )
                        .let { callerIdToDisplay ->
                            HiyaCallerIdUi.displayable.displayCallerId(
                                number, callerIdToDisplay, direction, callerIdDisplayOptions
                            )

                            // Reuses the identifying overlay when one was created, otherwise
                            // creates a new one now.
                            overlayPresenter.present(
                                number, direction, callerIdToDisplay,
                                callerIdDisplayOptions,
                                view ?: OverlayView(
                                    overlayManager.createOverlay(direction == INCOMING)
                                )
                            )

                            HiyaCallerIdUi.displayable.updateDisplay(
                                callerIdToDisplay,
                                callerIdDisplayOptions
                            )

                            // Analytics receive the resolved caller ID, not the override built
                            // above.
                            operationTimer.logCallerIdShown(
                                callerIdWithSource
                            )
                            CallerIdAggregator.markProfileShown(
                                number.formatted,
                                callerIdWithSource.callerId.profileTag
                            )
                        }
                }
            }
            .doOnNext { span.end() }
            .doOnError {
                // Only logs, records the error and removes any overlay; the error still reaches
                // the subscriber of the returned Completable.
                val cause = it.cause
                if (cause is HiyaRetrofitException) {
                    Logger2.debugTag(TAG, "${cause.kind.name} ERROR: ${cause.message}")
                }

                Logger2.debugTagWithThrowable(
                    "GalreNixLog",
                    it,
                    "Unable to show CallerId overlay"
                )

                span.recordError(
                    it,
                    "Unable to show CallerId overlay"
                )

                // Clears any overlay already shown for this call, such as the identifying one, so
                // it does not stay up after a failure.
                overlayManager.removeOverlay()
            }
            .flatMapCompletable { Completable.complete() }
    }
}
