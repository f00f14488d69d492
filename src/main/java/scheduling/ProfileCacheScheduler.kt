package scheduling

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import com.quavidex.client.callerid.data.model.CacheDownloadSetting.CacheDownloadPref
import com.quavidex.client.callerid.job.services.ProfileCacheDownloadService
import com.quavidex.client.callerid.prefs.Cache

class ProfileCacheScheduler(private val context: Context,
                            private val jobScheduler: JobScheduler,
                            private val cache: Cache) {

    fun isScheduled(): Boolean = jobScheduler.allPendingJobs.any { it.id == JOB_ID }

    /**
     * Repeats the download at the stored cache request frequency, on any network or on wifi only.
     */
    fun schedule(pref: CacheDownloadPref) {
        val bundle = PersistableBundle()
        bundle.putLong(ProfileCacheDownloadService.PROFILE_CACHE_LAST_SCHEDULED_TIME_KEY, System.currentTimeMillis())

        val networkType = if (pref == CacheDownloadPref.WIFI_ONLY) JobInfo.NETWORK_TYPE_UNMETERED else JobInfo.NETWORK_TYPE_ANY
        val builder = JobInfo.Builder(JOB_ID, ComponentName(context, ProfileCacheDownloadService::class.java))
                .setPeriodic(cache.cacheRequestFrequency)
                .setRequiredNetworkType(networkType)
                .setPersisted(true)
                .setExtras(bundle)

        jobScheduler.schedule(builder.build())
    }

    fun cancel() {
        jobScheduler.cancel(JOB_ID)
    }

    companion object {
        const val JOB_ID = 123
    }
}
