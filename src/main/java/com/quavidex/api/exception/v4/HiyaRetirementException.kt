/*
 * IOException that records the url involved and passes the message to IOException.
 */
package com.quavidex.api.exception.v4

import java.io.IOException

class HiyaRetirementException(
    val url: String,
    message: String,
) : IOException(message)
