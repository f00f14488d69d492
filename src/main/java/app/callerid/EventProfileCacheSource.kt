/*
 * Limits EventTimingListener's timing capture to calls whose URL path contains the event-profile
 * endpoint, and labels them with the type EVENT.
 */
package app.callerid

import okhttp3.Call

class EventProfileCacheSource : EventTimingListener() {

    override fun shouldTrack(call: Call): Boolean {
        val path = call.request().url.toUri().path
        return path.contains("phone_numbers/eventProfile")
    }

    override fun getType(): String = "EVENT"
}
