package com.quavidex.api.data.model

/**
 * Where the caller ID sent with a phone event came from.
 */
enum class CallerIdSource {
    UNKNOWN,
    DIRECTORY
}
