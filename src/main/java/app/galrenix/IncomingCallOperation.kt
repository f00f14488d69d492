/*
 * Decides, for a reported call, whether to block it and whether to show a caller-id overlay, and
 * returns that work as a Completable that does nothing until subscribed. handleIncomingCall picks
 * one of four paths by privacy, direction and which number forms are present. Private incoming
 * calls get a block decision and then a placeholder overlay. Other incoming calls with a national
 * form get a combined provider and deny-list decision and then the full lookup. Remaining calls
 * with a formatted form go straight to the lookup, and the rest complete at once.
 */
package app.galrenix

import android.annotation.SuppressLint
import android.content.Context
import app.callerid.AnalyticsLogger
import app.logging.Logger2 as Logger
import com.quavidex.client.callerid.HiyaCallerId
import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.client.callerid.ui.analytics.SendPhoneEventHandler
import com.quavidex.client.callerid.ui.manager.CallLogManager
import com.quavidex.client.callerid.ui.manager.CallerIdPreferences
import com.quavidex.client.callerid.ui.manager.CallerIdResolver
import com.quavidex.client.callerid.ui.manager.OverlayManager
import com.quavidex.client.callerid.ui.model.PhoneNumber
import com.quavidex.client.callerid.ui.overlay.OverlayPresenter
import com.quavidex.client.callerid.ui.utils.isPrivateNumber
import com.quavidex.client.model.CallDisposition
import com.quavidex.client.model.EventDirection
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import tracing.TelemetrySpan
import tracing.Tracer

/**
 * Keeps compositeDisposable only so disposeSubscriptions can dispose it; the other dependencies go
 * straight to CallHandler.
 */
@SuppressLint("CheckResult")
class IncomingCallOperation(
    overlayManager: OverlayManager,
    private val compositeDisposable: CompositeDisposable,
    overlayPresenter: OverlayPresenter,
    callerIdManager: CallerIdResolver,
    callLogManager: CallLogManager,
    sendPhoneEventHandler: SendPhoneEventHandler,
    private val hiyaCallerId: HiyaCallerId,
    context: Context,
    private val overlayBehaviorConfig: CallerIdPreferences,
    hiyaTracer: Tracer
) :
    CallHandler(
        context,
        overlayManager,
        callerIdManager,
        overlayPresenter,
        sendPhoneEventHandler,
        hiyaTracer,
        overlayBehaviorConfig,
        callLogManager
    ) {

    /**
     * Branch order matters: a private incoming number takes the private path even if it also has a
     * national form.
     */
    fun handleIncomingCall(
        number: PhoneNumber,
        eventDirection: EventDirection,
        operationTimer: AnalyticsLogger,
        stateTimestamp: Long,
        alreadyInCall: Boolean,
        parentSpan: TelemetrySpan
    ): Completable {
        val isPrivate: Boolean = number.formatted.isPrivateNumber()
        // Deferred with fromCallable, so the disposition provider is asked only when a branch
        // subscribes. Whatever method the provider chose is rewritten to SENT_TO_VOICEMAIL, while
        // its deny flag and reason are kept.
        val callbackBlockResult = Single.fromCallable {
            HiyaCallerIdUi.dispositionProvider
                .defaultDisposition(
                    number,
                    isPrivate
                )
                .copy(method = CallDisposition.Method.SENT_TO_VOICEMAIL)
        }
        val showOverlayAndFetchSpamInfoSingle =
            when {
                isPrivate && eventDirection == EventDirection.INCOMING -> {
                    Logger.d("GalreNixLog", "OnCallRingingStateOperation handling private call")

                    // With blockPrivateCalls on, the provider is skipped and every private
                    // incoming call is denied with reason PRIVATE.
                    val blockPrivateNumberSingle =
                        if (overlayBehaviorConfig.blockPrivateCalls)
                            Single.just(
                                CallDisposition(
                                    true, CallDisposition.Reason.PRIVATE, CallDisposition.Method.SENT_TO_VOICEMAIL
                                )
                            )
                        else
                            callbackBlockResult
                    // There is no subscribeOn, so this runs on the subscribing thread. A failure,
                    // or no answer within 1500 ms, becomes a default CallDisposition() instead of
                    // an error.
                    blockPrivateNumberSingle
                        .observeOn(AndroidSchedulers.mainThread())
                        .timeout(1500L, TimeUnit.MILLISECONDS)
                        .onErrorReturn { throwable ->
                            Logger.e(this, throwable)
                            CallDisposition()
                        }
                        .flatMap { blockDisposition ->
                            Logger.d(
                                "GalreNixLog",
                                "OnCallRingingStateOperation received CallDisposition = $blockDisposition"
                            )
                            // A denied call goes to blockCall2 on the io scheduler, and its
                            // Boolean is inverted, so a true result suppresses the overlay. A call
                            // that is not denied always gets the placeholder.
                            if (blockDisposition.deny) {
                                blockCall2(
                                    blockDisposition,
                                    number,
                                    null
                                )
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .map { !it }
                            } else {
                                Single.just(true)
                            }
                        }.flatMapCompletable { canShowOverlay ->
                            if (canShowOverlay)
                                showPlaceholderOverlay(
                                    number,
                                    eventDirection,
                                    alreadyInCall
                                )
                            Completable.complete()
                        }
                }
                // Reached by non-private incoming calls that have a national form.
                number.national.isNotEmpty() && eventDirection == EventDirection.INCOMING -> {

                    Logger.d(
                        "GalreNixLog",
                        "OnCallRingingStateOperation handling call with a formatted phone number"
                    )

                    // A deny-list hit becomes a deny with reason IN_DENY_LIST. A miss becomes the
                    // default CallDisposition().
                    val requestSpamInformationSingle =
                        hiyaCallerId.isDenyListed(number.e164, number.countryCallingCode)
                            .map {
                                if (it) {
                                    CallDisposition(
                                        true,
                                        CallDisposition.Reason.IN_DENY_LIST,
                                        CallDisposition.Method.SENT_TO_VOICEMAIL
                                    )
                                } else {
                                    CallDisposition()
                                }
                            }

                    // During an existing call no block check is made, and neither the provider nor
                    // the deny-list Single is subscribed.
                    val blockResult: Single<CallDisposition> =
                        if (alreadyInCall) {
                            Single.just(CallDisposition())
                        } else {
                            // The call blocker's result wins once it has decided; otherwise the deny list decides
                            Single.zip(
                                    callbackBlockResult,
                                    requestSpamInformationSingle
                                ) { blockDisposition, denyListDisposition ->
                                    if (blockDisposition.deny || blockDisposition.reason == CallDisposition.Reason.IN_ALLOW_LIST) {
                                        // Example: the provider returns deny=false with reason
                                        // IN_ALLOW_LIST while the deny list matches, so the
                                        // allow-list result is kept and the call is not blocked.
                                        // Zip waits for both, and an error in either fails the
                                        // whole Single.
                                        blockDisposition
                                    } else {
                                        denyListDisposition
                                    }
                                }

                        }
                    // subscribeOn io moves the provider and deny-list work off the caller's
                    // thread. The 1500 ms timeout covers both, and a timeout or error falls back
                    // to a default CallDisposition().
                    blockResult
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .timeout(1500L, TimeUnit.MILLISECONDS)
                        .onErrorReturn { throwable ->
                            Logger.e(this, throwable)
                            CallDisposition()
                        }
                        .flatMap { disposition ->
                            Logger.d(
                                "GalreNixLog",
                                "OnCallRingingStateOperation received CallDisposition = $disposition"
                            )

                            if (disposition.deny) {
                                blockCall2(disposition, number, null)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .map { !it }
                            } else {
                                // An allowed call gets the lookup only if its formatted form is
                                // non-empty. A number with a national form but an empty formatted
                                // form completes with no overlay.
                                Single.just(number.formatted.isNotEmpty())
                            }
                        }.flatMapCompletable { canShowOverlay ->
                            if (canShowOverlay)
                                fetchCallerIdAndShowOverlay2(
                                    eventDirection,
                                    number,
                                    operationTimer,
                                    stateTimestamp,
                                    alreadyInCall,
                                    parentSpan
                                )
                            else
                                Completable.complete()
                        }

                }
                // Catch-all for calls with a formatted form: private or non-private calls in other
                // directions, and incoming calls with an empty national form. No block check is
                // made here.
                number.formatted.isNotEmpty() -> {
                    Logger.d(
                        "GalreNixLog",
                        "OnCallRingingStateOperation handling call with a not formatted phone number"
                    )

                    fetchCallerIdAndShowOverlay2(
                        eventDirection,
                        number,
                        operationTimer,
                        stateTimestamp,
                        alreadyInCall,
                        parentSpan
                    )
                }
                else -> {
                    // No form is usable, so the function returns at once with neither a block nor
                    // an overlay.
                    return Completable.complete()
                }
            }
        return showOverlayAndFetchSpamInfoSingle
    }

    /**
     * A disposed CompositeDisposable also disposes anything added to it later, so this cannot be
     * undone.
     */
    fun disposeSubscriptions() {
        compositeDisposable.dispose()
    }
}
