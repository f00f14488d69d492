package app.scheduling2

import android.app.job.JobScheduler
import android.content.Context

/**
 * Looks up the Android JobScheduler system service; the cast throws if the context returns null
 * for it.
 */
abstract class JobSchedulers {

    companion object {

        @JvmStatic
        fun getJobScheduler(context: Context): JobScheduler =
            context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
    }
}
