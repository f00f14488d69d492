/*
 * Records each OkHttp request whose encoded path contains one of a fixed set of substrings: its
 * method, its path, selected headers and, in debug mode, its JSON body. The record goes to
 * NetworkEventLogger on the io scheduler, and failures are only written to the debug log. The
 * request then continues through chain.proceed unchanged. Headers are chosen using
 * phoneHeaderNames together with LogManager.isDebug.
 */
package app.hiya.events

import android.content.Context
import android.util.Log
import app.logging.LogManager
import app.network.log.EventPayload
import app.network.log.NetworkEventLogger
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import app.viewmodel.AppSchedulers

class HiyaEventsInterceptor(private val context: Context, private val hiyaEventsAccessor: NetworkEventLogger) : Interceptor {
    // Headers that are always recorded; all other headers only when debug logging is enabled
    private val phoneHeaderNames: Set<String> = setOf("X-Hiya-Obfuscated-User-Phones", "X-Hiya-User-Phone-Number")
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (isTrackedUrl(request.url)) {
            // The payload nests everything under a data object holding method, url, a headers
            // array and an optional body. The url field holds only the encoded path, without host
            // or query.
            val payload = JsonObject()
            val data = JsonObject()
            payload.add("data", data)
            data.addProperty("method", request.method)
            data.addProperty("url", request.url.encodedPath)
            val headers = JsonArray()
            data.add("headers", headers)
            val requestBody = request.body
            if (LogManager.isDebug && requestBody != null) {
                // The body is written into a separate Buffer and parsed as JSON. This happens only
                // when debug logging is on and a body exists.
                val buffer = Buffer()
                requestBody.writeTo(buffer)
                data.add("body", JsonParser.parseString(buffer.readUtf8()))
                buffer.close()
            }
            // Walks header indices 0 to size minus 1, and the size check keeps the loop from
            // reading index 0 of an empty header list. Each chosen header is stored as name:value,
            // and phoneHeaderNames is matched by exact, case-sensitive name.
            var i = 0
            val size = request.headers.size
            if (size > 0) {
                while (true) {
                    val i2 = i + 1
                    if (phoneHeaderNames.contains(request.headers.name(i)) || LogManager.isDebug) {
                        headers.add(request.headers.name(i) + ":" + request.headers.value(i))
                    }
                    if (i2 >= size) {
                        break
                    }
                    i = i2
                }
            }
            // The subscription is neither kept nor awaited, so the request goes on without waiting
            // for the log call to finish.
            hiyaEventsAccessor.log(context, EventPayload(payload))
                    .subscribeOn(AppSchedulers.io())
                    .observeOn(AppSchedulers.io())
                    .subscribe({
                    }, { throwable: Throwable ->
                        Log.d("HiyaEventsApp", throwable.localizedMessage ?: throwable.toString())
                    })
        }
        return chain.proceed(request)
    }

    private fun isTrackedUrl(url: HttpUrl): Boolean {
        val trackedPaths = setOf("settings", "phone_numbers/events", "track_events", "phone_numbers/feedback", "phone_numbers/eventProfile")
        for (path in trackedPaths) {
            // Matching is a case-insensitive substring test on the encoded path. For example,
            // /v1/User_Settings matches settings.
            if (url.encodedPath.contains(path, true)) return true
        }
        return false
    }

    companion object
}
