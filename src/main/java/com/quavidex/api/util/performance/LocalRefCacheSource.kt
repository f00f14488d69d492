package com.quavidex.api.util.performance

/**
 * Which local cache a caller's name or image came from: the event-profile cache or the
 * downloaded top-spammer profile cache.
 */
enum class LocalRefCacheSource {
    EVENT_PROFILE,
    TOP_SPAMMER
}
