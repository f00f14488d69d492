package com.quavidex.stingray.util

/** Checks on image addresses before they are handed to the image loader. */
object UriUtils {

    /** True for an address the image loader can read (content, file, resource or web uri). */
    @JvmStatic
    fun isValid(uri: String?): Boolean = !uri.isNullOrBlank() && uri.isLoadableUri()
}
