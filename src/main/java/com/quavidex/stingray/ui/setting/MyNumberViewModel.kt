package com.quavidex.stingray.ui.setting

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.firebase.auth.FirebaseAuth
import com.quavidex.stingray.manager.AccountManager
import com.quavidex.stingray.manager.AuthTokenManager
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.manager.UserSettingsManager
import com.quavidex.stingray.util.PhoneNumberFormatter2
import app.viewmodel.Injector
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.logging.Logger2
import javax.inject.Inject

class MyNumberViewModel(applicationContext: Application) : AndroidViewModel(applicationContext) {

    @Inject
    lateinit var userManager: AccountManager
    @Inject
    lateinit var deviceUserInfoManager: UserSettingsManager
    @Inject
    lateinit var premiumManager: PremiumManager
    @Inject
    lateinit var authenticationManager: AuthTokenManager
    @Inject
    lateinit var compositeDisposable: CompositeDisposable
    val phoneNumberLiveData = MutableLiveData<String>()
    val stateLiveData = MutableLiveData<State>()
    val loadingLiveData = MutableLiveData<Boolean>()

    init {
        // Fields are injected in init because the instance comes from ViewModelProviders, and they
        // must be set before any method runs.
        Injector.component(applicationContext).inject(this)
    }

    private fun onRemoveSuccess() {
        loadingLiveData.value = false
        stateLiveData.value = State.REMOVED
    }

    private fun onRemoveError(error: Throwable) {
        Logger2.e(error)
        loadingLiveData.value = false
        stateLiveData.value = State.ERROR_REMOVING
    }

    /**
     * Check if the local account information currently contains a valid phone number, and post it to
     * the [phoneNumberLiveData] for consumption by the view.
     */
    fun refreshPhoneNumber() {
        // An invalid number posts an empty string rather than null.
        phoneNumberLiveData.value = when (deviceUserInfoManager.isUserNumberValid()) {
            true -> PhoneNumberFormatter2.format(deviceUserInfoManager.getUserNumber())
            false -> ""
        }
    }

    fun resetState() {
        // Clears REMOVED so the result is acted on only once.
        stateLiveData.value = State.DEFAULT
    }

    /**
     * Removes the phone number from the account: clears the stored number and its verification
     * flag, signs out of Firebase and refetches the authentication token.
     */
    fun removeNumber() {
        // Both onRemoveSuccess and onRemoveError set loading back to false.
        loadingLiveData.value = true
        // Local data is cleared and Firebase signed out before the token refetch, and none of it
        // is restored if the refetch fails.
        deviceUserInfoManager.setUserPhoneNumber(null)
        deviceUserInfoManager.setVerificationFlag(false)
        FirebaseAuth.getInstance().signOut()
        // retry(3) allows up to four attempts. Results are observed on the main thread because the
        // handlers set LiveData.value.
        val disposable = authenticationManager.refetchToken()
            .retry(3)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onRemoveSuccess, this::onRemoveError)
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    /**
     * Content States for this Fragment
     *
     * [ERROR_REMOVING]: removing the phone number failed.
     *
     * [REMOVED]: the phone number was removed without error.
     *
     * [DEFAULT]: no pending result to act on.
     */
    enum class State {
        ERROR_REMOVING,
        REMOVED,
        DEFAULT
    }
}
