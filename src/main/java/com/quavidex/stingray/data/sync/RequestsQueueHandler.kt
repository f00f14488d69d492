package com.quavidex.stingray.data.sync

import android.app.job.JobParameters
import android.content.Context
import api.modules.ApiComponent
import app.repost2.StoredRequestUploader
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Runs the stored-request queue for RequestsQueueService: uploads what is queued, then drops the
 * requests that used up their retries; a failed run asks to be rescheduled.
 */
class RequestsQueueHandler(context: Context) {

    internal lateinit var uploader: StoredRequestUploader

    private val disposables = CompositeDisposable()

    private var jobFinishListener: JobFinishListener? = null

    init {
        ApiComponent.create(context).inject(this)
    }

    fun setJobFinishListener(listener: JobFinishListener) {
        jobFinishListener = listener
    }

    fun startJob(params: JobParameters): Boolean {
        disposables.add(
            uploader.uploadPendingRequests()
                .andThen(uploader.pruneExhaustedRequests())
                .subscribeOn(Schedulers.io())
                .subscribe({ jobFinishListener?.onJobComplete(params, false) }, { jobFinishListener?.onJobComplete(params, true) })
        )
        return true
    }

    fun stopJob(params: JobParameters): Boolean {
        disposables.clear()
        return true
    }
}
