/*
 * Defines a tracing span: the underlying OpenTelemetry Span, end and makeCurrent, and record
 * methods whose default bodies do nothing, so implementations override only what they record. A
 * second set of methods are aliases, and each forwards to one record method, to end or to
 * makeCurrent. Several aliases share one target.
 */
package tracing

import com.quavidex.client.model.CallerId
import com.quavidex.client.model.EventDirection
import com.quavidex.tracing.data.CallState
import com.quavidex.tracing.data.MobileData

import io.opentelemetry.api.trace.Span

interface TelemetrySpan {
    val span: Span

    fun makeCurrent(): TraceScope
    fun end()

    fun recordOsInfo(osInfo: String) {}
    fun recordDirection(direction: EventDirection) {}
    fun recordCachedCallerId(callerId: CallerId) {}
    fun recordLiveCallerId(callerId: CallerId) {}
    fun recordDesignatedNumber(number: String) {}
    fun recordCallState(callState: CallState) {}
    fun recordContact(isContact: Boolean) {}
    fun recordProductVersion(productVersion: String) {}
    fun recordWifiState(isWifiOn: Boolean) {}
    fun recordError(throwable: Throwable, message: String?) {}
    fun recordInstallationId(installationId: String) {}
    fun recordMobileData(data: MobileData) {}

    // The names the call handling uses for the same records.
    fun setOsInfo(osInfo: String) = recordOsInfo(osInfo)
    /**
     * Device type lands in the same osInfo record, so the implementation cannot tell it apart from
     * OS info.
     */
    fun setDeviceType(deviceType: String) = recordOsInfo(deviceType)
    fun setDirection(direction: EventDirection) = recordDirection(direction)
    /**
     * This and setCallerIdOverride both reach the cached caller-ID record.
     */
    fun addEnabledCallerId(callerId: CallerId) = recordCachedCallerId(callerId)
    fun setCallerIdOverride(callerId: CallerId) = recordCachedCallerId(callerId)
    /**
     * This and setCallerId both reach the live caller-ID record.
     */
    fun addDisabledCallerId(callerId: CallerId) = recordLiveCallerId(callerId)
    fun setCallerId(callerId: CallerId) = recordLiveCallerId(callerId)
    fun setPhoneNumber(number: String) = recordDesignatedNumber(number)
    fun setNumber(number: String) = recordDesignatedNumber(number)
    fun setState(callState: CallState) = recordCallState(callState)
    /**
     * Same target as setState; both record the call state name.
     */
    fun onCallState(callState: CallState) = recordCallState(callState)
    fun setIsContact(isContact: Boolean) = recordContact(isContact)
    fun setProductVersion(productVersion: String) = recordProductVersion(productVersion)
    fun setWifi(isWifiOn: Boolean) = recordWifiState(isWifiOn)
    fun setError(throwable: Throwable, message: String?) = recordError(throwable, message)
    fun logError(throwable: Throwable, message: String?) = recordError(throwable, message)
    fun setInstallationId(installationId: String) = recordInstallationId(installationId)
    fun setMobileData(data: MobileData) = recordMobileData(data)
    fun send() = end()
    fun startScope(): TraceScope = makeCurrent()
    /**
     * Returns the wrapped span itself, not a separate invalid span.
     */
    fun getInvalid(): Span = span
    /**
     * These three are no-ops, and OtelTelemetrySpan does not override them.
     */
    fun clear() {}
    fun setEnabled(enable: Boolean) {}
    fun setDebug(debug: Boolean) {}
}
