package tracing

import com.quavidex.client.model.CallerId
import com.quavidex.client.model.EventDirection
import com.quavidex.tracing.data.CallState
import com.quavidex.tracing.data.MobileData

import telemetry.SpanWrapper

/**
 * The record methods write attributes or events onto the wrapped span. end() finishes the span,
 * and makeCurrent() returns a scope the caller must close.
 */
interface HttpRequestBuilder {
    val span: SpanWrapper

    fun makeCurrent(): TraceScope
    fun end()

    fun recordOsInfo(osInfo: String)
    fun recordDirection(direction: EventDirection)
    fun recordCachedCallerId(callerId: CallerId)
    fun recordLiveCallerId(callerId: CallerId)
    fun recordDesignatedNumber(number: String)
    fun recordCallState(callState: CallState)
    fun recordContact(isContact: Boolean)
    fun recordProductVersion(productVersion: String)
    fun recordWifiState(isWifiOn: Boolean)
    fun recordError(throwable: Throwable, message: String?)
    fun recordInstallationId(installationId: String)
    fun recordMobileData(data: MobileData)
}
