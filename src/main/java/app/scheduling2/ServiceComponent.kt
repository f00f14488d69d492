package app.scheduling2

import android.content.Context
import database.DbModule
import api.modules.PlatformModule
import app.di3.CoreModule as ClientInfoModule
import app.inject.CallerIdModule
import app.inject.AnalyticsProviderFactory as PerformanceModule
import app.sdkconfig.SdkProviders
import com.quavidex.client.callerid.job.services.CleanCacheService
import com.quavidex.client.callerid.job.services.ProfileCacheDownloadService

/**
 * Dagger component that injects dependencies into the profile cache download and clean cache job
 * services. create takes the client info provider from the application when the application
 * implements JobComponentInfoProvider. Otherwise it falls back to SdkProviders. All five modules
 * are built from the context passed in.
 */
interface ServiceComponent {

    fun inject(service: ProfileCacheDownloadService)

    fun inject(service: CleanCacheService)

    companion object {

        fun create(context: Context): ServiceComponent {
            val applicationContext = context.applicationContext
            // The application context is used only for this lookup; the modules receive the
            // original context.
            val clientInfoProvider = (applicationContext as? JobComponentInfoProvider)?.getClientInfoProvider() ?: SdkProviders(context)

            return DaggerServiceComponent.builder()
                .clientInfoModule(ClientInfoModule(context, clientInfoProvider))
                .callerIdModule(CallerIdModule(context))
                .repostModule(PlatformModule(context))
                .dbModule(DbModule(context))
                .performanceModule(PerformanceModule(context))
                .build()
        }
    }
}
