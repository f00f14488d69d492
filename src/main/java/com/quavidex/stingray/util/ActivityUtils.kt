package com.quavidex.stingray.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import android.telecom.TelecomManager
import android.view.accessibility.AccessibilityManager

/**
 * Facts about the app and the device that screens and managers branch on.
 */
object ActivityUtils {

    @JvmStatic
    fun isDebuggable(context: Context): Boolean = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    @JvmStatic
    fun isDebugBuild(context: Context): Boolean = isDebuggable(context)

    /** Large screens (smallest width 600dp and up). */
    @JvmStatic
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun isDefaultDialer(context: Context): Boolean {
        val telecom = context.getSystemService(Context.TELECOM_SERVICE) as? TelecomManager ?: return false
        return telecom.defaultDialerPackage == context.packageName
    }

    @JvmStatic
    fun isAccessibilityEnabled(context: Context): Boolean =
        (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)?.isEnabled ?: false

    /** A dialog can be shown only over an activity that is still alive. */
    @JvmStatic
    fun canShowDialog(context: Context?): Boolean {
        var current = context
        while (current is ContextWrapper && current !is Activity) current = current.baseContext
        val activity = current as? Activity ?: return false
        return !activity.isFinishing && !activity.isDestroyed
    }
}
