package com.quavidex.client.callerid.utils

import okhttp3.Headers
import java.util.concurrent.TimeUnit

/**
 * max-age of Cache-Control in milliseconds, or -1 when the response gives none.
 */
fun getMaxAgeFromCacheHeader(headers: Headers): Long {
    val cacheControl = headers["Cache-Control"] ?: return -1L
    val maxAge = cacheControl.split(',')
        .map { it.trim() }
        .firstOrNull { it.startsWith("max-age=", ignoreCase = true) }
        ?.substringAfter('=')
        ?.toLongOrNull()
        ?: return -1L
    return TimeUnit.SECONDS.toMillis(maxAge)
}

fun getETagFromCacheHeader(headers: Headers): String = headers["ETag"].orEmpty()

/**
 * How long a profile may be cached, from Cache-Control; 0 when the response sets no max-age.
 */
fun Headers.getTTLFromCacheHeaderInMillis(): Long = getMaxAgeFromCacheHeader(this).coerceAtLeast(0L)
