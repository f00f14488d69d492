package com.quavidex.stingray.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * The permission to draw over other apps, which the caller-ID overlay needs.
 */
object OverlayPermissionUtil {

    @JvmStatic
    fun needsOverlayPermission(context: Context): Boolean = !Settings.canDrawOverlays(context)

    @JvmStatic
    fun shouldRequestPermission(context: Context): Boolean = needsOverlayPermission(context)

    /** Opens the system page where the user allows this app to draw over other apps. */
    @JvmStatic
    fun requestOverlayPermission(context: Context) {
        context.startActivity(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    @JvmStatic
    fun requestPermission(context: Context) = requestOverlayPermission(context)
}
