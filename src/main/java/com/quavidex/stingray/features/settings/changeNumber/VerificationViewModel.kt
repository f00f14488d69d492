/*
 * Drives Firebase phone-number verification for changing the user's number, without calling
 * Firebase itself. sendVerificationCode and resendCode emit PhoneAuthOptions builders, and
 * verifyOtp or automatic verification emit a credential paired with signInListener, for an
 * observer to run. Firebase answers through phoneAuthCallbacks, which save the verificationId and
 * resendToken that verifyOtp and resendCode depend on. A successful sign-in stores the number in
 * E.164 form, runs authenticationRepository.authenticate and opens the my-phone-number screen,
 * while failures stop loading and post an alert.
 */
package com.quavidex.stingray.features.settings.changeNumber

import com.quavidex.stingray.features.onboarding.verfication.domain.activateCallerId
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.activity.result.ActivityResult
import androidx.navigation.NavDirections
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken
import com.google.firebase.auth.PhoneAuthProvider.OnVerificationStateChangedCallbacks
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.manager.UserSettingsManager
import com.quavidex.stingray.ui.onboarding.verification.VerificationAnalytics
import com.quavidex.stingray.util.PhoneNumberFormatter2
import com.quavidex.stingray.util.TextUtils2
import com.webascender.callerid.R
import auth.AuthSessionLoader
import com.google.android.gms.tasks.OnCompleteListener as OnTaskCompleteListener
import app.logging.Logger2
import java.util.Locale
import java.util.concurrent.TimeUnit

class VerificationViewModel(
    private val context: Context,
    private val simIso: String,
    private val verificationAnalytics: VerificationAnalytics,
    private val authenticationRepository: AuthSessionLoader,
    private val deviceUserInfoManager: UserSettingsManager
) :
    ViewModel() {

    /**
     * Dialing prefix such as "+1" that is prepended to the typed number; it is set in init and
     * replaced by onCountryCodeResult.
     */
    val countryPrefix = MutableLiveData<String>()
    val navigationEvents = MutableLiveData<OneTimeValue<NavDirections>>()
    val loading = MutableLiveData<OneTimeValue<Boolean>>()
    val alertEvent = MutableLiveData<OneTimeValue<Pair<Boolean, String?>>>()
    val finishEvent = MutableLiveData<OneTimeValue<Unit>>()
    val sendCodeRequest = MutableLiveData<OneTimeValue<PhoneAuthOptions.Builder>>()
    val resendCodeRequest = MutableLiveData<OneTimeValue<PhoneAuthOptions.Builder>>()
    val verifyCodeRequest =
        MutableLiveData<OneTimeValue<Pair<AuthCredential, OnTaskCompleteListener<AuthResult>>>>()

    /**
     * Stays empty until onCodeSent saves the id that Firebase returns.
     */
    private var verificationId: String = ""
    /**
     * Null means no code has been sent for the current number yet: sendVerificationCode clears it,
     * onCodeSent sets it, and resendCode needs it.
     */
    private var resendToken: ForceResendingToken? = null
    /**
     * Full number including the prefix, reused by resendCode, storePhoneNumber and
     * activateCallerId.
     */
    private var phoneNumber: String = ""

    /**
     * Shared by the typed-code path and automatic verification, so both sign-ins end in
     * onSignInComplete.
     */
    private val signInListener: OnTaskCompleteListener<AuthResult> = OnTaskCompleteListener {
        onSignInComplete(it)
    }

    private val phoneAuthCallbacks = object : OnVerificationStateChangedCallbacks() {
        override fun onCodeSent(verificationId: String, token: ForceResendingToken) {
            loading.value = OneTimeValue(false)
            // Navigate only when the first code is sent, not on resends
            if (resendToken == null) {
                navigationEvents.value =
                    OneTimeValue(VerificationFragmentDirections.toVerificationOtpInputFragment())
            }
            // Saved only after the navigation check, which must see the previous token; this@ is
            // needed because the parameter shadows the field.
            this@VerificationViewModel.verificationId = verificationId
            resendToken = token
        }

        override fun onVerificationCompleted(credential: PhoneAuthCredential) {
            // Firebase verified the number without a typed code, so the credential takes the same
            // sign-in route as verifyOtp.
            verifyCodeRequest.value = OneTimeValue(Pair(credential, signInListener))
        }

        override fun onVerificationFailed(e: FirebaseException) {
            loading.value = OneTimeValue(false)
            // Only a malformed phone number gets its own message; every other failure is logged
            // and shown as a system error.
            if (e is FirebaseAuthInvalidCredentialsException && e.errorCode == "ERROR_INVALID_PHONE_NUMBER") {
                alertEvent.value = OneTimeValue(Pair(true, context.getString(R.string.phone_invalid_number)))
            } else {
                Logger2.logException(e)
                alertEvent.value = OneTimeValue(Pair(true, context.getString(R.string.error_alert_dialog_system_error_message)))
            }
        }
    }

    init {
        // Locale.US.country is "US", so an empty simIso yields country code 1 and the prefix "+1".
        val countryCode = Locale.US.country
        val countryCodePrefix = PhoneNumberUtil.getInstance().getCountryCodeForRegion(
            if (simIso.isEmpty()) countryCode else simIso
        )

        countryPrefix.value = "+$countryCodePrefix"
    }

    private fun storePhoneNumber(number: String) {
        // Formats the prefixed number to E.164 with simIso as the region; an empty result stores
        // nothing and leaves the verification flag alone.
        val formattedNumber = PhoneNumberFormatter2.formatPhoneNumberToE164(number, simIso)

        if (TextUtils2.isNotEmpty(formattedNumber)) {
            deviceUserInfoManager.setUserPhoneNumber(formattedNumber)
            deviceUserInfoManager.setVerificationFlag(true)

            if (!PhoneNumberFormatter2.hasValidLength(formattedNumber)) {
                Logger2.logException(IllegalStateException(), "Formatted phone number has invalid length."
                )
            }
        }
    }

    private fun onSignInComplete(task: Task<*>) {
        when {
            task.isSuccessful -> {
                // Saved before authenticate is called, so the number and flag persist even if
                // authenticate throws below.
                storePhoneNumber(phoneNumber)
                try {
                    val frag = MyPhoneNumberDirections.toMyPhoneNumberFragment()
                    // Both callbacks stop loading and open the my-phone-number screen; only the
                    // first also activates caller id for the new number.
                    authenticationRepository.authenticate(
                        {
                            activateCallerId(context, phoneNumber)
                            loading.value = OneTimeValue(false)
                            navigationEvents.value = OneTimeValue(frag)
                        },
                        {
                            loading.value = OneTimeValue(false)
                            navigationEvents.value = OneTimeValue(frag)
                        }
                    )
                } catch (exception: Exception) {
                    loading.value = OneTimeValue(false)
                    finishEvent.value = OneTimeValue(Unit)
                }
            }
            else -> handleSignInFailure(task.exception)
        }
    }

    private fun handleSignInFailure(exception: Exception?) {
        loading.value = OneTimeValue(false)
        // Invalid credentials here mean a wrong code, not a bad number; a null or any other
        // exception gets the system error.
        if (exception is FirebaseAuthInvalidCredentialsException) {
            alertEvent.value = OneTimeValue(Pair(true, context.getString(R.string.phone_invalid_code)))
        } else {
            alertEvent.value = OneTimeValue(Pair(true, context.getString(R.string.error_alert_dialog_system_error_message)))
        }
    }

    fun verifyOtp(code: String) {
        if (code.isEmpty()) {
            alertEvent.value = OneTimeValue(Pair(true, context.getString(R.string.phone_invalid_code)))
        } else {
            loading.value = OneTimeValue(true)
            verificationAnalytics.trackOtpSubmit()
            // Uses the verificationId from the latest onCodeSent, so after a resend the newest id
            // is checked.
            val credential = PhoneAuthProvider.getCredential(verificationId, code)
            verifyCodeRequest.value = OneTimeValue(Pair(credential, signInListener))
        }
    }

    fun sendVerificationCode(phoneNumber: String) {
        // For example, "+44" and "7700900123" give "+447700900123"; the empty check below tests
        // only the typed part.
        this.phoneNumber = countryPrefix.value + phoneNumber
        // Clearing the token makes the next onCodeSent count as a first send and navigate to code
        // entry.
        resendToken = null
        verificationAnalytics.trackPhoneSubmit()

        if (phoneNumber.isEmpty()) {
            alertEvent.value = OneTimeValue(Pair(true, context.getString(R.string.phone_invalid_number)))
        } else {
            alertEvent.value = OneTimeValue(Pair(false, null))
            loading.value = OneTimeValue(true)

            val builder = PhoneAuthOptions.newBuilder()
                .setPhoneNumber(this.phoneNumber)
                .setTimeout(5L, TimeUnit.SECONDS)
                .setCallbacks(phoneAuthCallbacks)

            // Nothing is sent here; the request only happens once an observer of sendCodeRequest
            // uses this builder.
            sendCodeRequest.value = OneTimeValue(builder)
        }
    }

    override fun onCleared() {
        super.onCleared()
        authenticationRepository.cancel()
    }

    fun onCountryCodeResult(result: ActivityResult) {
        // Other result codes keep the current prefix, and a missing "country_prefix" extra is only
        // logged.
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getStringExtra("country_prefix")
                ?.let { iso -> countryPrefix.value = iso }
                ?: Logger2.logMessage("countryCodeIso was null from data")
        }
    }

    fun resendCode() {
        // Does nothing until a first code was sent; the forcing token asks Firebase for a new SMS,
        // and because resendToken is already set, onCodeSent will not navigate again.
        resendToken?.let {
            loading.value = OneTimeValue(true)
            val builder = PhoneAuthOptions.newBuilder()
                .setPhoneNumber(phoneNumber)
                .setTimeout(5L, TimeUnit.SECONDS)
                .setCallbacks(phoneAuthCallbacks)
                .setForceResendingToken(it)

            resendCodeRequest.value = OneTimeValue(builder)
        }
    }
}
