package com.quavidex.stingray.util

import android.content.Context
import android.content.res.Configuration

/** Facts about the current theme. */
object ThemeUtils {

    @JvmStatic
    fun isDarkMode(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}
