/*
 * Drives a two-option subscription paywall: it keeps a monthly/annual choice, shows both prices
 * with an annual savings percentage, runs the purchase, and then routes the screen by where the
 * paywall was opened from. Construction selects monthly and waits up to four seconds for
 * premiumManager.prices before updatePrices fills the texts. initFromSource must be called before
 * purchase, because source is read for logging and routing. purchase resolves the chosen product
 * through the upsellType mapping, runs billing off the main thread and reports loading, error,
 * navigation or close through LiveData.
 */
package com.quavidex.stingray.features.onboarding.upsell

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import com.quavidex.stingray.NavGraphDirections
import com.quavidex.stingray.SettingsDirections
import com.quavidex.stingray.features.utils.Resource
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.AppsFlyerManager
import com.quavidex.stingray.manager.HolidayPromoManager
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.manager.PremiumManagerError
import com.quavidex.stingray.manager.RemoteConfigManager
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellView
import com.quavidex.stingray.util.analytics.Parameters
import com.quavidex.stingray.util.logScreenViewWithSource
import com.quavidex.stingray.util.logUserActionWithSource
import com.webascender.callerid.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class PaywallViewModel(
    private val context: Context,
    private val remoteConfigManager: RemoteConfigManager,
    private val holidayPromoPremiumManager: HolidayPromoManager,
    private val premiumManager: PremiumManager,
    private val analyticsManager: AnalyticsTracker,
    private val appsFlyerManager: AppsFlyerManager
) : ViewModel() {

    /**
     * Set only by initFromSource. purchase and emitPostPurchaseEvent read it, so calling either
     * one first throws UninitializedPropertyAccessException.
     */
    lateinit var source: Source
    private var monthly = false

    val monthlySelected = MutableLiveData<Boolean>()
    val annualSelected = MutableLiveData<Boolean>()

    val monthlyPriceText = MutableLiveData<String>()
    val annualPriceText = MutableLiveData<String>()
    val savingsText = MutableLiveData<String>()

    val navigationEvent = MutableLiveData<Resource<NavDirections>>()
    val closeEvent = MutableLiveData<Resource<Unit>>()
    val loading = MutableLiveData<Resource<Boolean>>()
    val errorMessage = MutableLiveData<Resource<Int>>()

    private val disposables = CompositeDisposable()
    /**
     * Fixed at SOFT_PAYWALL2, which the subscription getters map to MONTHLY_NO_TRIAL_PRICE_INC and
     * ANNUAL_NO_TRIAL_PRICE_INC.
     */
    private val upsellType: SubscriptionUpsellView.UpsellType = SubscriptionUpsellView.UpsellType.SOFT_PAYWALL2
    private val placement = "soft_paywall"

    init {
        setMonthlySelected(true)

        // If no price arrives within 4000 ms, the timeout fires the error callback. Both callbacks
        // call updatePrices, so the price texts are filled either way.
        premiumManager.prices
            .timeout(4000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { onPricesLoaded() },
                { onPricesLoadFailed(it) }
            )
    }

    /**
     * Runs after a successful or already-owned purchase. Onboarding goes to the success screen and
     * settings to the global error-validation destination. Call-details, call-screener-disable and
     * block close the paywall, and any other source emits nothing.
     */
    private fun emitPostPurchaseEvent() {
        when (source) {
            Source.ONBOARDING -> {
                navigationEvent.value = Resource(
                    NavGraphDirections.Success(
                        R.string.success,
                        R.string.success_description,
                        R.drawable.ic_onboarding_success
                    )
                )
            }
            Source.SETTINGS -> {
                navigationEvent.value = Resource(SettingsDirections.actionGlobalErrorValidation())
            }
            Source.CALL_DETAILS,
            Source.CALL_SCREENER_DISABLE,
            Source.BLOCK ->
                closeEvent.value = Resource(Unit)
            else -> {}
        }
    }

    /**
     * Builds the event name from the period (subscribe_monthly or subscribe_yearly) and the type
     * from whether a trial is included. It sends the same pair to analytics and AppsFlyer under
     * the soft_paywall placement.
     */
    private fun trackSubscription(subscription: PremiumManager.Subscription) {
        val product = if (subscription.isMonthly()) "subscribe_monthly" else "subscribe_yearly"
        val type = if (subscription.isWithTrial()) "trial" else "subscribe"
        analyticsManager.logEventWithParameters(
            "user_action",
            Parameters.Builder.create()
                .setName(product)
                .setType(type)
                .setScreen(placement)
                .build()
        )

        appsFlyerManager.logAdClick(product, type, placement)
    }

    /**
     * Keeps the two selection LiveData values opposite each other and the monthly field in step.
     * init calls it with true, so monthly starts selected.
     */
    private fun setMonthlySelected(value: Boolean) {
        monthlySelected.value = value
        annualSelected.value = !value
        monthly = value
    }

    /**
     * Each price falls back to a remote-config string when premiumManager has no price for that
     * subscription. The savings figure is parsed from the same strings.
     */
    private fun updatePrices() {
        val monthlyPrice = premiumManager.getPriceForSubscription(monthlySubscription)?.price ?: remoteConfigManager.getString("premium_monthly_price")
        val annualPrice = premiumManager.getPriceForSubscription(annualSubscription)?.price ?: remoteConfigManager.getString("premium_annual_price")

        monthlyPriceText.value = context.getString(R.string.premium_per_month, monthlyPrice)
        annualPriceText.value = context.getString(R.string.premium_per_year, annualPrice)

        try {
            // Removes commas and the first character, e.g. "$1,199.99" becomes 1199.99. Text that
            // is still not numeric yields null, and savingsText is then left unchanged.
            val monPrice = monthlyPrice.replace(",", "").substring(1).toDoubleOrNull()
            val annPrice = annualPrice.replace(",", "").substring(1).toDoubleOrNull()

            if (monPrice != null && annPrice != null) {
                // compute percentage
                val percentage = 100.0 - (annPrice / (monPrice * 12)) * 100.0
                savingsText.value = context.getString(R.string.saving_percentage, percentage.roundToInt())
            }
        } catch (e: Exception) {
            // An empty price string makes substring(1) throw. The exception is only logged, and
            // savingsText keeps its previous value.
            Timber.d("Percentage calculation error")
        }
    }

    private fun onPricesLoaded() {
        updatePrices()
    }

    private fun onPricesLoadFailed(e: Throwable) {
        updatePrices()
    }

    /**
     * Logs the tap with the source. It then either accepts the caller's alreadyPurchased flag or
     * starts billing for the product that matches the current monthly field.
     */
    fun purchase(activity: Activity, alreadyPurchased: Boolean = false) {
        analyticsManager.logUserActionWithSource(
            if (monthly) "subscribe_monthly" else "subscribe_yearly",
            "purchase_drawer",
            source.name
        )

        // Skips billing and trackSubscription. Premium is marked active locally and routing
        // happens at once.
        if (alreadyPurchased) {
            premiumManager.setPremiumActive(true)
            emitPostPurchaseEvent()
            return
        }

        val subscription = if (monthly) monthlySubscription else annualSubscription
        trackSubscription(subscription)

        // Cleared in both onPurchaseSuccess and onPurchaseError, so the indicator stays up for the
        // whole billing call.
        loading.value = Resource(true)
        val disposable = premiumManager.purchase(activity, subscription)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onPurchaseSuccess() },
                { onPurchaseError(it) }
            )
        disposables.add(disposable)
    }

    private fun onPurchaseSuccess() {
        loading.value = Resource(false)
        emitPostPurchaseEvent()
    }

    /**
     * A PremiumManagerError marked as user-canceled is only logged. Any other failure, including
     * throwables of other types, shows the default subscription error message.
     */
    private fun onPurchaseError(e: Throwable) {
        loading.value = Resource(false)
        if ((e as? PremiumManagerError)?.isUserCanceled() == true) {
            Timber.e(e as? PremiumManagerError)
        } else {
            errorMessage.value = Resource(R.string.premium_subscription_default_error_message)
        }
    }

    /**
     * Returns the holiday promo's first annual subscription when isUpsellEligible holds and such a
     * subscription exists. Otherwise it maps upsellType to a fixed product, so each new UpsellType
     * needs a branch in this exhaustive when.
     */
    private val annualSubscription: PremiumManager.Subscription
        get() {
            if (isUpsellEligible) {
                val promoSubscription = holidayPromoPremiumManager.subscriptions.firstOrNull { it.isAnnual() }
                if (promoSubscription != null) return promoSubscription
            }

            return when (upsellType) {
                SubscriptionUpsellView.UpsellType.SOFT_PAYWALL -> PremiumManager.Subscription.ANNUAL_NO_TRIAL_PRICE_INC
                SubscriptionUpsellView.UpsellType.SOFT_PAYWALL2 ->  PremiumManager.Subscription.ANNUAL_NO_TRIAL_PRICE_INC
                SubscriptionUpsellView.UpsellType.SOFT_PAYWALL_WINBACK -> PremiumManager.Subscription.ANNUAL_PRICE_INC_TRIAL_PERIOD_EXP
                SubscriptionUpsellView.UpsellType.UPSELL -> PremiumManager.Subscription.ANNUAL_PRICE_INC_TRIAL_PERIOD_EXP
                SubscriptionUpsellView.UpsellType.UPSELL_PROMO -> PremiumManager.Subscription.ANNUAL_NO_TRIAL_PRICE_INC
            }
        }

    private val isUpsellEligible: Boolean
        get() = upsellType == SubscriptionUpsellView.UpsellType.UPSELL && holidayPromoPremiumManager.isPromoAvailable()

    /**
     * Follows the same promo-then-mapping order as annualSubscription, using the first monthly
     * promo subscription. UPSELL_PROMO maps to MONTHLY_PROMO here but to a no-trial annual product
     * there.
     */
    private val monthlySubscription: PremiumManager.Subscription
        get() {
            if (isUpsellEligible) {
                val promoSubscription = holidayPromoPremiumManager.subscriptions.firstOrNull { it.isMonthly() }
                if (promoSubscription != null) return promoSubscription
            }

            return when (upsellType) {
                SubscriptionUpsellView.UpsellType.SOFT_PAYWALL -> PremiumManager.Subscription.MONTHLY_NO_TRIAL_PRICE_INC
                SubscriptionUpsellView.UpsellType.SOFT_PAYWALL2 -> PremiumManager.Subscription.MONTHLY_NO_TRIAL_PRICE_INC
                SubscriptionUpsellView.UpsellType.SOFT_PAYWALL_WINBACK -> PremiumManager.Subscription.MONTHLY_PRICE_INC_TRIAL_PERIOD_EXP
                SubscriptionUpsellView.UpsellType.UPSELL -> PremiumManager.Subscription.MONTHLY_PRICE_INC_TRIAL_PERIOD_EXP
                SubscriptionUpsellView.UpsellType.UPSELL_PROMO -> PremiumManager.Subscription.MONTHLY_PROMO
            }
        }

    fun selectMonthly() {
        setMonthlySelected(true)
    }

    fun selectAnnual() {
        setMonthlySelected(false)
    }

    /**
     * The screen view is logged with the lowercase source name, while purchase logs source.name
     * unchanged.
     */
    fun initFromSource(source: Source) {
        this.source = source

        val sourceName = source.name.lowercase()
        analyticsManager.logScreenViewWithSource("purchase_drawer", sourceName)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
