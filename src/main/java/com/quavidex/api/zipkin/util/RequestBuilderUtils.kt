/*
 * Extends OkHttp's Request.Builder so that one call adds identity, locale, device, OS, product and
 * carrier headers, read mostly from a HeadersInfo. The request id, country, device, OS, locale and
 * date headers are set on every call. The others are left off when their value is empty or null.
 * Each write uses header(), which replaces any earlier value under the same name, so calling this
 * again overwrites rather than duplicates.
 */
package com.quavidex.api.zipkin.util

import android.os.Build
import com.google.common.base.CharMatcher
import com.quavidex.api.zipkin.interceptor.HeadersInfo
import device.LocaleUtil
import device.LocaleUtils
import okhttp3.Request
import java.util.Locale
import java.util.UUID

/**
 * A new random UUID is generated on every call, so no two built requests share a request id.
 */
private const val REQUEST_HEADER_HIYA_ID = "X-Hiya-Request-Id"

private const val REQUEST_HEADER_HIYA_COUNTRY_CODE = "X-Hiya-Country-Code"
private const val REQUEST_HEADER_ACCEPT_LANGUAGE = "Accept-Language"
private const val REQUEST_HEADER_HIYA_DEVICE_INFO = "X-Hiya-Device-Info"
private const val REQUEST_HEADER_HIYA_DEVICE_LOCALE = "X-Hiya-Device-Locale"
private const val REQUEST_HEADER_HIYA_DATE = "X-Hiya-Date"
private const val REQUEST_HEADER_HIYA_PRODUCT_NAME = "X-Hiya-Product-Name"
private const val REQUEST_HEADER_HIYA_PRODUCT_VERSION = "X-Hiya-Product-Version"
private const val REQUEST_HEADER_HIYA_SUB_PRODUCT_NAME = "X-Hiya-Subproduct-Name"
private const val REQUEST_HEADER_HIYA_ACCOUNT_USER_ID = "X-Hiya-Account-User-ID"
private const val REQUEST_HEADER_HIYA_INSTALLATION_USER_ID = "X-Hiya-Installation-User-ID"
private const val REQUEST_HEADER_HIYA_DEVICE_USER_ID = "X-Hiya-Device-User-ID"
private const val REQUEST_HEADER_HIYA_OS_INFO = "X-Hiya-Os-Info"
private const val REQUEST_HEADER_HIYA_USER_PHONE_NUMBER = "X-Hiya-User-Phone-Number"
private const val REQUEST_HEADER_HIYA_CURRENT_CARRIER_ID = "X-Hiya-Current-Carrier-ID"
private const val REQUEST_HEADER_HIYA_SIM_CARRIER_ID = "X-Hiya-Sim-Carrier-ID"

/**
 * All providers are read up front, then headers are written in a fixed order. An empty language
 * tag, product field or carrier id leaves its header off, and so does a null or empty id, rather
 * than sending a blank value.
 */
fun Request.Builder.headers(headersInfo: HeadersInfo) {
    val userInfoProvider = headersInfo.clientInfoProvider.userInfoProvider
    val productionInfoProvider = headersInfo.clientInfoProvider.productionInfoProvider
    val idProvider = headersInfo.clientInfoProvider.idProvider
    val networkCarrierId = headersInfo.networkCarrierId
    val simCarrierId = headersInfo.simCarrierId

    header(REQUEST_HEADER_HIYA_ID, UUID.randomUUID().toString())
    val userLanguageTag = userInfoProvider.userLanguageTag

    if (userLanguageTag.isNotEmpty()) {
        header(REQUEST_HEADER_ACCEPT_LANGUAGE, userLanguageTag)
    }

    val locale: Locale = LocaleUtil.systemLocale
    // The country passes through unchanged when every char is ASCII, so "US" is sent as "US"; an
    // empty country also passes. Otherwise LocaleUtils converts the accented letters.
    val country = if (CharMatcher.ascii().matchesAllOf(locale.country)) locale.country else LocaleUtils.convertAccentsToAscii(locale.country)

    header(REQUEST_HEADER_HIYA_COUNTRY_CODE, country)
    // The device and OS values come from android.os.Build on each call, not from headersInfo.
    deviceInfoHeader(this)
    osInfoHeader(this)
    val language = if (CharMatcher.ascii().matchesAllOf(locale.language)) locale.language else LocaleUtils.convertAccentsToAscii(locale.language)
    header(REQUEST_HEADER_HIYA_DEVICE_LOCALE, language)
    // The client clock is sent as epoch milliseconds in decimal, so 1000 ms after the epoch sends
    // "1000".
    header(REQUEST_HEADER_HIYA_DATE, System.currentTimeMillis().toString())

    if (productionInfoProvider.productName.isNotEmpty()) {
        header(REQUEST_HEADER_HIYA_PRODUCT_NAME, productionInfoProvider.productName)
    }
    if (productionInfoProvider.productVersionCode.isNotEmpty()) {
        header(REQUEST_HEADER_HIYA_PRODUCT_VERSION, productionInfoProvider.productVersionCode)
    }
    if (productionInfoProvider.subproductName.isNotEmpty()) {
        header(REQUEST_HEADER_HIYA_SUB_PRODUCT_NAME, productionInfoProvider.subproductName)
    }
    // Headers below are only present if available
    idProvider.getAccountUserId()?.run {
        if (this.isNotEmpty()) {
            header(REQUEST_HEADER_HIYA_ACCOUNT_USER_ID, this)
        }
    }

    idProvider.installationId?.run {
        if (this.isNotEmpty()) {
            header(REQUEST_HEADER_HIYA_INSTALLATION_USER_ID, this)
        }
    }

    idProvider.getDeviceUserId()?.run {
        if (this.isNotEmpty()) {
            header(REQUEST_HEADER_HIYA_DEVICE_USER_ID, this)
        }
    }

    userInfoProvider.getUserPhoneNumber()?.run {
        if (this.isNotEmpty()) {
            header(REQUEST_HEADER_HIYA_USER_PHONE_NUMBER, this)
        }
    }

    // Both carrier ids are non-null strings here, so only emptiness decides whether they are sent.
    if (networkCarrierId.isNotEmpty()) {
        header(REQUEST_HEADER_HIYA_CURRENT_CARRIER_ID, networkCarrierId)
    }
    if (simCarrierId.isNotEmpty()) {
        header(REQUEST_HEADER_HIYA_SIM_CARRIER_ID, simCarrierId)
    }
}

private fun deviceInfoHeader(builder: Request.Builder) {
    // With no manufacturer, the value is just the model. With manufacturer "M" and model "X", it
    // is "M/X".
    val device = if (Build.MANUFACTURER != null) Build.MANUFACTURER + '/'.toString() + Build.MODEL else Build.MODEL
    builder.header(REQUEST_HEADER_HIYA_DEVICE_INFO, device)
}
@Suppress("DEPRECATION")
private fun osInfoHeader(builder: Request.Builder) {
    // Joins the SDK level and the incremental build string, so SDK 33 with build "abc" gives
    // "Android33/abc".
    val android = "Android" + Build.VERSION.SDK_INT + '/'.toString() + Build.VERSION.INCREMENTAL
    builder.header(REQUEST_HEADER_HIYA_OS_INFO, android)
}
