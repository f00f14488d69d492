/*
 * Logs each outgoing request as one JSON record holding the method, URL, headers and any body,
 * first to logcat and then to a "jarvis_log" entry in Downloads. After logging, it passes the
 * request on unchanged. Before Android Q the record is appended to a file under the sdcard
 * Download path. From Q on, a new MediaStore Downloads item is created as pending, written, and
 * then released. Any exception while building or writing the log is caught and logged, so the
 * request still proceeds.
 */
package hiya.api.network

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.Charset

import okhttp3.Interceptor
import okhttp3.Response

import okio.Buffer

import org.json.JSONArray
import org.json.JSONObject

class ApiCallLogInterceptor(private val context: Context) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val log = JSONObject()
            val data = JSONObject()
            log.put("data", data)
            log.put("type", "api_call")
            val request = chain.request()
            data.put("method", request.method)
            data.put("url", request.url.toString())
            val headers = JSONArray()
            data.put("headers", headers)
            val body = request.body
            // A request body can be read only by writing it out, so it is copied into a buffer and
            // decoded as text from there.
            if (body != null) {
                val buffer = Buffer()
                body.writeTo(buffer)
                var charset = Charset.forName("UTF-8")!!
                val contentType = body.contentType()
                if (contentType != null) {
                    // If the content type names no charset, the UTF-8 default passed in here is
                    // kept.
                    charset = contentType.charset(charset)!!
                }
                data.put("body", buffer.readString(charset))
            }

            for (i in 0 until request.headers.size) {
                val header = JSONObject()
                val name = request.headers.name(i)
                // Credentials are kept out of the log
                val value = if (name.equals("Authorization", ignoreCase = true)) "<redacted>" else request.headers.value(i)
                header.put(name, value)
                headers.put(header)
            }

            Log.d("JARVIS", log.toString())

            // On older releases each record is appended straight after the previous one, with no
            // separator between them.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val file = File("//sdcard//Download//", "jarvis_log")
                file.appendText(log.toString())
            } else {
                val values = ContentValues()
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, "jarvis_log")
                values.put(MediaStore.MediaColumns.MIME_TYPE, "text/plain")
                // The pending flag keeps the item hidden from other apps until the write below
                // completes and the flag is cleared.
                values.put(MediaStore.MediaColumns.IS_PENDING, 1)
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                val collection = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                // Each request inserts a new item. A null insert result throws here and lands in
                // the catch below.
                val item = context.contentResolver.insert(
                    collection,
                    values
                )!!

                item.let { it ->
                    context.contentResolver.openFileDescriptor(item, "w", null).use { pfd ->
                        FileOutputStream(pfd!!.fileDescriptor).use {
                            it.write(log.toString().toByteArray())
                            it.close()
                        }
                    }
                    // Only IS_PENDING is sent in this update, so the other columns set at insert
                    // are left as they are.
                    values.clear()
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    context.contentResolver.update(it, values, null, null)
                }
            }
        } catch (e: Exception) {
            Log.e("JARVIS", e.toString())
        }

        // The request from the chain is sent, not anything built while logging.
        return chain.proceed(chain.request())
    }
}
