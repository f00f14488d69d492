/*
 * Job service that refreshes the profile cache through CacheManager. It uses the same sequence as
 * the purge job: inject, skip when scheduled under 5 seconds ago, then subscribe. Completion or
 * error ends the job without rescheduling. The stored subscription lets onStopJob cancel a refresh
 * that is still running.
 */
package com.quavidex.client.callerid.job.services

import android.app.job.JobParameters
import android.app.job.JobService
import android.util.Log
import com.quavidex.client.callerid.job.CacheManager
import app.scheduling2.ServiceComponent
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class ProfileCacheDownloadService : JobService() {

    @Inject
    lateinit var cacheManager: CacheManager

    private lateinit var subscription: DisposableCompletableObserver

    /**
     * The skip path returns before the subscription is assigned, hence the isInitialized check.
     */
    private fun disposeSubscription() {
        if (::subscription.isInitialized) {
            subscription.dispose()
        }
    }

    override fun onStartJob(params: JobParameters): Boolean {
        Log.i("HiyaJob", "onStartJob called for profile cache download service")
        ServiceComponent.create(this).apply {
            inject(this@ProfileCacheDownloadService)
        }
        if (params.extras.containsKey(PROFILE_CACHE_LAST_SCHEDULED_TIME_KEY) && params.extras.getLong(
                PROFILE_CACHE_LAST_SCHEDULED_TIME_KEY
            ) + 5_000 > System.currentTimeMillis()
        ) {
            // Skip the run when the job was scheduled less than 5 seconds ago
            return false
        }

        // There is no subscribeOn here, so refreshCache starts on the calling thread unless it
        // sets its own scheduler. observeOn only moves the callbacks to io.
        subscription = cacheManager.refreshCache()
            .observeOn(Schedulers.io())
            .subscribeWith(object : DisposableCompletableObserver() {
                override fun onComplete() {
                    Log.i("HiyaJob", "onComplete called for profile cache download service")
                    // Errors are logged and end the job like success does; passing false means the
                    // system does not retry.
                    jobFinished(params, false)
                    dispose()
                }

                override fun onError(e: Throwable) {
                    Log.i("HiyaJob", "onError called for profile cache download service: ${e.localizedMessage}")
                    jobFinished(params, false)
                    dispose()
                }
            })
        return true
    }

    /**
     * Disposing cancels the refresh; returning false drops the job rather than rescheduling it.
     */
    override fun onStopJob(params: JobParameters): Boolean {
        disposeSubscription()
        return false
    }

    companion object {

        const val PROFILE_CACHE_LAST_SCHEDULED_TIME_KEY = "profile_cache_last_scheduled_time"
    }
}
