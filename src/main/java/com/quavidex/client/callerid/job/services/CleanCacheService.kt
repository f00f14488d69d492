/*
 * Job service that purges the caller-id cache. It first injects its dao. It then skips the run if
 * the job was scheduled within the last 5 seconds. Otherwise it subscribes to the purge and calls
 * jobFinished without rescheduling, on both success and error. The subscription is kept in a field
 * so onStopJob can cancel it.
 */
package com.quavidex.client.callerid.job.services

import android.app.job.JobParameters
import android.app.job.JobService
import android.util.Log
import com.quavidex.client.callerid.dao.CallerIdDao
import app.scheduling2.ServiceComponent
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class CleanCacheService : JobService() {

    @Inject
    lateinit var callerIdDao: CallerIdDao

    private lateinit var subscription: DisposableCompletableObserver


    /**
     * The early-return path never assigns the subscription, so without this check onStopJob would
     * throw UninitializedPropertyAccessException.
     */
    private fun disposeSubscription() {
        if (::subscription.isInitialized) {
            subscription.dispose()
        }
    }

    override fun onStartJob(params: JobParameters): Boolean {
        Log.i("HiyaJob", "onStartJob called for clean cache service")
        // Injection must come before any use of callerIdDao; the lateinit field throws until it is
        // set.
        ServiceComponent.create(this).apply {
            inject(this@CleanCacheService)
        }

        // Example: the extra holds 1000 and now is 5500, so 6000 > 5500 and the run is skipped.
        // With no extra, the purge always runs.
        if (params.extras.containsKey(CLEAN_CACHE_LAST_SCHEDULED_TIME_KEY) && params.extras.getLong(
                CLEAN_CACHE_LAST_SCHEDULED_TIME_KEY
            ) + 5_000 > System.currentTimeMillis()
        ) {
            return false
        }

        // The purge and its callbacks run on the io scheduler: the job starts on the main thread,
        // where the database may not be used.
        subscription =
            callerIdDao.purge()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        Log.i("HiyaJob", "onComplete called for clean cache service")
                        jobFinished(params, false)
                        dispose()
                    }

                    override fun onError(e: Throwable) {
                        Log.i("HiyaJob", "onError called for clean cache service: ${e.localizedMessage}")
                        jobFinished(params, false)
                        dispose()
                    }
                })
        // Returning true keeps the job alive until one of the callbacks calls jobFinished.
        return true
    }


    override fun onStopJob(params: JobParameters): Boolean {
        disposeSubscription()
        // Returning false asks the system not to reschedule the stopped job.
        return false
    }

    companion object {

        const val CLEAN_CACHE_LAST_SCHEDULED_TIME_KEY = "clean_cache_last_scheduled_time"
    }

}
