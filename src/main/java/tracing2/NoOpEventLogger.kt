/*
 * Implements TelemetrySpan with no side effects: every setter, onCallState, end, clear and
 * logError ignore their input, and both span accessors return OpenTelemetry's invalid span.
 * makeCurrent delegates to startScope, which builds a new NoOpTraceScope on each call.
 */
package tracing2

import com.quavidex.client.model.CallerId
import com.quavidex.client.model.EventDirection
import com.quavidex.tracing.data.CallState
import com.quavidex.tracing.data.MobileData
import io.opentelemetry.api.trace.Span
import tracing.TelemetrySpan
import tracing.TraceScope

class NoOpEventLogger : TelemetrySpan {
    /**
     * The invalid span does not record, so attributes or events put on it are dropped.
     */
    override val span: Span = Span.getInvalid()

    override fun makeCurrent(): TraceScope = startScope()

    override fun end() {}

    override fun setInstallationId(installationId: String) {}

    override fun setProductVersion(productVersion: String) {}

    override fun setNumber(number: String) {}

    override fun setMobileData(data: MobileData) {}


    override fun clear() {}

    override fun setEnabled(enable: Boolean) {}

    override fun onCallState(callState: CallState) {}

    override fun setDirection(direction: EventDirection) {}

    override fun getInvalid(): Span = Span.getInvalid()

    override fun startScope(): TraceScope = NoOpTraceScope()

    override fun setCallerId(callerId: CallerId) {}
    override fun setCallerIdOverride(callerId: CallerId) {}

    override fun setOsInfo(osInfo: String) {}

    override fun setDebug(debug: Boolean) {}

    override fun logError(throwable: Throwable, message: String?) {}
}
