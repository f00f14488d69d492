/*
 * Serves the client's SDK settings by wrapping a ClientInfoStore in small provider objects. Every
 * getter on those objects reads and parses its record from the store when called. So values set in
 * the store later are seen by providers already handed out, and reading several fields parses the
 * record several times. Fields the store has no entry for come back as empty strings, no token is
 * ever available, and timeouts come from the default retry settings.
 */
package app.sdkconfig

import android.content.Context
import app.config.AuthConfig
import app.hiya.ApiInfoProvider
import app.hiya.ClientInfoProvider
import app.hiya.IdProvider
import app.hiya.ProductionInfoProvider
import app.hiya.TokenProvider
import app.hiya.UserInfoProvider
import app.hiya.TimeoutProfileProvider
import app.config.DefaultRetryConfig
import app.config.NoOpSelectListener
import app.select.SelectInfoListener
import com.quavidex.api.di.provider.data.HiyaApiType
import io.reactivex.rxjava3.core.Observable

class SdkProviders(context: Context): ClientInfoProvider {

    /**
     * The only state in this class; every provider built below reads through it.
     */
    private val store = ClientInfoStore(context)

    override fun getApiInfoProvider(): ApiInfoProvider {
        return object : ApiInfoProvider {
            override fun getApiKey(): String {
                // Reads and parses the whole SdkApiInfo record again just to take one field.
                return store.getApiInfo().apiKey
            }

            override fun getApiConfigs(): Map<HiyaApiType, AuthConfig> {
                return store.getApiInfo().apiEndpoints
            }

        }
    }

    override fun getIdProvider(): IdProvider {
        return object : IdProvider {
            override fun getAdvertisingId(): String {
                return store.getIdInfo().advertisingId
            }

            override fun getDeviceId(): String {
                return store.getIdInfo().androidId
            }

            // The stored ids know no separate device user or account: the android id and the
            // installation user id stand for them.
            override fun getDeviceUserId(): String {
                return store.getIdInfo().androidId
            }

            override fun getAccountUserId(): String {
                return store.getIdInfo().installationUserId
            }

            override fun getInstallationUserId(): String {
                return store.getIdInfo().installationUserId
            }

            override fun getInstallationId(): String {
                return store.getIdInfo().installationId
            }

        }
    }

    override fun getProductionInfoProvider(): ProductionInfoProvider {
        return object : ProductionInfoProvider {
            override fun getProductId(): String {
                return store.getProductInfo().productId
            }

            override fun getProductVersion(): String {
                return store.getProductInfo().productVersion
            }

            override fun getProductName(): String {
                return store.getProductInfo().productName
            }

            override fun getProductVersionCode(): String {
                // Returns the same stored version string as getProductVersion.
                return store.getProductInfo().productVersion
            }

            // Nothing is stored for these; an empty value leaves their headers out.
            override fun getSubproductName(): String = ""

            override fun getExternalVersion(): String = ""

            override fun getSamsungSalesCode(): String = ""

            override fun getProductAarVersion(): String = ""

        }
    }

    /**
     * Hands out a fresh provider that never has a token: its access token is null and
     * isAuthenticated is false.
     */
    override fun getTokenProvider(): TokenProvider {
        return NullTokenProvider()
    }

    override fun getUserInfoProvider(): UserInfoProvider {
        return object : UserInfoProvider {
            override fun getUserLanguageTag(): String {
                return store.getUserInfo().userLanguageTag
            }

            override fun getUserPhoneNumber(): String {
                return store.getUserInfo().userPhone
            }

            override fun getPhoneNumber(): String {
                // Returns the same stored userPhone as getUserPhoneNumber.
                return store.getUserInfo().userPhone
            }

            override fun getObfuscatedPhones(): String = ""

        }
    }

    /** Every step may take as long as the fixed retry settings' timeout; the whole call has no limit. */
    override fun getTimeoutProfileProvider(): TimeoutProfileProvider = object : TimeoutProfileProvider {
        // Read once per profile object from a newly made DefaultRetryConfig, widened to Long, and
        // then shared by the connect, write and read timeouts.
        private val seconds = DefaultRetryConfig().timeoutSeconds.toLong()
        override fun getCallTimeout(): Long = 0L
        override fun getConnectTimeout(): Long = seconds
        override fun getWriteTimeout(): Long = seconds
        override fun getReadTimeout(): Long = seconds
    }

    /**
     * Returns a new listener that ignores changes on each call.
     */
    override fun getSelectInfoChangeListener(): SelectInfoListener = NoOpSelectListener()

    private class NullTokenProvider: TokenProvider {
        override fun getAccessToken(): Observable<String>? {
            return null
        }

        override fun isAuthenticated(): Boolean {
            return false
        }

    }
}
