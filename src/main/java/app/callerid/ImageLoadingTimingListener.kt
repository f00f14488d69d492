/*
 * Times every call and reports each phase as a network event tagged with the request URL.
 */
package app.callerid

import okhttp3.Call

class ImageLoadingTimingListener : EventTimingListener() {

    override fun shouldTrack(call: Call): Boolean = true

    override fun getType(): String = "IMAGE_LOADING"

}
