/*
 * Decides whether to show a holiday subscription promo dialog, and shows it, using remote config
 * flags, install age, premium state and a per-day popup count kept in AppPreferences.
 * showPromoIfEligible loads products, then on the main thread finds the monthly and annual promo
 * products and shows HolidayPromoDialog. Each display raises the daily count that
 * canShowPromoToday compares against the remote limit. The companion fields are process-wide, so
 * once promoDisplayed is set, isPromoAvailable is true for any non-premium user whatever the
 * config says.
 */
package com.quavidex.stingray.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.quavidex.stingray.data.pref.AppPreferences
import com.quavidex.stingray.manager.PremiumManager.Product
import com.quavidex.stingray.manager.PremiumManager.Subscription
import com.quavidex.stingray.util.ActivityUtils
import com.quavidex.stingray.util.StickyEventBus
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit
import timber.log.Timber as Logger
import app.viewmodel.AppSchedulers

class HolidayPromoManager(private val context: Context,
                          private val remoteConfigManager: RemoteConfigManager,
                          private val premiumManager: PremiumManager,
                          private val commonSharedPreferences: AppPreferences,
                          private val sticky: StickyEventBus) {

    companion object {

        private var promoDisplayed = false

        var cachedInstallDays: Long? = null

        /**
         * Only true suppresses the promo, because isEligibleForPromo treats null as false.
         */
        var promoShown: Boolean? = null
    }

    private var promoDialog: HolidayPromoDialog? = null

    /**
     * Posted when the app was opened from a holiday promo link.
     */
    class HolidayPromoClickedEvent

    val subscriptions = listOf(
            Subscription.HIYA_PREMIUM_MONTHLY_HOLIDAY_PROMO,
            Subscription.HIYA_PREMIUM_YEARLY_HOLIDAY_PROMO
    )

    fun isPromoAvailable(): Boolean {
        if (promoDisplayed && !premiumManager.isPremium()) return true
        if (!remoteConfigManager.getBoolean("holiday_promo_enabled")) return false
        if (isEligibleForPromo()) return false
        // Example: installed 10 days ago with a minimum of 7 gives 10 >= 7, so the promo is
        // available.
        return daysSinceInstall() >= remoteConfigManager.getLong("holiday_promo_min_days_installed")
    }

    fun canShowPromoToday(): Boolean {
        if (!isPromoAvailable()) return false

        val promoTimeSinceLastChecked = System.currentTimeMillis() - commonSharedPreferences.getHolidayPromoPopupsLastReset()

        // A stored zero means the window was never started. After more than 24 hours the window
        // restarts with a count of 0 and the popup is allowed. Otherwise, with a max of 3, a count
        // of 2 returns true and a count of 3 returns false.
        if (commonSharedPreferences.getHolidayPromoPopupsLastReset() == 0L || promoTimeSinceLastChecked > TimeUnit.DAYS.toMillis(1L)) {
            commonSharedPreferences.setHolidayPromoPopupsLastReset(System.currentTimeMillis())
            commonSharedPreferences.setHolidayPromoPopupsTodayCount(0)
            return true
        }

        return commonSharedPreferences.getHolidayPromoPopupsTodayCount() < remoteConfigManager.getLong("holiday_promo_popups_max_per_day")
    }

    fun daysSinceInstall(): Long {
        val installTime = try {
            context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
        } catch (e: Throwable) {
            // If the package lookup fails, the install time is taken as now, which gives 0 days
            // unless a cached value applies.
            logError(e)
            System.currentTimeMillis()
        }

        // The cached day count is used only while the app is the default dialer, and when present
        // it overrides the computed value.
        val days = if (ActivityUtils.isDefaultDialer(context)) cachedInstallDays else null
        return days ?: TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - installTime)
    }

    // False when promoShown is true, or when the user is not premium and has an empty purchase list.
    fun isEligibleForPromo(): Boolean {
        val promoWasPreviouslyShown = promoShown ?: false
        if (promoWasPreviouslyShown) return false
        return premiumManager.isPremium() || premiumManager.getPurchases() == null || premiumManager.getPurchases()!!.isNotEmpty()
    }

    fun showPromoIfEligible(activity: Activity) {
        // Completion of loadProducts triggers the product lookup, and errors are only logged.
        premiumManager.loadProducts()
                .observeOn(AppSchedulers.mainThread())
                .subscribe(Action { findAndShowPromo(activity) }, Consumer(this::logError))
    }

    fun handleIntent(intent: Intent) {
        // The value is compared in lowercase, so "TRUE" also matches, and a missing extras bundle
        // gives null so nothing is posted.
        val promoParameter = intent.extras?.getString("holiday_promo")?.lowercase()
        if (promoParameter == "true") {
            sticky.post(HolidayPromoClickedEvent())
        }
    }

    private fun findAndShowPromo(activity: Activity) {
        // Matches each product's sku against the string resource named by the subscription's id,
        // and first throws if no listed subscription is monthly.
        val monthlyPremium = premiumManager.getProducts()?.firstOrNull {
            context.getString(subscriptions.first { it.isMonthly() }.id) == it.sku
        }

        val annualPremium = premiumManager.getProducts()?.firstOrNull {
            context.getString(subscriptions.first { it.isAnnual() }.id) == it.sku
        }

        // If either product is missing, an error is logged and no dialog is shown.
        if (monthlyPremium == null || annualPremium == null) {
            logError(IllegalStateException("Can't find products for holiday promo premium"))
        } else {
            showPromoDialog(activity, monthlyPremium, annualPremium)
        }
    }

    private fun showPromoDialog(activity: Activity, monthlyPremium: Product, annualPremium: Product) {
        // Set before the activity check, so the promo counts as displayed even when the activity
        // is finishing and no dialog appears.
        promoDisplayed = true
        if (activity.isFinishing || activity.isDestroyed) return

        HolidayPromoDialog(activity, monthlyPremium, annualPremium).apply {
            promoDialog = this
            try {
                show()
            } catch (e: Throwable) {
                logError(e)
            }
        }

        // The count rises even if show() threw, because that exception is caught above.
        commonSharedPreferences.setHolidayPromoPopupsTodayCount(commonSharedPreferences.getHolidayPromoPopupsTodayCount() + 1)
    }

    private fun logError(error: Throwable) {
        Logger.e(error)
    }
}
