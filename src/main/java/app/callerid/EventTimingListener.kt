/*
 * Measures how long each phase of an OkHttp call takes and passes the results to
 * CallerIdAggregator. OkHttp calls the overridden callbacks: each start callback stores the
 * current wall-clock time under an EventState key if the subclass's shouldTrack accepts the call.
 * The matching end callback turns that start time and the current time into a Timestamp, routes it
 * by getType, then removes the key. The map is cleared when a call ends or fails, so start times
 * are not carried into a later call on the same listener.
 */
package app.callerid

import com.quavidex.api.util.performance.EventState
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol

abstract class EventTimingListener : EventListener() {

    /**
     * Start times in epoch milliseconds, at most one per EventState; a second start for the same
     * state before its end overwrites the first.
     */
    private val timestamps = HashMap<EventState, Long>()

    override fun callEnd(call: Call) {
        timestamps.clear()
    }

    override fun callFailed(call: Call, ioe: IOException) {
        timestamps.clear()
    }

    override fun dnsStart(call: Call, domainName: String) {
        reportStart(EventState.DNS_LOOKUP, call)
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        reportEnd(EventState.DNS_LOOKUP, call)
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        reportStart(EventState.TCP_CONN, call)
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        reportEnd(EventState.TCP_CONN, call)
    }

    override fun responseBodyEnd(call: Call, ln: Long) {
        reportEnd(EventState.HTTP_RESP, call)
    }

    /**
     * The HTTP_RESP span runs from here to responseBodyEnd, so it covers sending the request and
     * reading the whole body: acquired at 1000 ms and body done at 1350 ms records 350.
     */
    override fun connectionAcquired(call: Call, connection: Connection) {
        reportStart(EventState.HTTP_RESP, call)
    }

    override fun secureConnectStart(call: Call) {
        reportStart(EventState.TLS_CONN, call)
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        reportEnd(EventState.TLS_CONN, call)
    }

    abstract fun shouldTrack(call: Call): Boolean

    abstract fun getType(): String

    private fun reportStart(eventState: EventState, call: Call) {
        if (shouldTrack(call)) {
            timestamps[eventState] = System.currentTimeMillis()
        }
    }

    // records the time elapsed since the matching start event, if one was tracked
    private fun reportEnd(eventState: EventState, call: Call) {
        timestamps[eventState]?.let {
            val currentTimeMs = System.currentTimeMillis()
            // Only the types EVENT and IMAGE_LOADING record anything; with any other type the
            // start time is still removed below.
            if (getType() == "EVENT") {
                CallerIdAggregator.recordLocalEvent(eventState, Timestamp(eventState.toString(), it, currentTimeMs))
            } else if (getType() == "IMAGE_LOADING") {
                CallerIdAggregator.recordNetworkEvent(eventState, Timestamp(eventState.toString(), it, currentTimeMs),
                        call.request().url.toUri().toString())
            }
            timestamps.remove(eventState)
        }
    }
}
