/*
 * Screens calls handed over by Android's telecom framework: outgoing calls are allowed at once,
 * and incoming calls pass through a chain of RxJava stages. The chain picks a CallDisposition,
 * reports blocked calls and answers the system with a CallResponse. The disposition comes from
 * either a private-number rule or a local default zipped with a deny-list lookup. If that
 * disposition does not deny the call, screening falls back to a caller profile fetched for the
 * number. Each stage has its own timeout and error handler, so a failure leads to a looser path
 * and, at worst, to allowing the call.
 */
package com.quavidex.client.callerid.ui.service

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.telecom.Call
import android.telecom.CallScreeningService
import android.telecom.Connection
import app.di2.ServiceComponent
import app.logging.Logger2
import com.quavidex.client.callerid.HiyaCallerId
import com.quavidex.client.callerid.ui.CallScreener
import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.client.callerid.ui.analytics.SendPhoneEventHandler
import com.quavidex.client.callerid.ui.manager.CallLogManager
import com.quavidex.client.callerid.ui.manager.CallerIdPreferences
import com.quavidex.client.callerid.ui.manager.CallerIdResolver
import com.quavidex.client.callerid.ui.model.CallerIdWithSource
import com.quavidex.client.callerid.ui.model.PhoneNumber
import com.quavidex.client.callerid.ui.utils.LocationFormatter
import com.quavidex.client.callerid.ui.utils.PhoneNumberFormatter
import com.quavidex.client.callerid.ui.utils.callDispositionFor
import com.quavidex.client.model.CallDisposition
import com.quavidex.client.model.CallerId
import com.quavidex.client.model.EventDirection
import com.quavidex.client.model.Termination
import com.quavidex.client.model.VerificationStatus
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import dagger.Lazy

class OurCallScreeningService : CallScreeningService() {

    @Inject
    lateinit var callerIdManager: CallerIdResolver
    /**
     * Read on each screened call; together with lazyNetworkCountryIso it gives the country context
     * for turning the raw number into E.164 form.
     */
    @Inject
    lateinit var lazyCountryIso: Lazy<String>
    @Inject
    lateinit var lazyNetworkCountryIso: Lazy<String>
    @Inject
    lateinit var hiyaCallerId: HiyaCallerId
    /**
     * Wrapped in Lazy so the event handler is only obtained when a verification status or
     * blocked-call event is posted.
     */
    @Inject
    lateinit var sendPhoneEventHandler: Lazy<SendPhoneEventHandler>
    /**
     * Supplies the blockPrivateCalls switch, the includeLocalOverride flag for profile lookups and
     * the rules behind callDispositionFor.
     */
    @Inject
    lateinit var overlayBehaviorConfig: CallerIdPreferences
    @Inject
    lateinit var callLogManager: CallLogManager

    /**
     * Holds every screening subscription started by onScreenCall, so onDestroy can cancel any that
     * are still pending.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()

        // Field injection happens here, so every lateinit field above is unset until onCreate has
        // run, and onScreenCall depends on them.
        ServiceComponent.create(applicationContext).injectCallScreeningService(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels in-flight screenings, so a chain cancelled here sends no further
        // response for its call.
        compositeDisposable.dispose()
    }

    override fun onScreenCall(details: Call.Details) {
        val direction = getEventDirection(details)
        val handle = details.handle
        // A missing handle is treated as an empty raw number rather than ending the screening.
        val phoneNumberRaw = handle?.schemeSpecificPart ?: ""
        val phoneNumber = PhoneNumberFormatter.formatPhoneNumberToE164(
            phoneNumberRaw,
            lazyNetworkCountryIso.get(),
            lazyCountryIso.get()
        )
        // callerNumberVerificationStatus exists only from API 30, and older devices and
        // unrecognised values leave the status null. A null status skips the verification reports
        // below and is sent as NOT_VERIFIED in blocked-call events.
        val verificationStatus = if (Build.VERSION.SDK_INT >= 30) {
            when (details.callerNumberVerificationStatus) {
                Connection.VERIFICATION_STATUS_FAILED -> VerificationStatus.FAILED
                Connection.VERIFICATION_STATUS_PASSED -> VerificationStatus.PASSED
                Connection.VERIFICATION_STATUS_NOT_VERIFIED -> VerificationStatus.NOT_VERIFIED
                else -> null
            }
        } else {
            null
        }

        // Outgoing calls are allowed before any reporting or lookup; direction can only be
        // OUTGOING on API 29 and later, see getEventDirection.
        if (direction == EventDirection.OUTGOING) {
            allowCall(details)
            return
        }

        Logger2.debugFor(this, "VerificationStatus = $verificationStatus")
        // The UI listener and the analytics handler get the status only when it is known, with the
        // call's creation time as the timestamp where available.
        if (verificationStatus != null) {
            HiyaCallerIdUi.callIdListener.reportEvent(
                phoneNumber,
                direction,
                verificationStatus
            )
            sendPhoneEventHandler.get().postVerificationStatus(
                phoneNumber,
                getCallTimestamp(details),
                verificationStatus
            )
        }

        val isPrivate = LocationFormatter.isPrivate(phoneNumber.formattedNumber)
        Logger2.debugTag(
            "GalreNixLog",
            "CallScreeningService received a call: direction(${direction.name}), number(${phoneNumber.formattedNumber}), isPrivate($isPrivate)"
        )

        // Short-circuit for private numbers only when enabled blocking private calls
        val shortCircuit: Single<CallDisposition> = if (overlayBehaviorConfig.blockPrivateCalls && isPrivate) {
            // A denied PRIVATE disposition here skips both the local default and the deny-list
            // lookup.
            Single.just(
                CallDisposition(
                    deny = true,
                    reason = CallDisposition.Reason.PRIVATE,
                    method = CallDisposition.Method.BLOCKED
                )
            )
        } else {
            // Local disposition and deny-list path
            val local = Single.fromCallable { buildBlockedDisposition(phoneNumber, isPrivate) }
            // Private numbers get no deny-list lookup, so that side is the no-argument
            // CallDisposition and the local result normally decides in pickDisposition.
            val denyList = if (isPrivate) {
                Single.just(CallDisposition())
            } else {
                hiyaCallerId.isDenyListed(phoneNumberRaw, phoneNumber.countryCallingCode)
                    .map { denied -> denyListDisposition(denied) }
            }
            // zip waits for both sources. For example, a local disposition with no deny and no
            // reason, plus a deny-listed number, yields the IN_DENY_LIST disposition.
            Single.zip(local, denyList) { first, second -> pickDisposition(first, second) }
        }

        // The 1500 ms timeout sits before onErrorReturn, so a slow or failing disposition lookup
        // becomes a default disposition instead of an error. A deny is then reported and acted on,
        // and anything else goes to caller-profile screening. Errors after that lead to profile
        // screening once more. The 4500 ms limit covers the whole chain, with handleScreeningError
        // allowing the call as the last resort.
        val disposable = shortCircuit
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .timeout(1500, TimeUnit.MILLISECONDS)
            .onErrorReturn { defaultDispositionOnError(this, it) }
            .flatMap { disposition ->
                sendResponseForDisposition(this, phoneNumber, verificationStatus, disposition)
            }
            .flatMapCompletable { disposition ->
                handleDisposition(phoneNumber, this, details, verificationStatus, disposition)
            }
            .onErrorResumeNext { throwable -> fallbackToCallerProfile(this, details, phoneNumber, verificationStatus, throwable) }
            .timeout(4500, TimeUnit.MILLISECONDS)
            .subscribe(
                { doNothing() },
                { throwable -> handleScreeningError(this, details, throwable) }
            )

        compositeDisposable.add(disposable)
    }

    /**
     * Success callback for the finished chain; any response to the system has already been sent
     * inside the chain.
     */
    private fun doNothing() = Unit

    private fun allowCall(details: Call.Details) {
        Logger2.debugTag("GalreNixLog", "CallScreeningService is going to pass the call")
        // Disallow set to false, with no other flags, lets the call ring normally.
        respondToCall(details, CallResponse.Builder().setDisallowCall(false).build())
    }

    private fun getCallTimestamp(details: Call.Details): Long {
        // creationTimeMillis needs API 26; earlier devices use the time of screening instead.
        if (Build.VERSION.SDK_INT >= 26) {
            return details.creationTimeMillis
        }

        return System.currentTimeMillis()
    }

    private fun getAudioManager(): AudioManager? {
        return getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    }

    /**
     * True only when the audio mode is MODE_IN_CALL, and a missing AudioManager counts as false;
     * the value is passed on to the post-call handler.
     */
    private fun isInCallMode(): Boolean {
        return getAudioManager()?.mode == AudioManager.MODE_IN_CALL
    }

    private fun notifyCallEnded(
        number: PhoneNumber,
        termination: Termination,
        direction: EventDirection,
        eventTimestamp: Long,
        verificationStatus: VerificationStatus?
    ) {
        // The disposition provider learns of the logged call first, then the optional post-call
        // handler (skipped when null), and finally the call log gets a caller identity for the
        // number.
        HiyaCallerIdUi.dispositionProvider.onCallLogged(
            number,
            LocationFormatter.isPrivate(number.formattedNumber)
        )
        val listener = HiyaCallerIdUi.postCallHandler
        listener?.onCallEnded(
            number,
            direction,
            termination,
            eventTimestamp,
            isInCallMode(),
            verificationStatus
        )
        callLogManager.createCallIdentityForCallLog(number)
    }

    private fun buildBlockedDisposition(
        phoneNumber: PhoneNumber,
        isPrivate: Boolean
    ): CallDisposition {
        // Takes the provider's default for the number and forces method BLOCKED, so any deny
        // coming from here is labelled as a block.
        return HiyaCallerIdUi.dispositionProvider
            .defaultDisposition(phoneNumber, isPrivate)
            .copy(method = CallDisposition.Method.BLOCKED)
    }

    private fun denyListDisposition(denied: Boolean): CallDisposition {
        // true gives a BLOCKED deny with reason IN_DENY_LIST; false gives the no-argument
        // CallDisposition.
        return if (denied) {
            CallDisposition(
                deny = true,
                reason = CallDisposition.Reason.IN_DENY_LIST,
                method = CallDisposition.Method.BLOCKED
            )
        } else {
            CallDisposition()
        }
    }

    private fun pickDisposition(first: CallDisposition, second: CallDisposition): CallDisposition {
        // The local disposition wins whenever it denies or carries a reason, even a reason without
        // a deny; only otherwise is the deny-list result used.
        return if (first.deny || first.hasReason) first else second
    }

    private fun respondToCall2(
        details: Call.Details,
        callScreenerResponse: CallScreener.CallScreenerResponse
    ) {
        Logger2.debugTag(
            "GalreNixLog",
            "CallScreeningService is going to respond to the call: $callScreenerResponse"
        )
        // Deny becomes disallow, and the call-log and notification flags are inverted because
        // CallResponse expresses them as skips.
        val builder = CallResponse.Builder()
            .setDisallowCall(callScreenerResponse.callDisposition.deny)
            .setRejectCall(callScreenerResponse.reject)
            .setSkipCallLog(!callScreenerResponse.addToCallLog)
            .setSkipNotification(!callScreenerResponse.notification)
        // setSilenceCall exists only from API 29, so silencing is dropped on older devices.
        if (Build.VERSION.SDK_INT >= 29) {
            builder.setSilenceCall(callScreenerResponse.silence)
        }
        respondToCall(details, builder.build())
    }

    private fun sendBlockedCallEvent(
        number: PhoneNumber,
        disposition: CallDisposition,
        callerIdWithSource: CallerIdWithSource?,
        verificationStatus: VerificationStatus?
    ): Completable {
        // With no resolved caller id, the event uses an empty CallerId marked as not a contact.
        // The post runs on the main thread. Termination is AUTO_BLOCKED when the disposition has
        // its auto flag and BLOCKED otherwise.
        return Observable.just(callerIdWithSource ?: CallerIdWithSource(CallerId(), false))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { pair ->
                sendPhoneEventHandler.get().postCallerIdEvent(
                    pair.callerId.profileTag,
                    EventDirection.INCOMING,
                    pair.isContact,
                    number,
                    System.currentTimeMillis(),
                    disposition,
                    if (disposition.hasAuto) Termination.AUTO_BLOCKED else Termination.BLOCKED,
                    verificationStatus ?: VerificationStatus.NOT_VERIFIED,
                    SendPhoneEventHandler.CallerIdPresentationInfo(SendPhoneEventHandler.CallerIdPresentationType.NONE)
                )
            }
            .flatMapCompletable { Completable.complete() }
            .onErrorComplete { throwable ->
                Logger2.errorWithThrowableFor(this@OurCallScreeningService, throwable, "Failed to send blocked call event")
                // Errors are logged and swallowed, so a failed report alone does not end the
                // screening.
                true
            }
    }

    /**
     * Screens the call based on the caller profile fetched for the number.
     */
    private fun screenByCallerProfile(details: Call.Details, number: PhoneNumber, verificationStatus: VerificationStatus?): Completable {
        val direction = this.getEventDirection(details)
        // Numbers that are invalid, or that the displayable policy would not show for this
        // direction, are allowed without any lookup.
        return if (!number.isValid() || !HiyaCallerIdUi.displayable.shouldDisplayCallerId(
                number,
                direction
            )
        ) {
            allowCall(details)
            Completable.complete()
        } else {

            // getEventCallerId is consumed as a stream. Each emitted caller id is logged, handed
            // to the displayable, turned into a disposition from the preferences and passed to the
            // listener's screenCall. A 3000 ms timeout or any other error propagates to whoever
            // subscribed to this method.
            callerIdManager.getEventCallerId(
                number,
                direction,
                verificationStatus,
                overlayBehaviorConfig.includeLocalOverride
            )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .timeout(3000, TimeUnit.MILLISECONDS)
                .map { callerIdWithSource ->
                    Logger2.debugTag(
                        "GalreNixLog",
                        "CallScreeningService fetched caller id: $callerIdWithSource"
                    )
                    HiyaCallerIdUi.displayable.onCallerIdResolved(
                        number,
                        callerIdWithSource
                    )
                    // The method is forced to BLOCKED as in buildBlockedDisposition, so the
                    // listener sees the same labelling on both paths.
                    val blockedDisposition = overlayBehaviorConfig.callDispositionFor(number, callerIdWithSource).copy(method = CallDisposition.Method.BLOCKED)
                    Pair(
                        callerIdWithSource,
                        HiyaCallerIdUi.callIdListener.screenCall(
                            number,
                            blockedDisposition,
                            callerIdWithSource
                        )
                    )
                }
                .flatMapSingle { (callerIdWithSource, callScreenerResponse) ->
                    Logger2.debugTag(
                        "GalreNixLog",
                        "CallScreeningService received CallScreenerResponse = $callScreenerResponse"
                    )
                    // A deny is reported before responding. The 1500 ms timeout is applied after
                    // sendBlockedCallEvent's own error handling, so a slow report errors this
                    // stream rather than being skipped.
                    if (callScreenerResponse.callDisposition.deny) {
                        this.sendBlockedCallEvent(
                            number,
                            callScreenerResponse.callDisposition,
                            callerIdWithSource,
                            verificationStatus
                        )
                            .timeout(1500, TimeUnit.MILLISECONDS)
                            .andThen(Single.just(Pair(callerIdWithSource, callScreenerResponse)))
                    } else {
                        Single.just((Pair(callerIdWithSource, callScreenerResponse)))
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable { (_, callScreenerResponse) ->
                    this.respondToCall2(details, callScreenerResponse)
                    // Only denied calls are reported as ended: a reject gives BLOCKED, and
                    // anything else gives AUTO_BLOCKED.
                    if (callScreenerResponse.callDisposition.deny) {
                        val termination = if (callScreenerResponse.reject) {
                            Termination.BLOCKED
                        } else {
                            Termination.AUTO_BLOCKED
                        }
                        this.notifyCallEnded(
                            number,
                            termination,
                            direction,
                            this.getCallTimestamp(details),
                            verificationStatus
                        )
                    }

                    Completable.complete()
                }
        }
    }

    private fun getEventDirection(details: Call.Details): EventDirection {
        // Call.Details.callDirection needs API 29. Before that every call is treated as INCOMING,
        // so the early allow in onScreenCall cannot trigger there.
        return if (Build.VERSION.SDK_INT >= 29) {
            if (details.callDirection == Call.Details.DIRECTION_OUTGOING) {
                EventDirection.OUTGOING
            } else {
                EventDirection.INCOMING
            }
        } else {
            EventDirection.INCOMING
        }
    }

    private fun handleDisposition(
        phoneNumber: PhoneNumber,
        service: OurCallScreeningService,
        details: Call.Details,
        verificationStatus: VerificationStatus?,
        callDisposition: CallDisposition
    ): Completable {
        // A denied disposition is passed to the listener with no caller id, and the listener's
        // response is sent to the system right away.
        return if (callDisposition.deny) {
            val listener = HiyaCallerIdUi.callIdListener
            val callScreenerResponse = listener.screenCall(
                phoneNumber,
                callDisposition,
                null
            )
            Logger2.debugTag(
                "GalreNixLog",
                "CallScreeningService received CallScreenerResponse = $callScreenerResponse"
            )
            service.respondToCall2(details, callScreenerResponse)
            // reject gives BLOCKED and anything else gives AUTO_BLOCKED, the same as in
            // screenByCallerProfile.
            val termination = if (callScreenerResponse.reject) {
                Termination.BLOCKED
            } else {
                Termination.AUTO_BLOCKED
            }
            service.notifyCallEnded(
                phoneNumber,
                termination,
                service.getEventDirection(details),
                service.getCallTimestamp(details),
                verificationStatus
            )
            Completable.complete()
        } else {
            // A disposition that does not deny leads to caller-profile screening. Its errors are
            // logged and completed here, so they do not reach the outer onErrorResumeNext.
            service.screenByCallerProfile(details, phoneNumber, verificationStatus)
                .onErrorComplete { throwable ->
                    Logger2.errorThrowableFor(service, throwable)
                    true
                }
                .subscribeOn(Schedulers.io())
        }
    }

    private fun defaultDispositionOnError(
        service: OurCallScreeningService,
        throwable: Throwable
    ): CallDisposition {
        Logger2.errorThrowableFor(service, throwable)
        // The no-argument CallDisposition replaces any lookup failure or timeout, so the chain
        // goes on instead of ending in an error.
        return CallDisposition()
    }

    private fun sendResponseForDisposition(
        service: OurCallScreeningService,
        phoneNumber: PhoneNumber,
        verificationStatus: VerificationStatus?,
        callDisposition: CallDisposition
    ): Single<CallDisposition> {
        Logger2.debugTag(
            "GalreNixLog",
            "CallScreeningService received CallDisposition = $callDisposition"
        )
        // Only denials produce a blocked-call event. Its timeout or error is logged and dropped,
        // and the same disposition is passed on either way.
        return if (callDisposition.deny) {
            service.sendBlockedCallEvent(
                phoneNumber,
                callDisposition,
                null,
                verificationStatus
            )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .timeout(1500, TimeUnit.MILLISECONDS)
                .onErrorComplete { t ->
                    Logger2.errorTagThrowable("GalreNixLog", t)
                    true
                }
                .andThen(Single.just(callDisposition))
        } else {
            Single.just(callDisposition)
        }
    }

    // Falls back to screening based on the caller profile
    private fun fallbackToCallerProfile(
        service: OurCallScreeningService,
        details: Call.Details,
        phoneNumber: PhoneNumber,
        verificationStatus: VerificationStatus?,
        throwable: Throwable
    ): Completable {
        // The throwable is not inspected, so any error from the earlier stages leads to a fresh
        // caller-profile screening.
        return service.screenByCallerProfile(
            details,
            phoneNumber,
            verificationStatus
        ).subscribeOn(Schedulers.io())
    }

    private fun handleScreeningError(
        service: OurCallScreeningService,
        details: Call.Details,
        throwable: Throwable
    ) {
        // Reached after the 4500 ms overall timeout or an error from the fallback, and the call is
        // then allowed.
        Logger2.errorThrowableFor(service, throwable)
        service.allowCall(details)
    }
}
