/*
 * Runs as a WorkManager job that posts a promotional premium notification chosen by a tag in the
 * input data. doWork first builds the injector and fills the injected managers, then validates the
 * tag; the expired tag only deactivates the promo. For the pre and post tags it counts blocked
 * calls since the promo start, picks a deep link, title, body and notification id from the tag and
 * that count, and posts through the system NotificationManager.
 */
package com.quavidex.stingray.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.quavidex.stingray.features.splash.presentation.SplashActivity
import com.quavidex.stingray.manager.CallLogManager2
import com.quavidex.stingray.manager.DeepLinkingManager
import com.quavidex.stingray.manager.PromoPremiumScheduler
import com.quavidex.stingray.manager.AccountManager
import com.quavidex.stingray.model.CallState
import com.quavidex.stingray.util.UiUtils
import com.webascender.callerid.R
import app.viewmodel.EventTransformer
import app.viewmodel.Injector
import app.di.AppInjector
import javax.inject.Inject
import app.logging.Logger2 as Logger

class PromoPremiumManagerWorker(private val context: Context, params: WorkerParameters) : Worker(context, params) {
    private val workerParams: WorkerParameters = params
    private var notificationHelper: AppInjector? = null
    @Inject lateinit var promoPremiumManager: PromoPremiumScheduler
    @Inject lateinit var callLogManager: CallLogManager2
    @Inject lateinit var userAccountManager: AccountManager

    companion object {}

    override fun doWork(): ListenableWorker.Result {
        // The injector must exist and inject before any lateinit manager is read below; otherwise
        // reading them throws UninitializedPropertyAccessException.
        this.ensureNotificationHelper()
        notificationHelper?.injectPromoPremiumWorker(this)

        val type = workerParams.inputData.getString("NOTIFY_WORK_DATA_TYPE")

        if (type != "NOTIFY_WORK_PRE_TAG" && type != "NOTIFY_WORK_POST_TAG" && type != "NOTIFY_WORK_EXPIRED_TAG") {
            Logger.error((java.lang.IllegalArgumentException("Invalid notification type ($type)")))

            // Returning success rather than failure or retry stops WorkManager from rerunning a
            // job whose tag can never be handled.
            return Result.success()
        }

        Logger.tag("PromoPremiumManagerLog").debug("PromoPremiumManagerWorker got work with type $type")

        if (type == "NOTIFY_WORK_EXPIRED_TAG") {
            // The expired tag posts nothing; it only tells the scheduler to end the promo.
            promoPremiumManager.deactivatePromo(false)

            return Result.success()
        }

        // Number of blocked calls since the promo start time
        val blockedCount = try {
            // Blocks on the first emission of the call log stream; Worker.doWork runs on a
            // background thread, so waiting here does not stall the UI. A null start time counts
            // every blocked call in the log.
            callLogManager.getCallLogs(userAccountManager.getUserId())
                .compose(EventTransformer())
                .map { callLogs ->
                    callLogs.count { it.callState === CallState.BLOCKED && it.utcTimeMillis >= (promoPremiumManager.getStartTime() ?: 0L) }
                }
                .blockingFirst()
        } catch (e: Exception) {
            Logger.error(e)
            // Any failure reading the log falls back to zero, which selects the keypad link and
            // the non-blocked texts for the pre tag.
            0
        }

        val intent =
            Intent(context, SplashActivity::class.java).also { if (type == "NOTIFY_WORK_PRE_TAG") {
            // For example, 3 blocked calls with the pre tag open the premium info screen, while 0
            // opens the keypad; the post tag ignores the count.
            if (blockedCount == null || blockedCount != 0) {
                it.data = DeepLinkingManager.NavigateEventDestination.PREMIUM_INFO.getUri(context)
            } else {
                it.data = DeepLinkingManager.NavigateEventDestination.KEYPAD.getUri(context)
            }
        } else if (type == "NOTIFY_WORK_POST_TAG") {
            it.data = DeepLinkingManager.NavigateEventDestination.UPSELL_PROMO.getUri(context)
        } }.also { it.action = Intent.ACTION_VIEW }

        val pendingIntent = TaskStackBuilder.create(context).run {
            addNextIntentWithParentStack(intent)
            // FLAG_CANCEL_CURRENT drops any existing matching PendingIntent, so the one attached
            // here carries the newly chosen deep link.
            getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT or UiUtils.getPendingIntentFlags())
        }
        val bodyText = when {
            type == "NOTIFY_WORK_PRE_TAG" -> {
                if (blockedCount == null || blockedCount != 0) {
                    context.getString(R.string.promo_premium_pre_notification_blocked_message, blockedCount)
                } else {
                    context.getString(R.string.promo_premium_pre_notification_non_blocked_message)
                }
            }

            type == "NOTIFY_WORK_POST_TAG" -> context.getString(R.string.promo_premium_post_notification_message)
            else -> ""
        }
        val titleText = when {
            type == "NOTIFY_WORK_PRE_TAG" -> {
                if (blockedCount == null || blockedCount != 0) {
                    context.getString(R.string.promo_premium_pre_notification_blocked_title)
                } else {
                    context.getString(R.string.promo_premium_pre_notification_non_blocked_title)
                }
            }

            type == "NOTIFY_WORK_POST_TAG" -> context.getString(R.string.promo_premium_post_notification_title)
            else -> ""
        }
        val notificationId = when {
            // Separate ids let a pre and a post notification show at once, while a repeat of the
            // same tag replaces its earlier one.
            type == "NOTIFY_WORK_PRE_TAG" -> 7007
            type == "NOTIFY_WORK_POST_TAG" -> 7008
            else -> 0
        }
        val notification =
            NotificationCompat.Builder(context, "select_expired").setColor(ContextCompat.getColor(context, R.color.colorPrimary)).setContentTitle(titleText).setStyle(
                NotificationCompat.BigTextStyle().bigText(bodyText)
            ).setAutoCancel(true).setSmallIcon(R.drawable.ic_logo_notification_white).setContentIntent(pendingIntent).build()
        (context.getSystemService("notification") as NotificationManager).notify(notificationId, notification)

        return Result.success()
    }

    /**
     * Creates the injector lazily and keeps it for later calls on this worker instance.
     */
    fun ensureNotificationHelper() {
        if (this.notificationHelper == null) {
            this.notificationHelper = Injector.createInjector(this.context)
        }
    }
}
