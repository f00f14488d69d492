/*
 * Grants and tracks a time-limited premium promotion, stored in encrypted user preferences as a
 * start time in millis and a duration in minutes. An intent carrying a matching token activates
 * it: the values are saved, premium and user-flags events are posted, and three WorkManager jobs
 * are scheduled for before, at and after the end. isPromoActive and isPromoExpired compare elapsed
 * time with the stored duration. deactivatePromo zeroes the duration, and clearPromo removes both
 * values.
 */
package com.quavidex.stingray.manager

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.quavidex.stingray.data.pref.AppPreferences2
import com.quavidex.stingray.notification.PromoPremiumManagerWorker
import com.quavidex.stingray.util.ActivityUtils
import com.quavidex.stingray.util.RxEventBus
import com.quavidex.stingray.util.StickyEventBus
import app.logging.Logger2
import java.util.concurrent.TimeUnit

class PromoPremiumScheduler(
    private val context: Context,
    private val encryptedUserSharedPreferences: AppPreferences2,
    private val sticky: StickyEventBus,
    private val rxEventBus: RxEventBus
) {

    private fun cancelScheduledNotifications() {
        WorkManager.getInstance(context).cancelAllWorkByTag(NOTIFY_WORK_PRE_TAG)
        WorkManager.getInstance(context).cancelAllWorkByTag(NOTIFY_WORK_POST_TAG)
        WorkManager.getInstance(context).cancelAllWorkByTag(NOTIFY_WORK_EXPIRED_TAG)
    }

    /**
     * The post notice fires after the end: duration plus 1 minute on tablets, or plus 1440 minutes
     * on phones. For example, 10080 gives 10081 or 11520.
     */
    private fun getPostNotificationDelay(): Long {
        return if (ActivityUtils.isTablet(context)) {
            getDurationMinutes()!! + 1
        } else {
            getDurationMinutes()!! + TimeUnit.DAYS.toMinutes(1)
        }
    }

    /**
     * The pre notice fires before the end. With a duration of 10080 it comes at 10079 minutes on
     * tablets or 8640 on phones.
     */
    private fun getPreNotificationDelay(): Long {
        return if (ActivityUtils.isTablet(context)) {
            getDurationMinutes()!! - 1
        } else {
            getDurationMinutes()!! - TimeUnit.DAYS.toMinutes(1)
        }
    }

    private fun enqueueNotification(tag: String, data: Data, delay: Long) {
        Logger2.withTag("PromoPremiumManagerLog").log("Scheduling notification $tag with delay of $delay min")
        // Unique work with REPLACE cancels any pending job of the same name, so reactivating
        // reschedules instead of duplicating. The constraints ask for no battery, storage,
        // charging or idle condition.
        WorkManager.getInstance(context)
            .beginUniqueWork(
                tag,
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.Builder(PromoPremiumManagerWorker::class.java)
                    .setInitialDelay(delay, TimeUnit.MINUTES)
                    .setInputData(data)
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiresBatteryNotLow(false)
                            .setRequiresStorageNotLow(false)
                            .setRequiresCharging(false)
                            .apply {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    setRequiresDeviceIdle(false)
                                }
                            }
                            .build()
                    )
                    .addTag(tag)
                    .build()
            )
            .enqueue()
    }

    /**
     * Must run only after a duration is stored, because every delay dereferences
     * getDurationMinutes() with !! and throws on null.
     */
    private fun scheduleNotifications() {
        // Each job's input data names its own tag, because all three jobs use the same worker
        // class.
        val preData = Data.Builder().putString(NOTIFY_WORK_DATA_TYPE, NOTIFY_WORK_PRE_TAG).build()
        enqueueNotification(NOTIFY_WORK_PRE_TAG, preData, getPreNotificationDelay())

        val postData = Data.Builder().putString(NOTIFY_WORK_DATA_TYPE, NOTIFY_WORK_POST_TAG).build()
        enqueueNotification(NOTIFY_WORK_POST_TAG, postData, getPostNotificationDelay())

        val expiredData = Data.Builder().putString(NOTIFY_WORK_DATA_TYPE, NOTIFY_WORK_EXPIRED_TAG).build()
        enqueueNotification(NOTIFY_WORK_EXPIRED_TAG, expiredData, getDurationMinutes()!!)
    }

    private fun sendPromoEvents() {
        rxEventBus.post(PremiumManager.PremiumChangedEvent())
        rxEventBus.post(AnalyticsUserFlagsManager.FlagsChangedEvent())
    }

    private fun setPromoDuration(durationMinutes: Long?) {
        encryptedUserSharedPreferences.setPremiumPromoDuration(durationMinutes)
    }

    private fun setPromoStartTime(startTime: Long?) {
        encryptedUserSharedPreferences.setPremiumPromoTimeStarted(startTime)
    }

    /**
     * Both values are stored before the events are posted, so listeners that query the promo state
     * see the new promo. Scheduling comes last because it needs the stored duration.
     */
    fun activatePromo(durationMinutes: Long) {
        setPromoStartTime(System.currentTimeMillis())
        setPromoDuration(durationMinutes)
        sendPromoEvents()
        scheduleNotifications()
    }

    fun handlePromoIntent(intent: Intent) {
        val token = intent.extras?.getString(PROMO_PREMIUM_TOKEN)
        // A string extra is parsed first, then a long, then an int. The seven-day default applies
        // only when every lookup yields null.
        val durationMinutes = intent.extras?.getString(PROMO_PREMIUM_DURATION)?.toLong()
            ?: intent.extras?.getLong(PROMO_PREMIUM_DURATION)
            ?: intent.extras?.getInt(
                PROMO_PREMIUM_DURATION
            )?.toLong()
            ?: DEFAULT_PROMO_DURATION_MINUTES
        // Without a token, nothing is changed.
        if (token == null) {
            return
        }

        try {
            // The token's first 16 characters and its remainder, each trimmed, must equal fixed
            // values. A token shorter than 16 characters throws in substring and, like a mismatch,
            // is only logged.
            if (token.substring(0, 16).trim() != "7lQF5EG4xY3Ah8d7" ||
                token.substring(16).trim() != "grZTUY59r6oEaY01"
            ) {
                throw IllegalArgumentException("Invalid promo premium token")
            }
            Logger2.withTag("PromoPremiumManagerLog").log("Detected promo premium ($durationMinutes minutes).")
            activatePromo(durationMinutes)
            sticky.postSticky(
                DeepLinkingManager.NavigateSticky(DeepLinkingManager.NavigateEventDestination.PREMIUM_INFO)
            )
        } catch (e: Exception) {
            Logger2.error(e)
        }
    }

    /**
     * deactivatePromo posts its events and cancels the jobs while the duration is still zero. Both
     * values are nulled only afterwards, which leaves isPromoActive and isPromoExpired false.
     */
    fun clearPromo() {
        deactivatePromo()
        setPromoDuration(null)
        setPromoStartTime(null)
    }

    /**
     * A zero duration keeps the start time, so isPromoExpired becomes true and isPromoActive false
     * for any non-negative elapsed time. Pass false to keep the scheduled notices.
     */
    fun deactivatePromo(cancelNotifications: Boolean = true) {
        setPromoDuration(0L)
        sendPromoEvents()
        if (cancelNotifications) {
            cancelScheduledNotifications()
        }
    }

    /**
     * Returns true if promo was previously initiated after the duration of time has elapsed.
     */
    fun isPromoExpired(): Boolean {
        val timeStarted = getStartTime()
        val durationMinutes = getDurationMinutes()

        return when {
            timeStarted == null || durationMinutes == null -> false
            else -> {
                // A negative delta, meaning a start time ahead of the current clock, counts as
                // expired. For example, a promo started 60000 ms ago with a 1-minute duration is
                // expired.
                val delta = System.currentTimeMillis() - timeStarted
                delta < 0 || delta >= TimeUnit.MINUTES.toMillis(getDurationMinutes()!!)
            }
        }
    }

    /**
     * Returns the duration of promo in minutes. Null if not set.
     */
    fun getDurationMinutes(): Long? {
        return encryptedUserSharedPreferences.premiumPromoDuration
    }

    /**
     * Returns the start time of promo in millis since epoch. Null if not set.
     */
    fun getStartTime(): Long? {
        return encryptedUserSharedPreferences.premiumPromoTimeStarted
    }

    /**
     * Returns true if promo was previously initiated before the duration of time has passed.
     */
    fun isPromoActive(): Boolean {
        val timeStarted = getStartTime()
        val durationMinutes = getDurationMinutes()

        return when {
            timeStarted == null || durationMinutes == null -> false
            else -> {
                // Unlike in isPromoExpired, a negative delta counts as active here. For example,
                // 30000 ms into a 1-minute promo is active.
                val delta = System.currentTimeMillis() - timeStarted
                delta < TimeUnit.MINUTES.toMillis(getDurationMinutes()!!)
            }
        }
    }

    companion object {
        private val DEFAULT_PROMO_DURATION_MINUTES: Long = TimeUnit.DAYS.toMinutes(7)
        private const val NOTIFY_WORK_PRE_TAG = "NOTIFY_WORK_PRE_TAG"
        private const val NOTIFY_WORK_POST_TAG = "NOTIFY_WORK_POST_TAG"
        private const val NOTIFY_WORK_EXPIRED_TAG = "NOTIFY_WORK_EXPIRED_TAG"
        private const val NOTIFY_WORK_DATA_TYPE = "NOTIFY_WORK_DATA_TYPE"
        private const val PROMO_PREMIUM_TOKEN = "promo_premium_token"
        private const val PROMO_PREMIUM_DURATION = "promo_premium_duration"
    }
}
