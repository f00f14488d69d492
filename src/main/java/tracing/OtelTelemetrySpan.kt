/*
 * Wraps an OpenTelemetry Span and turns each record call into span attributes. Caller-ID and Wi-Fi
 * records also add named events. The span ID is read once at construction and stored as an
 * attribute. Errors set the span status to ERROR, with the stack trace as the description, and add
 * an error.type attribute.
 */
package tracing

import com.quavidex.client.model.CallerId
import com.quavidex.client.model.EventDirection
import com.quavidex.tracing.data.CallState
import com.quavidex.tracing.data.MobileData

import io.opentelemetry.api.trace.Span

import io.opentelemetry.api.trace.StatusCode

import java.io.PrintWriter
import java.io.StringWriter

class OtelTelemetrySpan(override val span: Span) : TelemetrySpan {

    private val spanId: String
    init {
        // Copied onto the span as an ordinary attribute at construction, before any record call
        // can run.
        spanId = span.spanContext.spanId
        span.setAttribute("spanId", spanId)
    }

    /**
     * Gives the runtime class's simple name, for example IllegalStateException for that exception.
     */
    private fun getErrorType(throwable: Throwable) =
        throwable::class.java.simpleName

    /**
     * Prints the full stack trace into a StringWriter and returns the text it collected.
     */
    private fun stackTraceOf(throwable: Throwable) =
        with(StringWriter()) {
            throwable.printStackTrace(PrintWriter(this))
            toString()
        }

    override fun end() {
        span.end()
    }

    override fun recordCachedCallerId(callerId: CallerId) {
        span.setAttribute("cachedCallerId", callerId.toString())
        span.addEvent("cachedCallerId")
        // The tag is folded into the event name, so each distinct tag yields a differently named
        // event.
        span.addEvent("profileTag:" + callerId.profileTag)
    }

    override fun recordError(throwable: Throwable, message: String?) {

        // A message "timeout" gives "timeout: " followed by the trace, and a null message leaves
        // only the trace.
        val descriptionWithStackTrace = message?.let { "$it: ${stackTraceOf(throwable)}" }
            ?: stackTraceOf(throwable)

        span.setStatus(StatusCode.ERROR, descriptionWithStackTrace)

        span.setAttribute("error.type", getErrorType(throwable))
    }

    override fun recordOsInfo(osInfo: String) {
        span.setAttribute("osInfo", osInfo)
    }

    override fun recordCallState(callState: CallState) {
        span.setAttribute("callState", callState.name)
    }

    override fun recordContact(isContact: Boolean) {
        span.setAttribute("isContact", isContact)
    }

    override fun recordProductVersion(productVersion: String) {
        span.setAttribute("productVersion", productVersion)
    }

    override fun recordWifiState(isWifiOn: Boolean) {
        span.setAttribute("isWifiOn", isWifiOn)
        span.addEvent("isWifiOn:$isWifiOn")
    }

    override fun makeCurrent(): TraceScope {
        // The returned scope must be closed to restore the context that was current before.
        val scope = span.makeCurrent()
        return OtelScope(scope)
    }

    override fun recordDesignatedNumber(number: String) {
        span.setAttribute("designatedPhoneNumber", number)
    }

    override fun recordMobileData(data: MobileData) {
        span.setAttribute("mobileData", data.name)
    }

    override fun recordDirection(direction: EventDirection) {
        span.setAttribute("direction", direction.value)
    }

    override fun recordLiveCallerId(callerId: CallerId) {
        span.setAttribute("liveCallerId", callerId.toString())
        span.addEvent("liveCallerId")
        // The same event pattern as the cached record; only the attribute key and the first event
        // name differ.
        span.addEvent("profileTag:" + callerId.profileTag)
    }

    override fun recordInstallationId(installationId: String) {
        span.setAttribute("installationId", installationId)
    }
}
