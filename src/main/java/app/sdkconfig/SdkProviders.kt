package app.sdkconfig

import android.content.Context
import app.config.AuthConfig
import app.hiya.ApiInfoProvider
import app.hiya.ClientInfoProvider
import app.hiya.IdProvider
import app.hiya.ProductionInfoProvider
import app.hiya.TokenProvider
import app.hiya.UserInfoProvider
import com.quavidex.api.di.provider.data.HiyaApiType
import io.reactivex.rxjava3.core.u_2

/**
 * Each provider getter reads and parses the stored JSON on every call, so providers handed out
 * earlier see values the store saves later.
 */
class SdkProviders(context: Context): ClientInfoProvider {

    private val store = ClientInfoStore(context)

    override fun getApiInfoProvider(): ApiInfoProvider {
        return object : ApiInfoProvider {
            override fun getApiKey(): String? {
                return store.getApiInfo().apiKey
            }

            override fun getSdkApiMap(): Map<HiyaApiType, AuthConfig> {
                return store.getApiInfo().sdkApiMap
            }

        }
    }

    override fun getIdProvider(): IdProvider {
        return object : IdProvider {
            /**
             * Each call parses the whole IdInfo again; reading all four ids parses it four times.
             */
            override fun getAdvertisementId(): String {
                return store.getIdInfo().advertisementId
            }

            override fun getDeviceUserId(): String {
                return store.getIdInfo().deviceUserId
            }

            override fun getFirebaseAccountId(): String {
                return store.getIdInfo().firebaseAccountId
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

        }
    }

    override fun getTokenProvider(): TokenProvider {
        // There is no token source: a new provider each call, never authenticated.
        return NullTokenProvider()
    }

    override fun getUserInfoProvider(): UserInfoProvider {
        return object : UserInfoProvider {
            override fun getUserLanguageTag(): String {
                return store.getUserInfo().userLanguageTag
            }

            override fun getUserPhone(): String {
                return store.getUserInfo().userPhone
            }

        }
    }

    private class NullTokenProvider: TokenProvider {
        /**
         * Returns null rather than an empty stream, so callers must check for null before
         * subscribing.
         */
        override fun getAccessToken(): u_2<String?>? {
            return null
        }

        override fun isAuthenticated(): Boolean {
            return false
        }

    }
}
