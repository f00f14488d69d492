package app.scheduling2

import api.modules.PlatformModule
import app.di3.CoreModule
import app.di3.PreferencesModule
import app.inject.AnalyticsProviderFactory
import app.inject.CallerIdModule
import com.quavidex.client.callerid.job.services.CleanCacheService
import com.quavidex.client.callerid.job.services.ProfileCacheDownloadService
import component.AppComponent
import database.DbModule

/**
 * The job services' component, written by hand: it builds the engine's graph from the same
 * modules and hands each job service the piece it runs.
 */
class DaggerServiceComponent private constructor(private val appComponent: AppComponent) : ServiceComponent {

    override fun inject(service: ProfileCacheDownloadService) {
        service.cacheManager = appComponent.cacheManager
    }

    override fun inject(service: CleanCacheService) {
        service.callerIdDao = appComponent.callerIdDao
    }

    class Builder {
        private val appComponentBuilder = AppComponent.builder().preferencesModule(PreferencesModule())

        fun clientInfoModule(module: CoreModule) = apply { appComponentBuilder.coreModule(module) }
        fun callerIdModule(module: CallerIdModule) = apply { appComponentBuilder.callerIdModule(module) }
        fun repostModule(module: PlatformModule) = apply { appComponentBuilder.platformModule(module) }
        fun dbModule(module: DbModule) = apply { appComponentBuilder.dbModule(module) }
        fun performanceModule(module: AnalyticsProviderFactory) = apply { appComponentBuilder.analyticsProviderFactory(module) }

        fun build(): ServiceComponent = DaggerServiceComponent(appComponentBuilder.build())
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
