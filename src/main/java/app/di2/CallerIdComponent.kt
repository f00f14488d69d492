/*
 * Root Dagger graph for caller-ID. The factory works out client info from the context, builds each
 * context-taking module by hand and returns the generated component. A context that implements
 * JobComponentInfoProvider supplies its own client info provider; any other context gets an
 * InfoProvider built from the values ClientInfoStore holds. The five getters at the end are all
 * that dependent components such as InCallComponent and ServiceComponent can see of this graph.
 * Each create call builds a new graph, so @Singleton instances are shared only within one returned
 * component.
 */
package app.di2

import android.content.Context
import app.analytics2.AnalyticsLoggerFactory
import app.context.ContextHolder
import app.di3.CoreModule
import app.inject.AnalyticsProviderFactory
import app.inject.CallerIdModule
import app.scheduling2.JobComponentInfoProvider
import app.sdkconfig.ClientInfoStore
import api.modules.PlatformModule
import tracing.Tracer
import telemetry.TracingModule
import com.quavidex.client.callerid.HiyaCallerId
import com.quavidex.client.callerid.ui.ApiHeadersProvider
import com.quavidex.client.callerid.ui.InfoProvider
import api.ApiService
import database.DbModule
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [
    CoreModule::class,
    TracingModule::class,
    AnalyticsProviderFactory::class,
    AnalyticsModule::class,
    PlatformModule::class,
    CallerIdModule::class,
    DbModule::class
])
interface CallerIdComponent {
    companion object Factory {
        fun create(context: Context): CallerIdComponent {
            val clientInfo = ClientInfoStore(context)
            val coreClientInfo = when (context) {
                is JobComponentInfoProvider -> {
                    context.getClientInfoProvider()
                }
                else -> {
                    InfoProvider(
                            context,
                            clientInfo.getApiInfo().apiKey,
                            clientInfo.getProductInfo().productName,
                            ClientInfoStore(context).getUserInfo().userPhone
                    )
                }
            }
            // This is evaluated a second time. In the InfoProvider branch, the tracing headers and
            // CoreModule therefore hold two separate objects built from the same stored values.
            val headersClientInfo = when (context) {
                is JobComponentInfoProvider -> {
                    context.getClientInfoProvider()
                }
                else -> {
                    InfoProvider(
                            context,
                            clientInfo.getApiInfo().apiKey,
                            clientInfo.getProductInfo().productName,
                            ClientInfoStore(context).getUserInfo().userPhone
                    )
                }
            }
            // Every module constructor here takes the context, so Dagger cannot create them itself
            // and each one is passed in.
            return DaggerCallerIdComponent.builder()
                    .coreModule(CoreModule(context, coreClientInfo))
                    .tracingModule(TracingModule(ApiHeadersProvider(context, headersClientInfo)))
                    .analyticsProviderFactory(AnalyticsProviderFactory(context))
                    .analyticsModule(AnalyticsModule(context))
                    .platformModule(PlatformModule(context))
                    .callerIdModule(CallerIdModule(context))
                    .dbModule(DbModule(context))
                    .build()

        }
    }
    fun getHiyaCallerId(): HiyaCallerId
    fun getTracker(): ApiService
    fun getPerformanceAnalyticsManager(): AnalyticsLoggerFactory
    fun getRepostManager(): Tracer
    fun getCallerIdDatabase(): ContextHolder
}
