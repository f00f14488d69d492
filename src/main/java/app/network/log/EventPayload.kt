package app.network.log

import com.google.gson.JsonObject

/**
 * One network event for the events app: the request's method, path, chosen headers and, in debug
 * builds, its body.
 */
class EventPayload(val payload: JsonObject)
