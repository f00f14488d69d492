/*
 * Sends named analytics events to Firebase Analytics, but only while the settings object reports
 * logging enabled. Every event carries the caller's string attributes plus fixed context keys: app
 * version, the locale's display country, SDK level, device model, carrier and radio type.
 */
package com.quavidex.stingray.manager

import android.content.Context
import android.os.Build
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.quavidex.stingray.util.CarrierInfoUtils

open class AnalyticsEventLogger(
    private val context: Context,
    private val appSettingsManager: PrefSettings
) {

    fun logFailedSaveEvent(throwable: Throwable) {
        logEvent("Failed to Save Phone Event", mapOf("throwable" to throwable.javaClass.name))
    }

    open fun logEvent(eventName: String, attributes: Map<String, String>) {
        // Returning here means no bundle is built and no carrier or radio lookup runs while
        // logging is disabled.
        if (!appSettingsManager.isEnabled()) return

        val bundle = Bundle()

        for ((key, value) in attributes) {
            bundle.putString(key, value)
        }
        // These keys are written after the caller's attributes, so a caller attribute with the
        // same key is overwritten.
        bundle.putString("app version", "14.2.0-10617")
        bundle.putString("country", context.resources.configuration.locale.displayCountry)
        bundle.putString("os", Build.VERSION.SDK_INT.toString())
        bundle.putString("device", Build.MODEL)
        bundle.putString("carrier", CarrierInfoUtils.getCarrierName(context).or("no"))
        bundle.putString("radio", CarrierInfoUtils.getRadioType(context).or("undefined"))
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle)
    }
}
