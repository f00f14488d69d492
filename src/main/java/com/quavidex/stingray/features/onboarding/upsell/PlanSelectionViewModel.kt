/*
 * Backs an onboarding plan-selection step that toggles between monthly and annual options, shows
 * one monthly price and decides where Continue leads. The init block selects monthly, logs the
 * screen view and waits up to four seconds for store prices. onContinue sends the monthly choice
 * to the premium plan sheet, and the other choice to caller-ID setup or a close event.
 */
package com.quavidex.stingray.features.onboarding.upsell

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import com.quavidex.client.callerid.ui.service.CallEventReceiver
import com.quavidex.stingray.features.utils.Resource
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.CallerIdOverlayManager
import com.quavidex.stingray.manager.HolidayPromoManager
import com.quavidex.stingray.manager.PaywallManager
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.manager.RemoteConfigManager
import com.quavidex.stingray.util.ClipboardUtil
import com.quavidex.stingray.util.logScreenView
import com.quavidex.stingray.util.logUserAction
import com.webascender.callerid.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class PlanSelectionViewModel(
    holidayPromoPremiumManager: HolidayPromoManager,
    private val context: Context,
    private val remoteConfigManager: RemoteConfigManager,
    private val premiumManager: PremiumManager,
    private val paywallManager: PaywallManager,
    private val analyticsManager: AnalyticsTracker,
    private val defaultDialerManager: CallerIdOverlayManager
) : ViewModel() {

    /**
     * Chosen once at construction: the holiday promo product when a promo is available, otherwise
     * MONTHLY_PRICE_INC. updatePrice reads only this value, so toggling options does not change
     * priceText.
     */
    private val selectedSubscription: PremiumManager.Subscription = if (holidayPromoPremiumManager.isPromoAvailable()) PremiumManager.Subscription.HIYA_PREMIUM_MONTHLY_HOLIDAY_PROMO else PremiumManager.Subscription.MONTHLY_PRICE_INC
    private var monthlySelected = true

    val priceText = MutableLiveData<String>()
    val annualOption = MutableLiveData<OptionState>()
    val monthlyOption = MutableLiveData<OptionState>()

    val navigationEvent = MutableLiveData<Resource<NavDirections>>()
    val closeEvent = MutableLiveData<Resource<Unit>>()

    init {
        setMonthlySelected(true)

        // On a timeout after 4000 ms or any error, the failure callback still calls updatePrice,
        // which then uses the remote-config fallback.
        premiumManager.prices
            .timeout(4000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { onPricesLoaded() },
                { onPricesLoadFailed(it) }
            )

        analyticsManager.logScreenView("plan_selection")
    }

    private fun onPricesLoaded() {
        updatePrice()
    }

    private fun onPricesLoadFailed(e: Throwable) {
        updatePrice()
    }

    /**
     * Builds mirrored OptionStates: the selected option gets the checked box and blue styles, and
     * the other gets the unchecked box with grey and black styles. The plain field copy is what
     * onContinue reads.
     */
    private fun setMonthlySelected(selected: Boolean) {
        monthlyOption.value = OptionState(
            imageResId = if (selected) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_unchecked,
            titleTextStyleResId = if (selected) R.style.RobotoBold_20_Blue else R.style.RobotoBold_20_Grey10,
            subtitleTextStyleResId = if (selected) R.style.RobotoBold_16_Blue else R.style.RobotoBold_16_Black
        )
        annualOption.value = OptionState(
            imageResId = if (selected) R.drawable.ic_checkbox_unchecked else R.drawable.ic_checkbox_checked,
            titleTextStyleResId = if (selected) R.style.RobotoBold_20_Grey10 else R.style.RobotoBold_20_Blue,
            subtitleTextStyleResId = if (selected) R.style.RobotoBold_16_Black else R.style.RobotoBold_16_Blue
        )
        monthlySelected = selected
    }

    private fun updatePrice() {
        // Falls back to the remote-config monthly price string when premiumManager has no price
        // for selectedSubscription.
        val price = premiumManager.getPriceForSubscription(selectedSubscription)?.price ?: remoteConfigManager.getString("premium_monthly_price")

        priceText.value = context.getString(R.string.premium_per_month, price)
    }

    fun selectMonthly() {
        setMonthlySelected(true)
    }

    fun selectAnnual() {
        setMonthlySelected(false)
    }

    fun onContinue() {
        // Enables the CallEventReceiver component before any branch runs, so it is switched on
        // whichever option is chosen.
        ClipboardUtil.setComponentEnabled(context, CallEventReceiver::class.java, true)
        var navDirections: NavDirections? = null
        if (monthlySelected) {
            // The monthly choice does not buy anything here. It only opens the premium plan sheet
            // with source ONBOARDING, where PaywallViewModel handles the purchase.
            analyticsManager.logUserAction("subscribe", "plan_selection")
            navDirections = UpsellFragmentDirections.actionToPremiumPlanBottomSheet(Source.ONBOARDING)
        } else {
            // The other option is logged as "basic" and skips purchase. The paywall flag is set
            // before either follow-up.
            analyticsManager.logUserAction("basic", "plan_selection")
            paywallManager.setPaywallFlag(true)
            // With the overlay preference off, the user is sent to enable caller ID. Otherwise a
            // close event is emitted and navDirections stays null.
            if (!defaultDialerManager.isOverlayPreferenceOn()) {
                navDirections = UpsellFragmentDirections.actionUpsellFragmentToEnableCallerIdFragment()
            } else {
                closeEvent.value = Resource(Unit)
            }
        }
        // Null only in the close branch, so exactly one of navigationEvent or closeEvent is
        // emitted per call.
        navDirections?.let { navigationEvent.value = Resource(it) }
    }
}
