/*
 * Supplies client identity, product, user, API and timeout details from the constructor arguments,
 * device settings and the app's package info. Four inner classes do the work and read the outer
 * arguments directly. Each get…Provider override returns a new instance, while userInfo, idInfo,
 * productInfo and apiInfo hold models that the ProviderMappers extensions build once, on first
 * read. No token is ever issued, and every configured API points at the server URL obtained in
 * ApiInfoProvider.
 */
package com.quavidex.client.callerid.ui

import android.content.Context
import android.provider.Settings
import androidx.preference.PreferenceManager
import app.config.AuthConfig
import app.config.NoOpSelectListener
import app.hiya.ClientInfoProvider
import app.hiya.TimeoutProfileProvider
import app.hiya.TokenProvider
import app.select.SelectInfoListener
import com.quavidex.api.di.provider.data.HiyaApiType
import device.LocaleUtil
import io.reactivex.rxjava3.core.Observable
import java.util.UUID

class InfoProvider(
    private val context: Context,
    private val apiKey: String,
    private val productName: String,
    private val userId: String?
) : ClientInfoProvider {

    /**
     * Kotlin's default lazy is synchronized, so each model is built at most once even under
     * concurrent first reads; building idInfo may create and store the installation user id.
     */
    private val userInfoLazy = lazy { UserInfoProvider().toUserInfoModel() }
    private val idInfoLazy = lazy { IdProvider(context).toIdInfoModel() }
    private val productInfoLazy = lazy { ProductionInfoProvider().toProductInfoModel() }
    private val apiInfoLazy = lazy { ApiInfoProvider().toApiInfoModel() }

    val userInfo by userInfoLazy
    val idInfo by idInfoLazy
    val productInfo by productInfoLazy
    val apiInfo by apiInfoLazy

    /**
     * Returns a fresh provider on each call; none of them holds state beyond references to the
     * outer values.
     */
    override fun getUserInfoProvider(): app.hiya.UserInfoProvider = UserInfoProvider()

    override fun getIdProvider(): app.hiya.IdProvider = IdProvider(context)

    override fun getProductionInfoProvider(): app.hiya.ProductionInfoProvider = ProductionInfoProvider()

    override fun getApiInfoProvider(): app.hiya.ApiInfoProvider = ApiInfoProvider()

    /**
     * OkHttp's own defaults, in seconds: no limit on the whole call, 10 s for each step.
     */
    override fun getTimeoutProfileProvider(): TimeoutProfileProvider = object : TimeoutProfileProvider {
        override fun getCallTimeout(): Long = 0L
        override fun getConnectTimeout(): Long = 10L
        override fun getWriteTimeout(): Long = 10L
        override fun getReadTimeout(): Long = 10L
    }

    /**
     * The caller-ID layer has no use for select info, so changes are not acted on here.
     */
    override fun getSelectInfoChangeListener(): SelectInfoListener = NoOpSelectListener()

    /**
     * The context parameter shadows the outer one, and being inner lets getAccountUserId read the
     * outer userId.
     */
    inner class IdProvider(private val context: Context) : app.hiya.IdProvider {
        // Read from secure settings on each access, and the result may be null.
        val androidId: String?
            get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        // Installation, advertising and device user ids are not supplied; toIdInfoModel turns the
        // nulls it reads into empty strings.
        override fun getInstallationId(): String? = null

        override fun getAdvertisingId(): String? = null

        override fun getDeviceId(): String? = androidId

        override fun getDeviceUserId(): String? = null

        override fun getAccountUserId(): String? = userId

        // Generated once and then kept in the default shared preferences
        override fun getInstallationUserId(): String {
                // An absent key reads back as the empty default, so the first call generates a
                // random UUID and stores it, and every later call returns that stored value.
                val installedUuidId = "hiya_installation_user_id"
                var id = getPreference(installedUuidId)

                if (id.isEmpty()) {
                    id = UUID.randomUUID().toString()
                    putPreference(installedUuidId, id)
                }

                return id
            }

        private fun getPreference(key: String): String {
            val def = ""
            // getString is declared nullable, so the elvis keeps the result non-null.
            return PreferenceManager.getDefaultSharedPreferences(context).getString(key, def) ?: def
        }

        private fun putPreference(key: String, value: String) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().let {
                it.putString(key, value)
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the next getPreference already sees the id.
                it.apply()
            }
        }
    }

    inner class ProductionInfoProvider : app.hiya.ProductionInfoProvider {
        val sdkVersion: String get() = "5.32.5"
        override fun getProductId(): String = ""
        override fun getProductName(): String = this@InfoProvider.productName
        override fun getProductVersion(): String = packageInfo()?.versionName.orEmpty()
        /**
         * versionCode is deprecated in favor of longVersionCode, hence the suppression; a failed
         * lookup gives an empty string.
         */
        @Suppress("DEPRECATION")
        override fun getProductVersionCode(): String = packageInfo()?.versionCode?.toString().orEmpty()
        override fun getSubproductName(): String = ""
        override fun getExternalVersion(): String = ""
        override fun getSamsungSalesCode(): String = ""
        override fun getProductAarVersion(): String = sdkVersion

        private fun packageInfo() =
            runCatching { context.packageManager.getPackageInfo(context.packageName, 0) }.getOrNull()
    }

    /**
     * Both phone getters return userId, or an empty string when it is null; userIdValue keeps the
     * raw nullable value for toUserInfoModel.
     */
    inner class UserInfoProvider : app.hiya.UserInfoProvider {
        val userIdValue: String? get() = userId
        override fun getUserLanguageTag(): String = LocaleUtil.systemLocale.toLanguageTag()
        override fun getPhoneNumber(): String = userId.orEmpty()
        override fun getObfuscatedPhones(): String = ""
        override fun getUserPhoneNumber(): String = userId.orEmpty()
    }

    inner class ApiInfoProvider : app.hiya.ApiInfoProvider {
        override fun getApiKey(): String = this@InfoProvider.apiKey
        /**
         * Delegates to getApiEndpoints, so configs and endpoints have the same contents, rebuilt
         * on each call, and that map has no TRACING entry.
         */
        override fun getApiConfigs(): Map<HiyaApiType, AuthConfig> = getApiEndpoints()
        // Every API is served by the local server on this machine's loopback.
        override fun getApiEndpoints(): Map<HiyaApiType, AuthConfig> =
            stubs.server.ApiServer.shared().url().let { local ->
                mapOf(
                    HiyaApiType.AUTH to AuthConfig(local, "v2"),
                    HiyaApiType.INGESTION to AuthConfig(local, "v2"),
                    HiyaApiType.CALLER_PROFILE to AuthConfig(local, "v3"),
                    HiyaApiType.PHONES to AuthConfig(local, "v1"),
                    HiyaApiType.CALL_SCREENER to AuthConfig(local, "v1")
                )
            }
    }

    override fun getTokenProvider(): TokenProvider =
        object : TokenProvider {
            override fun isAuthenticated() = false
            override fun getAccessToken(): Observable<String>? = null
        }
}
