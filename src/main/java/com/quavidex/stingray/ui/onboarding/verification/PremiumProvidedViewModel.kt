/*
 * Holds the state for a screen that reads and changes two call-blocking settings through the user
 * settings manager and reports each change to the analytics tracker. Dependencies are
 * field-injected during construction, so every member is ready once the constructor returns. The
 * subscription status comes from an Rx stream started by loadSubscriptionStatus and lands in
 * subscriptionStatus, whose disposable is held until onCleared.
 */
package com.quavidex.stingray.ui.onboarding.verification

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.viewmodel.Injector
import com.quavidex.stingray.HiyaApplication
import com.quavidex.stingray.data.pref.ClientPreferences
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.manager.SelectManager
import com.quavidex.stingray.manager.UserSettingsManager
import com.quavidex.stingray.manager.AnalyticsTracker
import app.logging.Logger2
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class PremiumProvidedViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Stays null until the first value from loadSubscriptionStatus arrives; only this class can
     * write it.
     */
    var subscriptionStatus: String? = null
        private set

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    @Inject
    lateinit var preferenceStore: ClientPreferences

    @Inject
    lateinit var compositeDisposable: CompositeDisposable

    @Inject
    lateinit var premiumManager: PremiumManager

    @Inject
    lateinit var selectManager: SelectManager

    @Inject
    lateinit var deviceUserInfoManager: UserSettingsManager

    init {
        // Runs before any lateinit field is read; reading one earlier would throw
        // UninitializedPropertyAccessException.
        Injector.get(application).inject(this)
    }

    fun optInTracking(settingStatus: Boolean) {
        // The same flag drives the fraud/scam action and then setTrackingEnabled, in that order.
        deviceUserInfoManager.applyFraudScamAction(
            getApplication<HiyaApplication>().applicationContext,
            settingStatus
        )
        analyticsManager.setTrackingEnabled(settingStatus)
    }

    fun optOutTracking(settingStatus: Boolean) {
        deviceUserInfoManager.applySpamCallAction(
            getApplication<HiyaApplication>().applicationContext,
            settingStatus
        )
        analyticsManager.setTrackingDisabled(settingStatus)
    }

    fun loadSubscriptionStatus() {
        // Work runs on the IO scheduler and results arrive on the main thread; each call adds
        // another subscription alongside earlier ones, and all stay live until onCleared.
        compositeDisposable.add(
            premiumManager.observeSubscriptionStatus()
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe({ this.storeSubscriptionStatus(it) }, { this.logError(it) })
        )
    }

    private fun storeSubscriptionStatus(status: String) {
        subscriptionStatus = status
    }

    private fun logError(error: Throwable) {
        Logger2.error(error)
    }

    override fun onCleared() {
        // clear disposes every subscription added in loadSubscriptionStatus, so no callback writes
        // subscriptionStatus after the view model is gone.
        compositeDisposable.clear()
        super.onCleared()
    }

    /**
     * Null when selectManager has no selectInfo.
     */
    val selectedPlanName: String?
        get() = selectManager.selectInfo?.partnerDisplayName

    val isUserInfoComplete: Boolean
        get() = deviceUserInfoManager.isFraudScamCallBlocked(
            getApplication<Application>()
        )

    val isDeviceRegistered: Boolean
        get() = deviceUserInfoManager.isSpamCallBlocked(
            getApplication<Application>()
        )

}
