/*
 * Holds the API key and each API type's auth configuration, which ClientInfoStore stores together.
 */
package app.sdkconfig

import app.config.AuthConfig
import com.quavidex.api.di.provider.data.HiyaApiType

data class SdkApiInfo(
        val apiEndpoints: Map<HiyaApiType, AuthConfig>,
        val apiKey: String
)
