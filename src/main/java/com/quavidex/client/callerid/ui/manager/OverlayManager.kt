package com.quavidex.client.callerid.ui.manager

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.quavidex.client.callerid.ui.LayoutIds

/**
 * The caller-ID overlay's window: shown over other apps while a call rings or goes on, placed where
 * the user last left it (one place while ringing, another once the call is picked up).
 */
class OverlayManager internal constructor(
    context: Context,
    private val pointPreferences: PointPreferences
) : OverlayWindow(context) {

    private var active = false
    private var layoutParams: WindowManager.LayoutParams? = null

    override val layoutResId: Int
        get() = LayoutIds.overlay

    /**
     * Drawing over other apps needs the user's permission from API 23.
     */
    val isReadyToBeShown: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)

    override fun configureLayoutParams(params: WindowManager.LayoutParams) {
        params.gravity = Gravity.TOP or Gravity.START
        placeAt(params)
        layoutParams = params
    }

    override fun onOverlayAdded() {
    }

    /**
     * Shows the overlay (an outgoing call's starts as picked up) and returns its view.
     */
    fun createOverlay(incoming: Boolean): View {
        active = !incoming
        hide()
        show()
        return overlayView!!
    }

    /**
     * The call was picked up: the overlay moves to where it stands during a call.
     */
    fun onOffHook() {
        if (active) return
        active = true
        layoutParams?.let {
            placeAt(it)
            updateLayoutParams(it)
        }
    }

    fun dismissOverlay() {
        hide()
    }

    fun removeOverlay() {
        hide()
        active = false
    }

    private fun placeAt(params: WindowManager.LayoutParams) {
        val point = pointPreferences.getPoint(active, pointPreferences.getDefaultPoint(context))
        params.x = point.x
        params.y = point.y
    }
}
