package api.modules

import app.di.sources.StoredRequestReader
import app.di3.CoreModule
import app.network.ApiService
import app.repost2.StoredRequestUploader
import com.quavidex.client.repost.dao.StoredRequestDao
import com.quavidex.client.repost.job.StoredRequestUploadService
import com.quavidex.stingray.data.sync.RequestsQueueHandler
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The upload queue's component, written by hand: it gives the upload job the uploader over the
 * stored-request queue and the four senders, each posting to the full url its adapter module
 * holds.
 */
class DaggerApiComponent private constructor(
    private val coreModule: CoreModule,
    private val platformModule: PlatformModule,
    private val apiAdapterModule: ApiAdapterModule
) : ApiComponent {

    override fun inject(service: StoredRequestUploadService) {
        service.uploader = uploader()
    }

    override fun inject(handler: RequestsQueueHandler) {
        handler.uploader = uploader()
    }

    private fun uploader(): StoredRequestUploader {
        val gson = GsonModule().provideGson()
        // The senders post to absolute urls, so the base url only has to be a valid one.
        val baseUrl = coreModule.appInfoProvider.apiInfoProvider.apiConfigs.values.firstOrNull()
            ?.let { app.config.ApiUrls.getBaseUrl(it) } ?: "http://localhost/"
        val api = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(OkHttpClient.Builder().build())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)
        val requestDao = StoredRequestDao(platformModule.provideDao(platformModule.provideDatabaseHelper()), StoredRequestReader())
        return StoredRequestUploader(
            requestDao,
            apiAdapterModule.provideUserFeedbackApi(gson, api),
            apiAdapterModule.providePlacesTrackApi(gson, api),
            apiAdapterModule.provideSendPhoneEventApi(gson, api),
            apiAdapterModule.providePerformanceEventApi(gson, api)
        )
    }

    class Builder {
        private var coreModule: CoreModule? = null
        private var platformModule: PlatformModule? = null
        private var apiAdapterModule: ApiAdapterModule? = null

        fun networkModule(module: CoreModule) = apply { coreModule = module }
        fun appModule(module: PlatformModule) = apply { platformModule = module }
        fun repostModule(module: ApiAdapterModule) = apply { apiAdapterModule = module }

        fun build(): ApiComponent = DaggerApiComponent(
            checkNotNull(coreModule) { "networkModule" },
            checkNotNull(platformModule) { "appModule" },
            checkNotNull(apiAdapterModule) { "repostModule" }
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
