/*
 * Registers and unregisters the user's phone number with Twilio Voice for push delivery over FCM.
 * Both methods turn the listener callbacks into suspend functions that return true on success.
 * Each method reads the phone number from HiyaCallerIdUi and the push token from
 * ClientPreferences. It returns false at once, without calling Twilio, if either value is null or
 * empty. Errors are logged and give false rather than an exception.
 */
package com.quavidex.stingray.features.utils

import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.stingray.data.pref.ClientPreferences
import com.twilio.voice.RegistrationException
import com.twilio.voice.RegistrationListener
import com.twilio.voice.UnregistrationListener
import com.twilio.voice.Voice
import kotlinx.coroutines.suspendCancellableCoroutine
import app.logging.Logger2 as TaggedLogger
import app.logging.Logger2
import kotlin.coroutines.resume

class TwilioManager(private val userSharedPreferences: ClientPreferences) {

    /**
     * Suspends until Twilio calls onRegistered or onError. For example, an empty stored push token
     * returns false straight away.
     */
    suspend fun registerTwilio(): Boolean {
        val userPhoneNumber = HiyaCallerIdUi.getUserPhoneNumber()
        val pushToken = userSharedPreferences.getPushToken()

        if (pushToken.isNullOrEmpty() || userPhoneNumber.isNullOrEmpty()) {
            return false
        }

        // The coroutine stays suspended until one of the listener methods resumes it. Cancelling
        // the caller cancels this wait.
        return suspendCancellableCoroutine { continuation ->
            Voice.register(
                userPhoneNumber,
                Voice.RegistrationChannel.FCM,
                pushToken,
                object : RegistrationListener {
                    override fun onError(
                        registrationException: RegistrationException,
                        accessToken: String,
                        fcmToken: String
                    ) {
                        Logger2.logError(registrationException, "Twilio registration error")
                        // The isActive check skips resume if the waiting coroutine was already
                        // cancelled or resumed.
                        if (continuation.isActive) continuation.resume(false)
                    }

                    override fun onRegistered(accessToken: String, fcmToken: String) {
                        TaggedLogger.infoTag(TwilioLogTag.getTag(), "Successfully registered to Twilio")
                        // Success yields true to the caller of registerTwilio.
                        if (continuation.isActive) continuation.resume(true)
                    }
                }
            )
        }
    }

    /**
     * Mirrors registerTwilio but calls Voice.unregister, with the same phone number, token and FCM
     * channel.
     */
    suspend fun unRegisterTwilio(): Boolean {
        val userPhoneNumber = HiyaCallerIdUi.getUserPhoneNumber()
        val pushToken = userSharedPreferences.getPushToken()

        if (pushToken.isNullOrEmpty() || userPhoneNumber.isNullOrEmpty()) {
            return false
        }

        return suspendCancellableCoroutine { continuation ->
            Voice.unregister(
                userPhoneNumber,
                Voice.RegistrationChannel.FCM,
                pushToken,
                object : UnregistrationListener {
                    override fun onError(
                        registrationException: RegistrationException,
                        accessToken: String?,
                        fcmToken: String?
                    ) {
                        Logger2.logError(registrationException, "Twilio unregister error")
                        // An unregister error is logged and yields false, guarded by the same
                        // isActive check.
                        if (continuation.isActive) continuation.resume(false)
                    }

                    override fun onUnregistered(accessToken: String?, fcmToken: String?) {
                        TaggedLogger.infoTag(TwilioLogTag.getTag(), "Successfully unregistered from Twilio")
                        // Resumes with true only if the coroutine is still waiting.
                        if (continuation.isActive) continuation.resume(true)
                    }
                }
            )
        }
    }
}
