/*
 * Drives phone-number verification through Firebase phone auth and publishes the outcome as
 * LiveData for the screen to observe. requestVerificationCode starts the flow: Firebase either
 * verifies on its own and hands back a credential, or sends an SMS. In the SMS case the returned
 * verificationId is kept so that verifyCode can build a credential from the typed code. Either way
 * signInWithCredential signs in, the number is normalized and stored, and a token refetch runs.
 * After that, the select and premium managers decide which completed state is posted. Each failure
 * path clears loading, posts an error state and recomputes whether skip is shown.
 */
package com.quavidex.stingray.ui.onboarding.verification

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.common.base.Strings
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.quavidex.stingray.data.pref.ClientPreferences
import com.quavidex.stingray.manager.AccountSettingsManager
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.AuthTokenManager
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.manager.SelectManager
import com.quavidex.stingray.manager.UserSettingsManager
import com.quavidex.stingray.util.PhoneNumberFormatter2
import app.viewmodel.Injector
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.viewmodel.AppSchedulers as Schedulers
import app.logging.Logger2
import java.util.concurrent.TimeUnit

class NumberVerificationViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Outcomes posted to state; the three COMPLETED variants differ only in the select and
     * premium-warning checks made after the token refetch.
     */
    enum class VerificationState {
        INVALID_PHONE_NUMBER,
        VERIFICATION_CODE_SENT,
        INVALID_VERIFICATION_CODE,
        VERIFICATION_FAILED,
        VERIFICATION_COMPLETED,
        VERIFICATION_COMPLETED_SELECT,
        VERIFICATION_COMPLETED_SELECT_WARNING,
        UNEXPECTED_ERROR
    }

    /**
     * Filled in by onCodeSent; verifyCode reads it, so verifyCode must follow a sent code.
     */
    private var verificationId: String = ""
    /**
     * Kept from onCodeSent and passed to the next verifyPhoneNumber call, so a repeated request
     * asks Firebase to resend rather than start over.
     */
    private var resendToken: PhoneAuthProvider.ForceResendingToken? = null
    /**
     * Last number given to requestVerificationCode; requestVerification reuses it and
     * proceedWithVerifiedNumber saves it after sign-in.
     */
    private var phoneNumber: String = ""

    val state = MutableLiveData<VerificationState>()
    val loading = MutableLiveData<Boolean>()
    val showSkip = MutableLiveData<Boolean>()
    private var source = VerificationActivity.Source.ONBAORDING

    init {
        Injector.get(application).inject(this)
        // Skip is offered only while no valid number is stored; setSource may override this.
        showSkip.value = !deviceUserInfoManager.isUserNumberValid()
        phoneNumberVerificationManager.setEnabled(true)
    }

    lateinit var compositeDisposable: CompositeDisposable

    lateinit var deviceUserInfoManager: UserSettingsManager

    lateinit var preferences: ClientPreferences

    /**
     * Region hint passed to formatPhoneNumberToE164.
     */
    lateinit var simIso: String

    lateinit var authenticationManager: AuthTokenManager

    lateinit var premiumManager: PremiumManager

    lateinit var phoneNumberVerificationManager: AccountSettingsManager

    lateinit var selectManager: SelectManager

    lateinit var analyticsTracker: AnalyticsTracker

    /**
     * Shows skip for ONBAORDING even if a valid number exists; later error paths recompute it
     * through isSkipAllowed instead.
     */
    fun setSource(value: VerificationActivity.Source) {
        this.source = value
        showSkip.value = value == VerificationActivity.Source.ONBAORDING
    }

    /**
     * loading stays true until the sign-in result or the token refetch ends.
     */
    fun verifyCode(code: String, activity: Activity) {
        loading.value = true
        val credential = PhoneAuthProvider.getCredential(verificationId, code)
        signInWithCredential(credential, activity)
    }

    /**
     * Re-requests a code for the stored number; before any request the number is empty, so this
     * posts INVALID_PHONE_NUMBER.
     */
    fun requestVerification(activity: Activity) {
        if (phoneNumber.isEmpty()) {
            state.value = VerificationState.INVALID_PHONE_NUMBER
            showSkip.value = isSkipAllowed()
        } else {
            requestVerificationCode(phoneNumber, activity)
        }
    }

    /**
     * Repeats the empty check because screens can call this directly with a typed number.
     */
    fun requestVerificationCode(phoneNumber: String, activity: Activity) {
        if (phoneNumber.isEmpty()) {
            state.value = VerificationState.INVALID_PHONE_NUMBER
            showSkip.value = isSkipAllowed()
            return
        }
        loading.value = true
        // Stored before Firebase replies so that sign-in and a later requestVerification use the
        // same number.
        this.phoneNumber = phoneNumber

        val callback = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            // Firebase verified without a typed code, so the number is saved and the credential
            // goes straight to sign-in.
            override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                formatAndSavePhoneNumber(phoneNumber)
                signInWithCredential(credential, activity)
            }

            override fun onVerificationFailed(e: FirebaseException) { // NOSONAR
                // Only this error code counts as a bad number; any other failure, including other
                // invalid-credential codes, is logged and posted as VERIFICATION_FAILED.
                if (e is FirebaseAuthInvalidCredentialsException && e.errorCode == "ERROR_INVALID_PHONE_NUMBER") {
                    state.value = VerificationState.INVALID_PHONE_NUMBER
                    showSkip.value = isSkipAllowed()
                    loading.value = false
                } else {
                    Logger2.logError(e)
                    state.value = VerificationState.VERIFICATION_FAILED
                    showSkip.value = isSkipAllowed()
                    loading.value = false
                }
            }

            override fun onCodeSent(
                verificationId: String,
                token: PhoneAuthProvider.ForceResendingToken
            ) {
                // Qualified because the parameter shadows the field.
                this@NumberVerificationViewModel.verificationId = verificationId
                resendToken = token
                state.value = VerificationState.VERIFICATION_CODE_SENT
                loading.value = false
            }
        }
        // The 5-second timeout bounds how long Firebase waits for automatic SMS retrieval before
        // the user must type the code.
        val optionsBuilder = PhoneAuthOptions.newBuilder()
            .setPhoneNumber(phoneNumber) // Phone number to verify
            .setTimeout(5L, TimeUnit.SECONDS) // Timeout duration
            .setActivity(activity)

        // Present only after a first code was sent.
        resendToken?.let {
            optionsBuilder.setForceResendingToken(it)
        }
        optionsBuilder.setCallbacks(callback)
        PhoneAuthProvider.verifyPhoneNumber(optionsBuilder.build())
    }

    /**
     * When formatting yields null or empty, nothing is saved and no flag is set; a result of the
     * wrong length is still saved and only logged.
     */
    private fun formatAndSavePhoneNumber(number: String) {
        val formattedPhoneNumber: String =
            PhoneNumberFormatter2.formatPhoneNumberToE164(number, simIso)
        if (!Strings.isNullOrEmpty(formattedPhoneNumber)) {
            deviceUserInfoManager.setUserPhoneNumber(formattedPhoneNumber)
            deviceUserInfoManager.setVerificationFlag(true)
            if (!PhoneNumberFormatter2.isValidLength(formattedPhoneNumber)) {
                Logger2.logWarning(
                    IllegalStateException(),
                    "Formatted phone number has invalid length."
                )
            }
        }
    }

    private fun signInWithCredential(credential: PhoneAuthCredential, activity: Activity) {
        // Binding the listener to the activity removes it when that activity stops, so no result
        // is delivered after that.
        FirebaseAuth.getInstance().signInWithCredential(credential)
            .addOnCompleteListener(activity) { task ->
                if (task.isSuccessful) {
                    proceedWithVerifiedNumber()
                } else {
                    onSignInFailed(task.exception)
                }
            }
    }

    /**
     * Here an invalid-credentials exception means the typed code was rejected, so it maps to
     * INVALID_VERIFICATION_CODE, unlike the same type in onVerificationFailed.
     */
    private fun onSignInFailed(e: Exception?) {
        loading.value = false
        if (e is FirebaseAuthInvalidCredentialsException) {
            state.value = VerificationState.INVALID_VERIFICATION_CODE
            showSkip.value = isSkipAllowed()
        } else {
            state.value = VerificationState.VERIFICATION_FAILED
            showSkip.value = isSkipAllowed()
        }
    }

    /**
     * The number is stored before the token refetch starts.
     */
    private fun proceedWithVerifiedNumber() {
        formatAndSavePhoneNumber(phoneNumber)
        startAuthenticationCheck()
    }

    private fun startAuthenticationCheck() {
        // Resubscribes up to 3 times, so at most 4 attempts, before the error branch; results come
        // back on the main thread, where LiveData.value must be set.
        val disposable = authenticationManager.refetchToken()
            .retry(3L)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = false
                // Select is checked first; for example, select active with a warning gives
                // VERIFICATION_COMPLETED_SELECT_WARNING, while select inactive gives
                // VERIFICATION_COMPLETED whatever the warning.
                if (selectManager.isSelectActive()) {
                    if (premiumManager.hasSelectWarning()) {
                        state.value = VerificationState.VERIFICATION_COMPLETED_SELECT_WARNING
                    } else {
                        state.value = VerificationState.VERIFICATION_COMPLETED_SELECT
                    }
                } else {
                    state.value = VerificationState.VERIFICATION_COMPLETED
                }
            }, {
                Logger2.logError(it)
                loading.value = false
                state.value = VerificationState.UNEXPECTED_ERROR
                showSkip.value = isSkipAllowed()
            })
        // Tracked so that onCleared disposes a refetch still running when the ViewModel is
        // cleared.
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        compositeDisposable.dispose()
    }

    /**
     * True only when no valid number is stored and the flow did not come from SETTINGS.
     */
    private fun isSkipAllowed() =
        (!deviceUserInfoManager.isUserNumberValid() && source != VerificationActivity.Source.SETTINGS)
}
