/*
 * After a call, decides whether to schedule a survey notification, using a remote-configured
 * call-info matcher, a delay and a per-day cap whose count and window start live in
 * AppPreferences. The notification is built at once but handed to PostCallSurveyPublisher by an
 * alarm broadcast after the delay. Tapping it opens SplashActivity carrying PostCallSurveyInfo,
 * and showSurvey shows the dialog for that info.
 */
package com.quavidex.stingray.manager

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import com.quavidex.client.callerid.ui.model.CallerIdWithSource
import com.quavidex.client.model.CallerId
import com.quavidex.client.model.EventDirection
import com.quavidex.stingray.data.pref.AppPreferences
import com.quavidex.stingray.features.splash.presentation.SplashActivity
import com.quavidex.stingray.model.CallLogRawItem
import com.quavidex.stingray.util.UiUtils
import com.webascender.callerid.R
import java.util.concurrent.TimeUnit.DAYS
import java.util.concurrent.TimeUnit.SECONDS
import app.logging.Logger2

class PostCallSurveyManager(
    private val context: Context,
    private val remoteConfigManager: RemoteConfigManager,
    private val commonSharedPreferences: AppPreferences,
) {

    private val surveyMatcher = CallInfoMatcher()

    /**
     * Every failure, from the matcher, remote config or preferences, is logged and swallowed, so
     * the call-end flow that calls this never sees an exception.
     */
    fun onPostCall(callerIdWithSource: CallerIdWithSource, direction: EventDirection, item: CallLogRawItem?) {
        try {
            if (surveyMatcher.matches(
                    remoteConfigManager.getString("notification_survey_call_info"),
                    direction,
                    callerIdWithSource,
                    item?.duration ?: 0
                )
            ) {
                val delay = remoteConfigManager.getLong("notification_survey_delay")

                // A delay of zero or less disables surveys: nothing is scheduled and the daily
                // count is untouched.
                if (delay <= 0) return

                val diff = System.currentTimeMillis() - commonSharedPreferences.postCallSurveysCountLastReset

                // The daily counter starts over once a day has passed since the last reset
                if (commonSharedPreferences.postCallSurveysCountLastReset != 0L && diff <= DAYS.toMillis(1)) {
                    // Inside the current window the cap is checked before scheduling, e.g. a
                    // maximum of 2 with a count of 2 returns without scheduling.
                    val maxPerDay = remoteConfigManager.getLong("notification_survey_max_per_day")
                    if (commonSharedPreferences.postCallSurveysTodayCount >= maxPerDay) return
                } else {
                    // A reset time of 0 also lands here, so the first survey opens a new window
                    // starting now with a count of 0.
                    commonSharedPreferences.postCallSurveysCountLastReset = System.currentTimeMillis()
                    commonSharedPreferences.postCallSurveysTodayCount = 0L
                }

                scheduleSurveyNotification(delay, callerIdWithSource.callerId)

                // The count rises only after scheduling succeeds, so the survey just scheduled
                // counts toward today's cap.
                commonSharedPreferences.postCallSurveysTodayCount += 1L
            }
        } catch (ignore: Throwable) {
            Logger2.e(ignore)
        }
    }

    fun scheduleSurveyNotification(delay: Long, callerId: CallerId) {
        val builder = NotificationCompat.Builder(context, "post_call_survey")
            .setContentTitle(context.getString(R.string.post_call_survey_notification_title))
            .setContentText(context.getString(R.string.post_call_survey_notification_content))
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_logo_notification_white)

        val intent = Intent(context, SplashActivity::class.java)
        val number = callerId.phoneNumber
        intent.putExtra("post_call_survey_info", PostCallSurveyInfo(number, callerId.displayName))
        // Reusing REQUEST_CODE with FLAG_CANCEL_CURRENT cancels any earlier PendingIntent for the
        // same target, so only the newest survey info stays live.
        val pendingIntent = PendingIntent.getActivity(context, REQUEST_CODE, intent, PendingIntent.FLAG_CANCEL_CURRENT.or(UiUtils.getPendingIntentFlags()))

        builder.setContentIntent(pendingIntent)

        val notification = builder.build()
        val notificationIntent = Intent(context, PostCallSurveyPublisher::class.java)
        // REQUEST_CODE also serves as the notification id given to the publisher.
        notificationIntent.putExtra(PostCallSurveyPublisher.notificationIdKey, REQUEST_CODE)
        notificationIntent.putExtra(PostCallSurveyPublisher.notificationKey, notification)

        val pendingSurveyIntent = PendingIntent.getBroadcast(
            context,
            REQUEST_CODE,
            notificationIntent,
            PendingIntent.FLAG_CANCEL_CURRENT.or(UiUtils.getPendingIntentFlags())
        )
        // The delay is read as seconds on the elapsed-realtime clock, so wall-clock changes do not
        // move it: a delay of 30 fires 30,000 ms from now. set() lets the system defer delivery,
        // so the notification may come later.
        val futureInMillis = SystemClock.elapsedRealtime() + SECONDS.toMillis(delay)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingSurveyIntent)
    }

    fun showSurvey(activity: Activity, postCallSurveyInfo: PostCallSurveyInfo) {
        PostCallSurveyDialog(activity, postCallSurveyInfo).show()
    }

    companion object {

        private const val REQUEST_CODE = 43267
    }
}
