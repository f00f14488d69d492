package com.quavidex.client.repost.job

import android.app.job.JobParameters
import android.app.job.JobService
import api.modules.ApiComponent
import app.repost2.StoredRequestUploader
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The periodic upload job (id 121, scheduled by UploadJobScheduler): uploads the queued requests,
 * then drops those that failed too often. A failed run asks the scheduler to retry.
 */
class StoredRequestUploadService : JobService() {

    internal lateinit var uploader: StoredRequestUploader

    private val disposables = CompositeDisposable()

    override fun onStartJob(params: JobParameters): Boolean {
        ApiComponent.create(this).inject(this)
        disposables.add(
            uploader.uploadPendingRequests()
                .andThen(uploader.pruneExhaustedRequests())
                .subscribeOn(Schedulers.io())
                .subscribe({ jobFinished(params, false) }, { jobFinished(params, true) })
        )
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        disposables.clear()
        return true
    }
}
