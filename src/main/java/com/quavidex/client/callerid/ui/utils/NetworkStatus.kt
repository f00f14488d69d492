/*
 * Records call telemetry on a TelemetrySpan: whether a caller ID came from the cache or a live
 * lookup, and the current network type. updateNetworkStatus reads NetworkCapabilities on API 29
 * and later, and the older NetworkInfo below that. It records nothing when the network-state
 * permission or an active network is missing.
 */
package com.quavidex.client.callerid.ui.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.quavidex.client.model.CallerId
import com.quavidex.tracing.data.MobileData
import tracing.TelemetrySpan

/**
 * Returns TelephonyManager.dataNetworkType, or -1 without READ_PHONE_STATE; the caller then maps
 * -1 to UNKNOWN.
 */
private fun dataNetworkType(context: Context): Int {
    return when (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)) {
        PackageManager.PERMISSION_GRANTED -> {
            val tm: TelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            tm.dataNetworkType
        }
        else -> {
            -1
        }
    }
}

internal fun TelemetrySpan.sendCallerId(enabled: Boolean, callerId: CallerId) {
    // true records the ID as cached, false as live.
    when (enabled) {
        true -> recordCachedCallerId(callerId)
        false -> recordLiveCallerId(callerId)
    }
}

internal fun TelemetrySpan.updateNetworkStatus(context: Context) {
    if (ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_NETWORK_STATE
        ) != PackageManager.PERMISSION_GRANTED
    ) {
        return
    }

    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // A SecurityException here is treated like having no active network, so nothing is
        // recorded.
        val nc: NetworkCapabilities? = try {
            cm.getNetworkCapabilities(cm.activeNetwork)
        } catch (e: SecurityException) {
            null
        }
        if (nc != null) {
            // Wi-Fi and mobile are recorded independently: a Wi-Fi-only network records Wi-Fi true
            // and mobile OFF.
            recordWifiState(nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
            if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                // Only LTE, NR and HSPA+ have their own buckets; every other type, and -1 when the
                // phone-state permission is missing, records UNKNOWN.
                when (dataNetworkType(context)) {
                    TelephonyManager.NETWORK_TYPE_LTE -> recordMobileData(MobileData.DATA_LTE)
                    TelephonyManager.NETWORK_TYPE_NR -> recordMobileData(MobileData.DATA_5G)
                    TelephonyManager.NETWORK_TYPE_HSPAP -> recordMobileData(MobileData.DATA_3G)
                    else -> recordMobileData(MobileData.UNKNOWN)
                }
            } else {
                recordMobileData(MobileData.OFF)
            }
        }
    } else {
        // Below API 29 the mobile generation is not resolved: mobile always records UNKNOWN, Wi-Fi
        // records true, and other types or a null network record nothing.
        val ani = cm.activeNetworkInfo
        if (ani != null) {
            when (ani.type) {
                ConnectivityManager.TYPE_WIFI -> recordWifiState(true)
                ConnectivityManager.TYPE_MOBILE -> recordMobileData(MobileData.UNKNOWN)
            }
        }
    }
}
