package com.quavidex.client.callerid.ui

import android.content.Context
import android.provider.Settings
import androidx.preference.PreferenceManager
import app.config.AuthConfig
import app.hiya.ClientInfoProvider
import app.hiya.TokenProvider
import com.quavidex.api.di.provider.data.HiyaApiType
import device.LocaleUtil
import io.reactivex.rxjava3.core.Observable
import java.util.UUID

/**
 * Hands SDK client details to the SDK. The *Provider getters build a new object on each read,
 * while the *Info properties are computed once and then kept.
 */
class InfoProvider(
    private val context: Context,
    private val apiKey: String,
    private val productName: String,
    private val userId: String?
) : ClientInfoProvider {

    /**
     * Each value is built on first read and reused after that, so later locale or preference
     * changes do not show in userInfo or idInfo.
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
     * A new provider on each read, so the language tag reflects the current locale.
     */
    override val userInfoProvider: clientinfo.UserInfoProvider
        get() = UserInfoProvider()

    override val idProvider: clientinfo.IdProvider
        get() = IdProvider(context)

    override val productionInfoProvider: clientinfo.ProductionInfoProvider
        get() = ProductionInfoProvider()

    override val apiInfoProvider: clientinfo.ApiInfoProvider
        get() = ApiInfoProvider()

    inner class IdProvider(private val context: Context) : clientinfo.IdProvider {
        override val androidId: String?
            get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        // installationId and advertisingId are always null here, and toIdInfoModel sends them as
        // empty strings.
        override val installationId: String?
            get() = null

        override val advertisingId: String?
            get() = null

        // Generated once and then kept in the default shared preferences
        override val installationUserId: String
            get() {
                // Changing this key makes existing installs generate and store a new id.
                val installedUuidId = "hiya_installation_user_id"
                var id = getPreference(installedUuidId)

                // An empty string means no id was stored yet, since getPreference falls back to
                // "".
                if (id.isEmpty()) {
                    id = UUID.randomUUID().toString()
                    putPreference(installedUuidId, id)
                }

                return id
            }

        private fun getPreference(key: String): String {
            val def = ""
            return PreferenceManager.getDefaultSharedPreferences(context).getString(key, def) ?: def
        }

        private fun putPreference(key: String, value: String) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().let {
                it.putString(key, value)
                // apply() writes to disk in the background, but the value is in memory at once, so
                // the next read in this process returns the same id.
                it.apply()
            }
        }
    }

    inner class ProductionInfoProvider : clientinfo.ProductionInfoProvider {
        override val productId: String get() = ""
        override val productName: String get() = this@InfoProvider.productName
        override val sdkVersion: String get() = "5.32.5"
    }

    inner class UserInfoProvider : clientinfo.UserInfoProvider {
        override val userIdValue: String? get() = userId
        override val userLanguageTag: String get() = LocaleUtil.getCurrentLocale().toLanguageTag()
    }

    inner class ApiInfoProvider : clientinfo.ApiInfoProvider {
        override val apiKey: String get() = this@InfoProvider.apiKey
        override val apiEndpoints: Map<HiyaApiType, AuthConfig>
            // Every API is served by the local server on this machine's loopback.
            get() = stubs.server.ApiServer.shared().url().let { local ->
                mapOf(
                    HiyaApiType.AUTH to AuthConfig(local, "v2"),
                    HiyaApiType.INGESTION to AuthConfig(local, "v2"),
                    HiyaApiType.CALLER_PROFILE to AuthConfig(local, "v3"),
                    HiyaApiType.PHONES to AuthConfig(local, "v1"),
                    HiyaApiType.CALL_SCREENER to AuthConfig(local, "v1")
                )
            }
    }

    override val tokenProvider: TokenProvider
        get() = object : TokenProvider {
            // Always reports not authenticated and gives no token.
            override fun isAuthenticated() = false
            override fun getAccessToken(): Observable<String>? = null
        }
}
