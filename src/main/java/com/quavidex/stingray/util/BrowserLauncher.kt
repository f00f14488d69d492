package com.quavidex.stingray.util

import android.content.Context
import android.net.Uri

/**
 * Opens what a caller entry points at in the app that views it: a link in the browser, a bare
 * phone number in the dialer.
 */
object BrowserLauncher {
    @JvmStatic
    fun launch(context: Context, target: String) {
        if (Uri.parse(target).scheme.isNullOrEmpty()) ContactActions.dial(context, target) else ContactActions.openUrl(context, target)
    }
}
