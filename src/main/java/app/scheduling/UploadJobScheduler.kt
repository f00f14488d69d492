/*
 * Registers a persisted, periodic JobScheduler job that runs StoredRequestUploadService when any
 * network is available. ensureScheduled looks for id 121 among the pending jobs and builds a new
 * job only when none is found, so repeated calls do not reschedule it.
 */
package app.scheduling

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import com.quavidex.client.repost.job.StoredRequestUploadService

class UploadJobScheduler (private val context: Context,
                          private val jobScheduler: JobScheduler) {

    private fun scheduleUpload() {
        val componentName = ComponentName(context, StoredRequestUploadService::class.java)
        val bundle = PersistableBundle()

        // job 121, repeated every four hours
        val builder = JobInfo.Builder(121, componentName)
                .setPeriodic(14400000L)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPersisted(true)
                .setExtras(bundle)

        jobScheduler.schedule(builder.build())
    }

    fun ensureScheduled() {
        // Jobs are matched by id alone, so an existing job with id 121 is kept even if its
        // settings differ.
        val jobInfoList = jobScheduler.allPendingJobs.map { info -> info.id }
        if (!jobInfoList.contains(121)) {
            scheduleUpload()
        }
    }
}
