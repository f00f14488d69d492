/*
 * Builds the call-screener networking stack for Dagger. CallScreenerPreferences feed the
 * encryption manager, and the Gson deserializer for ScreenedCallLog uses that manager. That Gson,
 * plus an intercepted and time-limited OkHttp client, backs the Retrofit CallScreenerApi that the
 * repository wraps. Endpoint config and timeouts come from the two providers passed to the
 * constructor, so the module must be built by hand with them. Every binding is @Singleton, so one
 * component shares one client, one Gson and one API instance.
 */
package app.di2

import android.content.Context
import app.hiya.ApiInfoProvider
import app.hiya.TimeoutProfileProvider
import app.config.ApiUrls
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.quavidex.api.di.provider.data.HiyaApiType
import com.quavidex.client.callerid.ui.callScreener.AuthHeaderInterceptor
import com.quavidex.client.callerid.ui.callScreener.CallScreenerApi
import com.quavidex.client.callerid.ui.callScreener.CallScreenerEncryptionManager
import com.quavidex.client.callerid.ui.callScreener.CallScreenerRepository
import com.quavidex.client.callerid.ui.callScreener.RetryInterceptor
import com.quavidex.client.callerid.ui.manager.CallScreenerPreferences
import com.quavidex.client.callerid.ui.manager.VoicemailNotifier
import com.quavidex.client.callerid.ui.model.ScreenedCallLog
import com.quavidex.client.callerid.ui.utils.CallDeserializer
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import app.logging.LogManager
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class CallScreenerModule(private val apiInfoProvider: ApiInfoProvider, private val timeoutProvider: TimeoutProfileProvider) {

    @Singleton
    @Provides
    fun provideCallScreenerApi(gson: Gson, okHttpClient: OkHttpClient): CallScreenerApi {
        // Looked up by the CALL_SCREENER key. This is null when the map holds no entry for that
        // key, and then the let below is skipped.
        val authConfig = apiInfoProvider.apiConfigs[HiyaApiType.CALL_SCREENER]
        return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(authConfig?.let { ApiUrls.getBaseUrl(it) } ?: "")
                .client(okHttpClient)
                .build()
                .create(CallScreenerApi::class.java)
    }

    @Singleton
    @Provides
    fun provideCallScreenerEncryptionManager(preferencesManager: CallScreenerPreferences): CallScreenerEncryptionManager{
        return CallScreenerEncryptionManager(preferencesManager)
    }

    @Singleton
    @Provides
    fun provideCallScreenerRepository(callScreenerApi: CallScreenerApi): CallScreenerRepository {
        return CallScreenerRepository(callScreenerApi)
    }

    @Singleton
    @Provides
    fun provideGson(callScreenerEncryptionManager: CallScreenerEncryptionManager): Gson {
        val gsonBuilder = GsonBuilder()
        // Any ScreenedCallLog parsed through this Gson, Retrofit responses included, goes through
        // CallDeserializer, which is handed the encryption manager.
        gsonBuilder.registerTypeAdapter(ScreenedCallLog::class.java, CallDeserializer(callScreenerEncryptionManager))
        // The pattern reads timestamps down to seconds with a SimpleDateFormat numeric zone offset
        // such as +0000.
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        return gsonBuilder.create()
    }

    @Singleton
    @Provides
    fun provideOkHttpClient(context: Context, headerInterceptor: AuthHeaderInterceptor, retryInterceptor: RetryInterceptor): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // Interceptors run in the order added. The header interceptor therefore wraps the retry
        // interceptor, and logging and Chucker sit inside both and see every call the retry
        // interceptor passes on.
        builder.addInterceptor(headerInterceptor)
        builder.addInterceptor(retryInterceptor)
        // Full request and response bodies are logged only when LogManager.isDebug is set.
        if (LogManager.isDebug) {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY
            builder.addInterceptor(logging)
        }
        builder.addInterceptor(ChuckerInterceptor.Builder(context).build())
        // Timeouts are read once, in seconds, when this singleton client is built. Later changes
        // in the provider do not reach it.
        builder.connectTimeout(
                timeoutProvider.getConnectTimeout(),
                TimeUnit.SECONDS
        )
        builder.writeTimeout(
                timeoutProvider.getWriteTimeout(),
                TimeUnit.SECONDS
        )
        builder.readTimeout(
                timeoutProvider.getReadTimeout(),
                TimeUnit.SECONDS
        )
        return builder.build()
    }

    @Singleton
    @Provides
    fun provideCallerIdManager(context: Context, preferencesManager: CallScreenerPreferences): VoicemailNotifier {
        return VoicemailNotifier(context, preferencesManager)
    }
}
