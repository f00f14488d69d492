/*
 * Runs the subscription upsell screen: it picks which monthly and annual products apply, loads
 * their prices, runs purchase and restore flows, and reports results to SubscriptionUpsellView.
 * The product choice depends on the view's upsellType and on whether a holiday promo is available.
 * Purchase, restore and call-log work lives in compositeDisposable, which is cleared when the view
 * is marked detached. The price load started in onStop lives in upsellDisposables, which onStart
 * clears. The detached flag stops most result callbacks from reaching the view.
 */
package com.quavidex.stingray.ui.premium.upsell

import app.recyclerview.BaseView
import app.viewmodel.EventTransformer
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.AppsFlyerManager
import com.quavidex.stingray.manager.CallLogManager2
import com.quavidex.stingray.manager.CallScreeningRoleChecker
import com.quavidex.stingray.manager.CallerIdOverlayManager
import com.quavidex.stingray.manager.HolidayPromoManager
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.manager.PremiumManager.Subscription
import com.quavidex.stingray.manager.PremiumManagerError
import com.quavidex.stingray.model.CallLogRawItem
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellView.UpsellType
import com.quavidex.stingray.util.analytics.Parameters
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.viewmodel.AppSchedulers as Schedulers
import app.logging.Logger2
import java.util.concurrent.TimeUnit

class SubscriptionUpsellPresenter(
        private val premiumManager: PremiumManager,
        private val callLogManager: CallLogManager2,
        private val compositeDisposable: CompositeDisposable,
        private val analyticsManager: AnalyticsTracker,
        private val appsFlyerManager: AppsFlyerManager,
        private val callScreeningServiceManager: CallScreeningRoleChecker,
        private val defaultDialerManager: CallerIdOverlayManager,
        private val holidayPromoPremiumManager: HolidayPromoManager
) : BaseView<SubscriptionUpsellView>() {

    /**
     * Set through setDetached; while true, price results and results routed through reportError
     * are dropped.
     */
    private var detached: Boolean = false

    private var upsellDisposables = CompositeDisposable()

    fun onCancelClicked() {
        view.finishWithSuccess()
    }

    fun onSkipClicked() {
        view.finishWithSuccess()
    }

    /**
     * Used by the restore flow: success needs both a null error and premiumManager reporting
     * premium, so a restore that completes without finding a subscription still shows the restore
     * failure.
     */
    private fun onPurchaseResult(error: PremiumManagerError?) {
        if (!detached) {
            if (premiumManager.isPremium && error == null) {
                view.handleSourceClose()
            } else {
                view.showRestoreFailed()
                view.setLoading(false)
            }
        }
    }

    fun onPurchaseSucceeded() {
        // Calls showPurchaseOutcome directly, so unlike reportError it ignores the detached flag.
        showPurchaseOutcome(null)
    }

    fun onCallScreeningRequestResult() {
        showPurchaseOutcome(null)
        callScreeningServiceManager.sendUserFlagsEvent()
    }

    private fun onPricesLoaded() {
        view.setLoading(false)
        showPricesIfAttached()
    }

    private fun onProductsLoadFailed(t: Throwable) {
        view.setLoading(false)
        Logger2.eFormat(t, "Failed to load products/purchases: %s", t.localizedMessage ?: "")
        showPricesIfAttached()
    }

    /**
     * With overrideResponse set, premium is marked active locally and the success path runs
     * without calling refreshPremiumState.
     */
    fun restorePurchases(overrideResponse: Boolean = false) {
        view.setLoading(true)

        if (overrideResponse) {
            premiumManager.setPremiumActive(true)
            onPurchaseResult(null)
        } else {
            compositeDisposable.add(
                    premiumManager
                        .refreshPremiumState()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                onPurchaseResult(null)
                            },
                            {
                                Logger2.e(it)
                                onPurchaseResult(it as PremiumManagerError)
                            }
                        )
            )
        }
    }

    fun purchaseAnnual(overrideResponse: Boolean) {
        view.setLoading(true)
        startPurchase(getAnnualSubscription(), overrideResponse)
    }

    fun purchaseMonthly(overrideResponse: Boolean) {
        view.setLoading(true)
        startPurchase(getMonthlySubscription(), overrideResponse)
    }

    fun onGetStarted() {
        // The overlay is switched on only when both the in-call UI and the overlay are already
        // reported active; the style change is logged before the view moves to its subscribe step.
        if (defaultDialerManager.isInCallUiEnabled() && defaultDialerManager.isOverlayActive()) {
            defaultDialerManager.setOverlayEnabled(true)
            analyticsManager.logEventWithParameters("caller_id_style_change", Parameters.Builder()
                    .setStyle("fullscreen")
                    .setSource("onboard_get_started")
                    .build()
            )
            view.onSubscribeClicked()
        } else {
            view.finishWithSuccess()
        }
    }

    fun setDetached(detached: Boolean) {
        this.detached = detached
        // Clearing disposes pending purchase, restore and call-log subscriptions so their
        // callbacks do not run after detaching; upsellDisposables is left alone here.
        if (detached) compositeDisposable.clear()
    }

    override fun onStart() { upsellDisposables.clear() }

    override fun onStop() {
        view.setLoading(true)

        // Both the price fetch and the premium-state refresh must finish within 4000 ms in total;
        // the refresh is resubscribed up to two more times on error. A timeout or remaining error
        // goes to onProductsLoadFailed, and either outcome ends in showPricesIfAttached, so prices
        // premiumManager already holds can still be shown.
        upsellDisposables.add(
                Completable
                        .mergeArray(
                            premiumManager.getPrices(),
                            premiumManager.refreshPremiumState().retry(2)
                        )
                        .timeout(4000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ onPricesLoaded() }, { onProductsLoadFailed(it) })
        )
    }

    private fun onCallLogLoaded(rawCallLog: CallLogRawItem?) {
        view.setLoading(false)
        view.openCallerLookup(rawCallLog)
    }

    private fun onCallLogLoadFailed(t: Throwable) {
        Logger2.e(t)
        view.setLoading(false)
        // A failed load still opens caller lookup, just with no call log entry.
        view.openCallerLookup(null)
    }

    fun isUpsellEligible(): Boolean {
        // Promo products apply only to the plain UPSELL type, and only while HolidayPromoManager
        // reports a promo available.
        return view.upsellType == UpsellType.UPSELL && holidayPromoPremiumManager.isPromoAvailable()
    }

    fun getMonthlySubscription(): Subscription {
        if (isUpsellEligible()) {
            // The promo subscription list must contain a monthly entry; otherwise the !! throws
            // NullPointerException.
            return holidayPromoPremiumManager.subscriptions.find { it.isMonthly() }!!
        } else {
            // Without a promo the type decides the product; for example SOFT_PAYWALL2 yields
            // MONTHLY_NO_TRIAL_PRICE_INC and UPSELL yields MONTHLY_PRICE_INC_TRIAL_PERIOD_EXP.
            return when (view.upsellType) {
                UpsellType.UPSELL -> Subscription.MONTHLY_PRICE_INC_TRIAL_PERIOD_EXP
                UpsellType.UPSELL_PROMO -> Subscription.MONTHLY_PROMO
                UpsellType.SOFT_PAYWALL -> Subscription.MONTHLY_NO_TRIAL_PRICE_INC
                UpsellType.SOFT_PAYWALL2 -> Subscription.MONTHLY_NO_TRIAL_PRICE_INC
                UpsellType.SOFT_PAYWALL_WINBACK -> Subscription.MONTHLY_PRICE_INC_TRIAL_PERIOD_EXP
            }
        }
    }

    private fun getAnnualSubscription(): Subscription {
        if (isUpsellEligible()) {
            // Same rule as the monthly case: the promo list must contain an annual entry or this
            // throws.
            return holidayPromoPremiumManager.subscriptions.find { it.isAnnual() }!!
        } else {
            return when (view.upsellType) {
                UpsellType.UPSELL -> Subscription.ANNUAL_PRICE_INC_TRIAL_PERIOD_EXP
                // UPSELL_PROMO maps here to ANNUAL_NO_TRIAL_PRICE_INC, while its monthly
                // counterpart is MONTHLY_PROMO.
                UpsellType.UPSELL_PROMO -> Subscription.ANNUAL_NO_TRIAL_PRICE_INC
                UpsellType.SOFT_PAYWALL -> Subscription.ANNUAL_NO_TRIAL_PRICE_INC
                UpsellType.SOFT_PAYWALL2 -> Subscription.ANNUAL_NO_TRIAL_PRICE_INC
                UpsellType.SOFT_PAYWALL_WINBACK -> Subscription.ANNUAL_PRICE_INC_TRIAL_PERIOD_EXP
            }
        }
    }

    fun loadLatestCallLog() {
        view.setLoading(true)

        compositeDisposable.add(
                callLogManager
                        .getLatestRawCallLog(true)
                        .compose(EventTransformer())
                        .subscribe({ onCallLogLoaded(it) }, { onCallLogLoadFailed(it) })
        )
    }

    private fun startPurchase(subscription: Subscription, overrideResponse: Boolean) {
        // The override path skips tracking and the store purchase, marks premium active and
        // reports success through reportError(null).
        if (overrideResponse) {
            premiumManager.setPremiumActive(true)
            reportError(null)
        } else {
            // The attempt is logged before the purchase starts, so it is counted even if the
            // purchase later fails or is cancelled.
            trackSubscriptionAttempt(subscription)

            compositeDisposable.add(
                    premiumManager
                        .purchase(view.hostActivity, subscription)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ onPurchaseComplete() }, { onPurchaseFailed(it) })
            )
        }
    }

    private fun onPurchaseComplete() {
        reportError(null)
    }

    private fun onPurchaseFailed(throwable: Throwable) {
        val error = throwable as PremiumManagerError
        // Reportable errors are logged here and shown by showPurchaseOutcome; a cancel by the
        // user only clears loading.
        if (error.isReportable()) Logger2.e(error)
        reportError(error)
    }

    private fun trackSubscriptionAttempt(product: Subscription) {
        // Any product that is not monthly counts as yearly; a monthly product with a trial logs
        // category "subscribe_monthly" with type "trial".
        val category = if (product.isMonthly()) "subscribe_monthly" else "subscribe_yearly"
        val purchaseType = if (product.isWithTrial()) "trial" else "subscribe"

        analyticsManager.logEventWithParameters("user_action", Parameters.Builder.create()
            .setCategory(category)
            .setType(purchaseType)
            .setSource(view.analyticsScreenName).build())

        // The same category, type and screen name are also passed to appsFlyerManager.logAdClick.
        appsFlyerManager.logAdClick(category, purchaseType, view.analyticsScreenName)
    }

    fun checkSubscriptionExpiry() {
        // An expired subscription goes straight to the success outcome and closes the source;
        // otherwise the view starts its purchase flow.
        if (premiumManager.subscriptionInfo.hasBeenExpired) {
            onPurchaseSucceeded()
        } else {
            view.startPurchase()
        }
    }

    private fun showPricesIfAttached() {
        if (detached) return
        refreshPricesIfReady()
    }

    private fun refreshPricesIfReady() {
        // Passed to showPrices as true only when the subscription has not expired and at least one
        // of the two chosen products has a trial.
        val wasTrialEligible = !premiumManager.subscriptionInfo.hasBeenExpired && (getMonthlySubscription().isWithTrial() || getAnnualSubscription().isWithTrial())
        val monthlyPrice = premiumManager.getPrice(getMonthlySubscription())
        val annualPrice = premiumManager.getPrice(getAnnualSubscription())

        // Prices are shown only when both are available; if either is null the error is logged and
        // showPrices is not called.
        if (monthlyPrice != null && annualPrice != null) {
            view.showPrices(monthlyPrice, annualPrice, wasTrialEligible)
        } else {
            Logger2.e(IllegalStateException("Premium manager returned null for prices."))
        }
    }

    private fun reportError(error: PremiumManagerError?) {
        if (detached) return
        showPurchaseOutcome(error)
    }

    private fun showPurchaseOutcome(error: PremiumManagerError?) {
        view.setLoading(false)
        // A null error means success and closes the source; a non-reportable error only clears
        // loading.
        if (error == null) {
            view.handleSourceClose()
        } else if (error.isReportable()) {
            view.showDefaultError()
        }
    }

    companion object
}
