package scheduling

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import com.quavidex.client.callerid.job.services.CleanCacheService
import java.util.concurrent.TimeUnit

class CleanCacheScheduler(private val context: Context,
                          private val jobScheduler: JobScheduler) {

    fun isScheduled(): Boolean = jobScheduler.allPendingJobs.any { it.id == JOB_ID }

    /**
     * Schedules the daily purge unless it is already pending, so its period is not restarted.
     */
    fun start() {
        if (isScheduled()) return
        val bundle = PersistableBundle()
        bundle.putLong(CleanCacheService.CLEAN_CACHE_LAST_SCHEDULED_TIME_KEY, System.currentTimeMillis())

        val builder = JobInfo.Builder(JOB_ID, ComponentName(context, CleanCacheService::class.java))
                .setPeriodic(TimeUnit.DAYS.toMillis(1))
                .setPersisted(true)
                .setExtras(bundle)

        jobScheduler.schedule(builder.build())
    }

    fun cancel() {
        jobScheduler.cancel(JOB_ID)
    }

    companion object {
        const val JOB_ID = 122
    }
}
