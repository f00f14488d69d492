/*
 * Schedules a once-a-day WorkManager job for DailyJobWorker and records its runs. The last run
 * time goes to shared preferences, and analytics events mark each start and finish. AppStartup
 * calls markJobRun when it begins and logJobFinished with its result and duration when it ends.
 */
package com.quavidex.stingray.manager

import android.content.Context
import android.os.Build
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.quavidex.stingray.data.pref.AppPreferences
import java.util.concurrent.TimeUnit

class DailyJobManager(private val context: Context,
                      private val commonSharedPreferences: AppPreferences,
                      private val analyticsManager: AnalyticsTracker) {
    /**
     * A null time is stored as 0.
     */
    private fun saveLastRunTime(time: Long?) {
        commonSharedPreferences.setDailyJobRunTime(time ?: 0)
    }

    fun scheduleDailyJob() {
        // KEEP leaves an already enqueued job with the same unique name in place, so calling this
        // on every launch does not restart the one-day period.
        val policy = ExistingPeriodicWorkPolicy.KEEP
        val builder = PeriodicWorkRequest.Builder(DailyJobWorker::class.java, 1, TimeUnit.DAYS)
        // The job runs only while charging, with battery not low and on a non-roaming network; low
        // storage does not block it.
        val constraintsBuilder = Constraints.Builder()
                .setRequiresBatteryNotLow(true)
                .setRequiresStorageNotLow(false)
                .setRequiresCharging(true)
                .setRequiredNetworkType(NetworkType.NOT_ROAMING)
        // The device-idle constraint is added only on API 23 (M) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            constraintsBuilder.setRequiresDeviceIdle(true)
        }
        val request = builder
                .setConstraints(constraintsBuilder.build())
                .addTag(DAILY_JOB_TAG)
                .build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(DAILY_JOB_TAG, policy, request)
    }

    fun logJobFinished(success: Boolean, duration: Long) {
        analyticsManager.logEventWithMap("daily_job_finished",
                mapOf("success" to success, "duration" to duration))
    }

    fun markJobRun() {
        saveLastRunTime(System.currentTimeMillis())
        analyticsManager.logEvent("daily_job_run")
    }

    companion object {
        private const val DAILY_JOB_TAG = "DAILY_JOB_TAG"
    }
}
