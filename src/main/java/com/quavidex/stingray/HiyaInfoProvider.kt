package com.quavidex.stingray

import android.app.Application
import app.hiya.ClientInfoProvider
import com.quavidex.client.callerid.ui.InfoProvider
import javax.inject.Inject

/**
 * The app's client details for the caller-ID engine. AppModule creates it and the app graph fills
 * the key and name before it is handed on; the details come from the engine's InfoProvider, built
 * on first read.
 */
class HiyaInfoProvider(private val application: Application) : ClientInfoProvider {

    @Inject
    lateinit var apiKey: String

    @Inject
    lateinit var appName: String

    private val info by lazy { InfoProvider(application, apiKey, appName, null) }

    override val userInfoProvider get() = info.userInfoProvider

    override val idProvider get() = info.idProvider

    override val productionInfoProvider get() = info.productionInfoProvider

    override val apiInfoProvider get() = info.apiInfoProvider

    override val tokenProvider get() = info.tokenProvider
}
