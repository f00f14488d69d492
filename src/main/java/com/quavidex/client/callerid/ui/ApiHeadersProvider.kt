/*
 * Supplies the tracing layer with its settings: a fixed timeout profile, header values taken from
 * the given ClientInfoProvider and the device's carrier ids, the product name, and whether tracing
 * is on and where it reports. A TRACING entry in the provider's API configs switches tracing on.
 * The enabled check and the URL each look that entry up again on every call.
 */
package com.quavidex.client.callerid.ui

import android.content.Context
import app.hiya.ClientInfoProvider
import com.quavidex.api.di.provider.data.HiyaApiType
import com.quavidex.api.zipkin.interceptor.HeadersInfo
import com.quavidex.api.zipkin.interceptor.TracingEnableState
import device.LocaleUtils
import traceconfig.TraceTimeoutProvider
import app.tracing.TraceTimeoutConfig

class ApiHeadersProvider(
    private val context: Context,
    private val clientInfoProvider: ClientInfoProvider
):
    TraceTimeoutProvider {
    override fun getTimeoutProfile(): TraceTimeoutConfig {
        return TraceTimeoutConfig(120000L)
    }

    override fun getHeadersInfo(): HeadersInfo {
        // Each getter reads again on every access, so carrier ids follow the current network and
        // SIM, and a missing id becomes an empty string through or.
        return object : HeadersInfo {
            override val clientInfoProvider: ClientInfoProvider
                get() = this@ApiHeadersProvider.clientInfoProvider
            override val networkCarrierId: String
                get() = LocaleUtils.getNetworkCarrierId(context).or("")
            override val simCarrierId: String
                get() = LocaleUtils.getSimCarrierId(context).or("")
        }
    }

    override fun getProductName(): String {
        return clientInfoProvider.productionInfoProvider.productName
    }

    override fun getTracingEnableState(): TracingEnableState {

        // The lambda runs isTracingEnabled each time the state is queried rather than once here.
        return TracingEnableState { isTracingEnabled() }

    }

    // Tracing is on only when a tracing endpoint is configured
    private fun isTracingEnabled(): Boolean {
        return clientInfoProvider.apiInfoProvider.apiConfigs.get(HiyaApiType.TRACING) != null
    }
    override fun getTracingUrl(): String {
        // This is the same lookup as isTracingEnabled, so the URL is empty exactly when tracing is
        // off.
        return  clientInfoProvider.apiInfoProvider.apiConfigs.get(HiyaApiType.TRACING)?.url ?: ""

    }

}
