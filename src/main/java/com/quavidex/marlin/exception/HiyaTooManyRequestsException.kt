/*
 * An IOException that also carries the URL of the failed request.
 */
package com.quavidex.marlin.exception

import java.io.IOException

class HiyaTooManyRequestsException(val url: String, message: String) : IOException(message)
