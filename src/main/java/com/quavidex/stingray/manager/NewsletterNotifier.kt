/*
 * Schedules and shows a one-off newsletter notification. At construction it subscribes to
 * premium-status events. When the user is in the newsletter experiment, the subscription has not
 * expired and the new subscription includes a trial, it enqueues a unique WorkManager job delayed
 * by five days. showNewsletterNotification builds a notification whose tap opens the splash screen
 * with a newsletter deep link.
 */
package com.quavidex.stingray.manager

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.viewmodel.AppSchedulers
import com.quavidex.stingray.features.splash.presentation.SplashActivity
import com.quavidex.stingray.util.ActivityUtils
import com.quavidex.stingray.util.RxEventBus
import com.quavidex.stingray.util.UiUtils
import com.webascender.callerid.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.logging.Logger2
import java.util.concurrent.TimeUnit

class NewsletterNotifier(
    private val context: Context,
    rxEventBus: RxEventBus,
    private val premiumManager: PremiumManager,
    private val remoteConfigManager: RemoteConfigManager,
    private val experimentManager: ExperimentManager
) {

    private val disposables = CompositeDisposable()

    /**
     * The subscription starts as soon as the object is built, and errors from the stream are only
     * logged.
     */
    init {
        disposables.add(
            rxEventBus.observe(PremiumManager.PremiumStatusEvent::class.java)
                .compose(AppSchedulers.observableTransformer())
                .subscribe(
                    { event -> onPremiumStatusChanged(event) },
                    { throwable -> logError(throwable) }
                )
        )
    }

    private fun onPremiumStatusChanged(event: PremiumManager.PremiumStatusEvent) {
        val isInNewsletterExperiment = experimentManager.isParticipating(ExperimentManager.Experiment.NEWSLETTER)
        // All three conditions must hold; for example, an event for a subscription without a trial
        // never schedules the job.
        if (isInNewsletterExperiment && !premiumManager.subscriptionInfo.hasBeenExpired && event.subscription.isWithTrial) {
            scheduleNewsletterJob()
        }
    }

    private fun logError(e: Throwable) {
        Logger2.error(e)
    }

    /**
     * Yields 7200 minutes (five days) on tablets and phones alike.
     */
    private fun getReminderIntervalMinutes(): Long {
        return if (ActivityUtils.isTablet(context)) {
            TimeUnit.DAYS.toMinutes(5)
        } else {
            TimeUnit.DAYS.toMinutes(5)
        }
    }

    /**
     * KEEP leaves an already pending job in place, so repeated premium events do not restart the
     * five-day delay.
     */
    private fun scheduleNewsletterJob() {
        WorkManager.getInstance(context).enqueueUniqueWork(
            NEWSLETTER_JOB_TAG,
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequest.Builder(NewsletterManagerJobWorker::class.java)
                .addTag(NEWSLETTER_JOB_TAG)
                .setInitialDelay(getReminderIntervalMinutes(), TimeUnit.MINUTES)
                .build()
        )
    }

    fun showNewsletterNotification() {
        val intent = Intent(context, SplashActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        intent.data = DeepLinkingManager.NavigateEventDestination.NEWSLETTER.getUri(context)
        // The stack also adds the splash activity's declared parents, so back navigation after
        // tapping the notification follows that stack.
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntentWithParentStack(intent)
        val pendingIntent =
            stackBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT or UiUtils.getPendingIntentFlags())
        // The title and body are read from remote config at the moment of posting, and the
        // notification goes to the select_expired channel.
        val notification = NotificationCompat.Builder(context, "select_expired")
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setContentTitle(remoteConfigManager.getString("newsletter_push_title"))
            .setStyle(
                NotificationCompat
                    .BigTextStyle()
                    .bigText(remoteConfigManager.getString("newsletter_push_body"))
            )
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_logo_notification_white)
            .setContentIntent(pendingIntent)
            .build()
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Because the id is fixed, a repeat notification replaces the earlier one instead of
        // stacking.
        notificationManager.notify(7009, notification)
    }

    companion object {
        private const val NEWSLETTER_JOB_TAG = "NEWSLETTER_JOB_TAG"
    }

}
