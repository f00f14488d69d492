/*
 * Runs startup or daily work in one blocking call. It creates the injector once and lets it fill
 * the lateinit managers, then records the run, reports user properties and checks permission
 * warnings. After that it awaits three Completables in turn, each capped at ten seconds. A failure
 * in any one is logged and turns the result false but does not skip the others, and the outcome
 * and elapsed time are sent to analytics.
 */
package com.quavidex.stingray.manager

import android.content.Context
import app.di.AppInjector
import app.viewmodel.Injector
import java.util.concurrent.TimeUnit
import app.logging.Logger2

class AppStartup(private val context: Context) {
    lateinit var analyticsManager: AnalyticsTracker
    lateinit var userPropertiesManager: UserPropertiesReporter
    
    lateinit var remoteConfigManager: RemoteConfigManager
    lateinit var dailyJobManager: DailyJobManager
    lateinit var onBoardingManager: OnBoardingManager
    lateinit var callerGridManager: CallerGridManager
    lateinit var phoneEventManager: PhoneEventManager
    private var callerIdSdk: AppInjector? = null
    /**
     * Blocks the calling thread for up to about thirty seconds, since the three ten-second
     * timeouts run one after another.
     */
    fun initialize(): Boolean {
        var result = true
        initCallerIdSdk()
        // The lateinit fields must be set by this injection before any of them is used below;
        // reading one first throws UninitializedPropertyAccessException.
        callerIdSdk?.injectAppStartup(this)
        dailyJobManager.markJobRun()
        userPropertiesManager.reportIfDue()
        onBoardingManager.checkPermissionWarning()
        // Timing starts after the synchronous calls, so the logged duration covers only the three
        // awaited steps.
        val startTime = System.currentTimeMillis()
        try {
            callerGridManager.updateCallerGrid()
                    .timeout(10, TimeUnit.SECONDS)
                    .blockingAwait()
        } catch (exception: Throwable) {
            Logger2.e(exception)
            result = false
        }
        try {
            remoteConfigManager.fetchCompletable().timeout(10, TimeUnit.SECONDS).blockingAwait()
        } catch (exception: Throwable) {
            Logger2.e(exception)
            result = false
        }

        try {
            phoneEventManager.sendPendingEvents().timeout(10, TimeUnit.SECONDS).blockingAwait()
        } catch (exception: Throwable) {
            Logger2.e(exception)
            result = false
        }
        dailyJobManager.logJobFinished(result, System.currentTimeMillis() - startTime)
        return result
    }

    /**
     * Creates the injector only on the first call, so repeated initialize calls reuse it.
     */
    fun initCallerIdSdk() {
        if (callerIdSdk == null) {
            callerIdSdk = Injector.createInjector(context)
        }
    }
}
