/*
 * An IOException built from the given message alone; the url is not kept.
 */
package com.quavidex.api.exception

import java.io.IOException

class HiyaExcessiveAuthRequestsException(url: String, message: String) : IOException(message)
