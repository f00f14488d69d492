/*
 * Records network events by serializing a payload to JSON with Gson and inserting it as a row
 * through a content provider. Each row carries the app's package name as host, the time of the
 * insert and the JSON text.
 */
package app.network.log

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Completable

class NetworkEventLogger(private val gson: Gson) {

    companion object {
        private const val COLUMN_HOST = "host"
        private const val COLUMN_TIMESTAMP = "timestamp"
        private const val COLUMN_EVENT = "event"

        private val URI_NETWORK_EVENT: Uri = Uri.parse("content://events.provider.example/network_event")

        private fun insertEvent(context: Context, event: String) {
            val contentValues = ContentValues().apply {
                put(COLUMN_HOST, context.applicationContext.packageName)
                put(COLUMN_TIMESTAMP, System.currentTimeMillis())
                put(COLUMN_EVENT, event)
            }
            context.contentResolver.insert(URI_NETWORK_EVENT, contentValues)
        }
    }

    fun log(context: Context, logNetworkEvent: EventPayload): Completable {
        // Serialization happens at once when log is called; the insert waits until the Completable
        // is subscribed and runs again on each subscription.
        val event = gson.toJson(logNetworkEvent)
        return Completable.fromAction {
            insertEvent(context, event)
        }
    }
}
