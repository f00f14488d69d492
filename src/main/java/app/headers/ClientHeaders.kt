/*
 * Tags a telemetry span with the installation id, the product version and a device string built
 * from the SDK level and the incremental build, such as "Android33/" followed by that build. A
 * null id or version is sent as an empty string.
 */
package app.headers

import android.os.Build
import com.quavidex.api.zipkin.interceptor.HeadersInfo
import tracing.TelemetrySpan

fun TelemetrySpan.addClientHeaders(headersInfo: HeadersInfo) {
    // The !! throws NullPointerException when headersInfo has no client info provider.
    val installationId = headersInfo.clientInfoProvider!!.idProvider.installationId
    val versionName = headersInfo.clientInfoProvider!!.productionInfoProvider.productVersion

    val deviceType =
        "Android${Build.VERSION.SDK_INT}/${Build.VERSION.INCREMENTAL}"

    setInstallationId(installationId.orEmpty())
    setProductVersion(versionName.orEmpty())
    setDeviceType(deviceType)
}
