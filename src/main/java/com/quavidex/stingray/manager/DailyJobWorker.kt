/*
 * Runs AppStartup initialization as a WorkManager job, returning success when initialize() returns
 * true and failure otherwise, so a failed run is not retried.
 */
package com.quavidex.stingray.manager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class DailyJobWorker(
    private val context: Context,
    params: WorkerParameters
) : Worker(context, params) {
    override fun doWork(): Result {
        val result = AppStartup(context)
        return if (result.initialize()) {
            Result.success()
        } else {
            Result.failure()
        }
    }
}
