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

    private val info: ClientInfoProvider by lazy { InfoProvider(application, apiKey, appName, null) }

    override fun getApiInfoProvider() = info.apiInfoProvider

    override fun getIdProvider() = info.idProvider

    override fun getProductionInfoProvider() = info.productionInfoProvider

    override fun getTokenProvider() = info.tokenProvider

    override fun getUserInfoProvider() = info.userInfoProvider

    override fun getTimeoutProfileProvider() = info.timeoutProfileProvider

    override fun getSelectInfoChangeListener() = info.selectInfoChangeListener
}
