/*
 * A WorkManager worker that fetches the app injector once, injects its notifier, shows the
 * newsletter notification and reports success.
 */
package com.quavidex.stingray.manager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.di.AppInjector
import injection.getAppInjector

class NewsletterManagerJobWorker(private val context: Context, params: WorkerParameters) : Worker(context, params) {

    /**
     * lateinit, set by injectNewsletterWorker in doWork. It throws if read before that.
     */
    lateinit var newsletterManager: NewsletterNotifier
    private var workHelper: AppInjector? = null

    override fun doWork(): Result {
        // The injector must exist before injection, which must come before the notifier is used.
        ensureWorkHelper()
        workHelper?.injectNewsletterWorker(this)
        newsletterManager.showNewsletterNotification()
        return Result.success()
    }

    open fun ensureWorkHelper() {
        // The injector is fetched on the first call only and reused after that.
        if (workHelper == null) workHelper = context.getAppInjector()
    }
}
