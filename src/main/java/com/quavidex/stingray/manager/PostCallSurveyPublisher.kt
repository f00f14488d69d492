package com.quavidex.stingray.manager

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * The alarm PostCallSurveyManager sets lands here: it posts the survey notification that travels
 * in the intent, under the id that travels with it.
 */
class PostCallSurveyPublisher : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val notification = intent.getParcelableExtra<Notification>(notificationKey) ?: return
        val id = intent.getIntExtra(notificationIdKey, 0)
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.notify(id, notification)
    }

    companion object {
        const val notificationIdKey = "post_call_survey_notification_id"
        const val notificationKey = "post_call_survey_notification"
    }
}
