/*
 * Works out the user's premium subscription state from billing purchases. fromPurchases matches
 * purchase SKUs against the annual and monthly product ids. An active match is reported as
 * SUBSCRIBED, and an inactive one as FREE with hasBeenExpired set. The end time is a fixed period
 * added to the purchase time.
 */
package com.quavidex.stingray.model

import android.content.Context
import androidx.annotation.Keep
import com.quavidex.stingray.manager.PremiumManager.Purchase
import com.quavidex.stingray.manager.PremiumManager.Subscription
import java.util.concurrent.TimeUnit

@Keep
data class SubscriptionInfo(
        val status: Status,
        val subscribed: Long = 0,
        val ends: Long = 0,
        val hasBeenExpired: Boolean = false,
        val type: Type? = null,
        val created: Long = System.currentTimeMillis()) {

    /**
     * This goes negative once ends has passed, and it is recomputed against the clock on every
     * read.
     */
    val timeLeft: Long
        get() = ends - System.currentTimeMillis()

    enum class Status {
        FREE,
        SUBSCRIBED,
    }

    enum class Type {
        MONTHLY,
        ANNUAL
    }

    companion object {
        /**
         * Uses a fixed length per type: ANNUAL adds 365 days (31,536,000,000 ms) and MONTHLY adds
         * 30 days (2,592,000,000 ms). Renewals are not taken into account.
         */
        private fun addPeriod(time: Long, type: Type) = time + when (type) {
            Type.ANNUAL -> TimeUnit.DAYS.toMillis(365)
            Type.MONTHLY -> TimeUnit.DAYS.toMillis(30)
        }

        fun fromPurchases(context: Context,
                          purchases: List<Purchase>,
                          previousPurchases: List<Purchase>): SubscriptionInfo? {
            // The product ids come from the string resources that each Subscription entry points
            // to, so a Context is needed to resolve them.
            val annualSubscriptionIds = Subscription.values()
                    .filter { it.isAnnual }
                    .map { context.getString(it.id) }
            val monthlySubscriptionIds = Subscription.values()
                    .filter { it.isMonthly }
                    .map { context.getString(it.id) }
            val premiumSubscriptionIds = annualSubscriptionIds + monthlySubscriptionIds

            // An active premium purchase takes precedence, so when both an active and an inactive
            // one exist, the result is always SUBSCRIBED.
            val subscribedPurchase = purchases.firstOrNull { it.sku in premiumSubscriptionIds && it.active == true }
            if (subscribedPurchase != null) {
                val subscriptionType = when {
                    subscribedPurchase.sku in annualSubscriptionIds -> Type.ANNUAL
                    subscribedPurchase.sku in monthlySubscriptionIds -> Type.MONTHLY
                    else -> return null
                }
                return SubscriptionInfo(
                        status = Status.SUBSCRIBED,
                        subscribed = subscribedPurchase.time,
                        ends = addPeriod(subscribedPurchase.time, subscriptionType),
                        hasBeenExpired = previousPurchases.firstOrNull {
                            it.active == false && it.sku == subscribedPurchase.sku
                        } != null,
                        type = subscriptionType)
            }

            // Used only when no premium purchase is active. The ends value is still computed from
            // the purchase time, and hasBeenExpired is forced to true.
            val unsubscribedPurchase = purchases.firstOrNull { it.sku in premiumSubscriptionIds && it.active == false }
            if (unsubscribedPurchase != null) {
                val subscriptionType = when {
                    unsubscribedPurchase.sku in annualSubscriptionIds -> Type.ANNUAL
                    unsubscribedPurchase.sku in monthlySubscriptionIds -> Type.MONTHLY
                    else -> return null
                }
                return SubscriptionInfo(
                        status = Status.FREE,
                        subscribed = unsubscribedPurchase.time,
                        ends = addPeriod(unsubscribedPurchase.time, subscriptionType),
                        hasBeenExpired = true,
                        type = subscriptionType)
            }

            // Returned when no purchase has a premium SKU, including when the purchase list is
            // empty.
            return null
        }
    }
}
