/*
 * Creates the injection component that joins the network, platform and reposting modules, and lets
 * two classes have their fields filled from it. The create factory picks a ClientInfoProvider and
 * reads one base URL per API type from its configs. It then appends fixed paths and hands the four
 * full URLs to ApiAdapterModule.
 */
package api.modules

import android.content.Context
import app.hiya.ClientInfoProvider
import app.sdkconfig.SdkProviders
import app.di3.CoreModule
import app.config.ApiUrls as AuthConfigUtils
import com.quavidex.api.di.provider.data.HiyaApiType
import com.quavidex.client.repost.job.StoredRequestUploadService

interface ApiComponent {
    companion object Factory {
        fun create(context: Context): ApiComponent {
            // The safe cast yields null when the application object does not implement
            // ClientDependencies.
            val clientDependencies = context.applicationContext as? ClientDependencies
            // Falls back to a provider built from the context when the application supplies none.
            val clientInfoProvider: ClientInfoProvider = clientDependencies?.clientInfoProvider ?: SdkProviders(context)

            val ingestionUrl: String? = clientInfoProvider.getApiInfoProvider().getApiConfigs()[HiyaApiType.INGESTION]?.let(AuthConfigUtils::getBaseUrl)
            val directoryUrl: String? = clientInfoProvider.getApiInfoProvider().getApiConfigs()[HiyaApiType.DIRECTORY]?.let(AuthConfigUtils::getBaseUrl)
            // Feedback reuses the ingestion base, so phone events and feedback differ only in
            // their path suffix.
            val feedbackUrl: String? = clientInfoProvider.getApiInfoProvider().getApiConfigs()[HiyaApiType.INGESTION]?.let(AuthConfigUtils::getBaseUrl)
            val performanceUrl: String? = clientInfoProvider.getApiInfoProvider().getApiConfigs()[HiyaApiType.PERFORMANCE_EVENTS]?.let(AuthConfigUtils::getBaseUrl)

            val platformComponent = DaggerApiComponent.builder()
                .networkModule(CoreModule(context, clientInfoProvider))
                .appModule(PlatformModule(context))
                .repostModule(
                    ApiAdapterModule(
                        "${ingestionUrl}phone_numbers/events",
                        "${directoryUrl}track_events",
                        "${feedbackUrl}phone_numbers/feedback",
                        "${performanceUrl}events"
                    )
                )
                .build()
            return platformComponent
        }
    }

    fun inject(service: StoredRequestUploadService)

    fun inject(handler: com.quavidex.stingray.data.sync.RequestsQueueHandler)
}
