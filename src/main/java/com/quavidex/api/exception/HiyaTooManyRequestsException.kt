/*
 * IOException that keeps the request url readable next to its message.
 */
package com.quavidex.api.exception

import java.io.IOException

class HiyaTooManyRequestsException(
    val url: String,
    message: String,
) : IOException(message)
