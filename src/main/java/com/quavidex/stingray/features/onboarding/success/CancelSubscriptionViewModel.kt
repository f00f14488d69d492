/*
 * Backs the cancel-subscription sheet: on creation it logs the screen and loads the subscription
 * SKU in the background, then turns button taps into analytics actions plus LiveData events.
 * Proceed builds an ACTION_VIEW Intent for the Google Play subscription page, falls back to the
 * general account page while the SKU is unknown, and sets proceeded. Because the fragment
 * registers this object as a lifecycle observer, the next onResume after proceeding posts
 * finishEvent, and the sheet closes.
 */
package com.quavidex.stingray.features.onboarding.success

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.util.logAction
import com.quavidex.stingray.util.logScreen
import threading.MainThreadSchedulers as UiSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import background.BackgroundSchedulers as IoSchedulers
import app.logging.Logger2

/**
 * Handles prompting users to cancel their subscription.
 */
class CancelSubscriptionViewModel(
    private var premiumManager: PremiumManager,
    private val analyticsManager: AnalyticsTracker
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Set by onProceedClicked and read in onResume; once true it stays true for the rest of this
     * ViewModel's life.
     */
    private var proceeded: Boolean = false
    /**
     * Null until the fetch succeeds, and stays null if the fetch fails.
     */
    private var subscriptionSku: String? = null

    val intentEvent = MutableLiveData<OneTimeValue<Intent>>()
    val finishEvent = MutableLiveData<OneTimeValue<Unit>>()

    private val disposables = CompositeDisposable()

    init {
        analyticsManager.logScreen("cancel_sub_drawer")
        subscribeToSku()
    }

    private fun subscribeToSku() {
        // The fetch runs on the IO scheduler and its result is delivered on the main thread, so
        // onSkuLoaded writes subscriptionSku on the same thread that reads it in onProceedClicked.
        disposables.add(
            premiumManager
                .fetchSubscriptionSku()
                .observeOn(UiSchedulers.main())
                .subscribeOn(IoSchedulers.io())
                .subscribe(::onSkuLoaded, ::logSkuError)
        )
    }

    private fun onSkuLoaded(sku: String) {
        subscriptionSku = sku
    }

    private fun logSkuError(ex: Throwable) {
        Logger2.logError(ex)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Does nothing on the first resume; only a resume after proceeding closes the sheet.
        if (proceeded) {
            finishEvent.value = OneTimeValue(Unit)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing drops a pending SKU fetch so its callbacks no longer run after the ViewModel
        // is cleared.
        disposables.dispose()
    }

    fun onSkipClicked() {
        analyticsManager.logAction("skip", "cancel_sub_drawer")
        finishEvent.value = OneTimeValue(Unit)
    }

    fun onProceedClicked() {
        analyticsManager.logAction("proceed", "cancel_sub_drawer")
        // For a loaded SKU s the URI is …/subscriptions?sku=s&package=…, the page for that
        // subscription; a tap before the fetch completes, or after it failed, gets the general
        // account page instead.
        val intent = if (subscriptionSku != null) {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(
                    "https://play.google.com/store/account/subscriptions?" +
                        "sku=$subscriptionSku&package=com.webascender.callerid"
                )
            )
        } else {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(
                    "https://play.google.com/store/account?" +
                        "utm_source=google&utm_medium=account&utm_campaign=my-account"
                )
            )
        }
        // Set before emitting the Intent so that the resume after returning from the started
        // activity already sees it.
        proceeded = true
        intentEvent.value = OneTimeValue(intent)
    }
}
