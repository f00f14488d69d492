/*
 * Drives phone-number verification with Firebase phone auth but never starts a Firebase call
 * itself: it builds PhoneAuthOptions builders and credentials and publishes them as one-time
 * LiveData requests that an observer must carry out. Firebase reports back through
 * phoneAuthCallbacks and signInCompleteCallback, which update loading, errorMessage and
 * navigationDirections. verificationId, phoneNumber and forceResendingToken are shared state.
 * sendCode must run first to set the number and clear the token, and onCodeSent then stores the id
 * and token that resendCode and verifyOtp depend on.
 */
package com.quavidex.stingray.features.onboarding.verfication.presentation

import android.app.Activity.RESULT_OK
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.quavidex.stingray.features.onboarding.verfication.domain.VerificationSuccessHandlingUseCase
import com.quavidex.stingray.features.onboarding.verfication.domain.activateCallerId
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.manager.OnBoardingManager
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.ui.onboarding.verification.VerificationAnalytics
import com.webascender.callerid.R
import app.viewmodel.AppSchedulers
import app.logging.Logger2
import com.google.android.gms.tasks.OnCompleteListener as TaskCompleteListener
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

class OnBoardingVerificationViewModel(private val context: Context,
                                        private val simIso: String,
                                        private val verificationAnalytics: VerificationAnalytics,
                                        private val verificationSuccessHandlingUseCase: VerificationSuccessHandlingUseCase,
                                        onBoardingManager: OnBoardingManager,
                                        premiumManager: PremiumManager) : ViewModel() {
    val countryCodePrefix = MutableLiveData<String>()
    val titleResId = MutableLiveData<Int>()
    val navigationDirections = MutableLiveData<OneTimeValue<NavDirections>>()
    val loading = MutableLiveData<OneTimeValue<Boolean>>()
    /**
     * The Boolean is true when an error should be shown; sendCode posts (false, null) to clear an
     * earlier error.
     */
    val errorMessage = MutableLiveData<OneTimeValue<Pair<Boolean, String?>>>()
    val successEvent = MutableLiveData<OneTimeValue<Unit>>()

    val sendCodeRequest = MutableLiveData<OneTimeValue<PhoneAuthOptions.Builder>>()
    val resendCodeRequest = MutableLiveData<OneTimeValue<PhoneAuthOptions.Builder>>()
    val verifyCodeRequest = MutableLiveData<OneTimeValue<Pair<AuthCredential, TaskCompleteListener<AuthResult>>>>()

    /**
     * Stays empty until onCodeSent, so verifyOtp called before a code arrives builds its
     * credential with an empty id.
     */
    private var verificationId: String = ""
    /**
     * Holds the prefix plus the typed digits, so "+1" and "5551234" give "+15551234". Resend and
     * success handling both read it.
     */
    private var phoneNumber = ""

    /**
     * A null token means no code has been sent for the current number. onCodeSent navigates only
     * in that case, and resendCode does nothing while it is null.
     */
    private var forceResendingToken: ForceResendingToken? = null

    private val signInCompleteCallback = TaskCompleteListener<AuthResult> {
        onSignInComplete(it)
    }

    private val phoneAuthCallbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        override fun onCodeSent(verificationId: String, token: ForceResendingToken) {
            loading.value = OneTimeValue(false)
            // A resend leaves the token non-null, so the user stays on the OTP screen instead of
            // navigating to it again.
            if (this@OnBoardingVerificationViewModel.forceResendingToken == null) {
                navigationDirections.value = OneTimeValue(VerificationFragmentDirections.actionVerificationFragmentToOtpInputFragment())
            }
            this@OnBoardingVerificationViewModel.verificationId = verificationId
            this@OnBoardingVerificationViewModel.forceResendingToken = token
        }

        // Automatic verification skips typing the code and goes through the same sign-in request
        // and completion callback as verifyOtp.
        override fun onVerificationCompleted(credential: PhoneAuthCredential) {
            verifyCodeRequest.value = OneTimeValue(Pair(credential, signInCompleteCallback))
        }

        override fun onVerificationFailed(e: FirebaseException) {
            loading.value = OneTimeValue(false)
            // Only this error code gets the invalid-number message; every other failure is logged
            // and shown as the generic system error.
            if (e is FirebaseAuthInvalidCredentialsException && e.errorCode == "ERROR_INVALID_PHONE_NUMBER") {
                errorMessage.value = OneTimeValue(Pair(true, context.getString(R.string.phone_invalid_number)))
            } else {
                Logger2.logError(e)
                errorMessage.value = OneTimeValue(Pair(true, context.getString(R.string.error_alert_dialog_system_error_message)))
            }
        }
    }

    init {
        premiumManager.refreshPremiumState()
            .observeOn(AppSchedulers.scheduler())
            .subscribe({ onPremiumSuccess() }) { onPremiumError(it) }
        // When the SIM gives no country, the US region is used, so the prefix becomes "+1".
        countryCodePrefix.value = "+${PhoneNumberUtil.getInstance().getCountryCodeForRegion(if (simIso.isEmpty()) Locale.US.country else simIso)}"
        titleResId.value = when (onBoardingManager.isOnboardingShown()) {
            true -> R.string.please_verify_your_phone_number
            false -> R.string.lets_verify_your_phone_number
        }
    }

    private fun onSignInFailure(exception: Exception?) {
        loading.value = OneTimeValue(false)
        // An invalid-credentials failure is shown as a wrong code; any other exception, including
        // null, gets the generic message.
        if (exception is FirebaseAuthInvalidCredentialsException) {
            errorMessage.value = OneTimeValue(Pair(true, context.getString(R.string.phone_invalid_code)))
        } else {
            errorMessage.value = OneTimeValue(Pair(true, context.getString(R.string.error_alert_dialog_system_error_message)))
        }
    }

    private fun onSignInComplete(task: Task<AuthResult>) {
        when (task.isSuccessful) {
            // The use case runs in viewModelScope, so it is cancelled if the ViewModel is cleared
            // before it finishes.
            true -> viewModelScope.launch {
                try {
                    // If this throws, activateCallerId is skipped and the catch block posts
                    // successEvent instead of navigation directions.
                    val navigationDirections = verificationSuccessHandlingUseCase.handleVerificationSuccess(phoneNumber)
                    activateCallerId(context, phoneNumber)
                    loading.value = OneTimeValue(false)
                    this@OnBoardingVerificationViewModel.navigationDirections.value = OneTimeValue(navigationDirections)
                } catch (e: Exception) {
                    loading.value = OneTimeValue(false)
                    successEvent.value = OneTimeValue(Unit)
                }
            }
            false -> onSignInFailure(task.exception)
        }
    }

    // The premium refresh result is not used here.
    private fun onPremiumSuccess() {
    }

    private fun onPremiumError(error: Throwable) {
    }

    /**
     * Only a RESULT_OK result with a "country_prefix" extra replaces the prefix. The value is
     * stored unchanged and is later prepended by sendCode.
     */
    fun onCountryCodeResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val countryCodeIso = result.data?.getStringExtra("country_prefix")
            if (countryCodeIso != null) {
                countryCodePrefix.value = countryCodeIso
            } else {
                Logger2.log("countryCodeIso was null from data")
            }
        }
    }

    fun resendCode() {
        // This reuses the stored phoneNumber and callbacks with a 5-second timeout. The token
        // makes the request count as a resend, and onCodeSent will not navigate again.
        forceResendingToken?.let {
            loading.value = OneTimeValue(true)
            val options = PhoneAuthOptions.newBuilder()
                    .setPhoneNumber(phoneNumber)
                    .setTimeout(5L, TimeUnit.SECONDS)
                    .setCallbacks(phoneAuthCallbacks)
                    .setForceResendingToken(it)
            resendCodeRequest.value = OneTimeValue(options)
        }
    }

    fun verifyOtp(otp: String) {
        // An empty code is rejected before loading starts, so no spinner is shown for it.
        if (otp.isEmpty()) {
            errorMessage.value = OneTimeValue(Pair(true, context.getString(R.string.phone_invalid_code)))
            return
        }
        this.loading.value = OneTimeValue(true)
        verificationAnalytics.trackVerifyCode()
        val credential = PhoneAuthProvider.getCredential(verificationId, otp)
        verifyCodeRequest.value = OneTimeValue(Pair(credential, signInCompleteCallback))
    }

    override fun onCleared() {
        super.onCleared()
        // Resets authentication state in the use case when the screen's ViewModel is destroyed.
        verificationSuccessHandlingUseCase.resetAuthentication()
    }

    fun sendCode(phoneNumber: String) {
        // The number is stored before the empty check, so an empty input still replaces
        // phoneNumber with the bare prefix.
        this.phoneNumber = countryCodePrefix.value + phoneNumber
        // Clearing the token makes the next onCodeSent navigate to the OTP screen, and it disables
        // resend until that callback arrives.
        forceResendingToken = null
        verificationAnalytics.trackSendCode()
        // The check is on the typed digits, not the prefixed number, which is never empty.
        if (phoneNumber.isEmpty()) {
            errorMessage.value = OneTimeValue(Pair(true, context.getString(R.string.phone_invalid_number)))
            return
        }
        errorMessage.value = OneTimeValue(Pair(false, null))
        this.loading.value = OneTimeValue(true)
        val options = PhoneAuthOptions.newBuilder()
                .setPhoneNumber(this.phoneNumber)
                .setTimeout(5L, TimeUnit.SECONDS)
                .setCallbacks(phoneAuthCallbacks)
        // The observer must start verification with these options for any phoneAuthCallbacks to
        // fire.
        sendCodeRequest.value = OneTimeValue(options)
    }
}
