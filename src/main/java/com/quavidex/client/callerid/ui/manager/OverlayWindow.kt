/*
 * Base class that shows one inflated layout as a system overlay window and removes it again.
 * show() and hide() are guarded by the showing flag, so repeated calls do nothing. show() builds
 * full-width, non-focusable params, lets the subclass adjust them, inflates layoutResId, adds the
 * view and then calls onOverlayAdded. updateLayoutParams changes an added view's params only while
 * that view is attached.
 */
package com.quavidex.client.callerid.ui.manager

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.WindowManager
import androidx.annotation.LayoutRes
import com.quavidex.client.callerid.ui.utils.CallerIdUtils
import app.logging.Logger2

abstract class OverlayWindow(val context: Context) {

    private var showing = false
    protected var overlayView: View? = null
        private set

    /**
     * Resource id of the layout to be displayed in the overlay.
     */
    @get:LayoutRes
    protected abstract val layoutResId: Int

    /**
     * Layout params to be applied when adding the layout to the overlay.
     */
    protected abstract fun configureLayoutParams(params: WindowManager.LayoutParams)

    /**
     * Called after overlay was added to the window and layout was inflated.
     */
    protected abstract fun onOverlayAdded()

    protected val overlayWidth: Int
        get() {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val screenSize = CallerIdUtils.getRealScreenSize(wm)

            // Rotation 0 or 180 picks screenSize.x and rotation 90 or 270 picks screenSize.y,
            // whatever getRealScreenSize reports for each.
            val isHorizontal = (wm.defaultDisplay.rotation == Surface.ROTATION_0
                    || wm.defaultDisplay.rotation == Surface.ROTATION_180)
            return if (isHorizontal) screenSize.x else screenSize.y
        }

    protected val isShowing: Boolean
        get() = showing

    private fun addOverlayView() {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val width = overlayWidth
        // From Android O on, app overlays must use TYPE_APPLICATION_OVERLAY, while older releases
        // use TYPE_SYSTEM_ERROR. The flags leave key focus and outside touches with the windows
        // behind, while outside touches are still reported to this window.
        val layoutType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_SYSTEM_ERROR
        val layoutParams = WindowManager.LayoutParams(
            width,
            WindowManager.LayoutParams.WRAP_CONTENT,
            layoutType,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    or WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            PixelFormat.RGBA_8888
        )

        // Runs before addView, so whatever the subclass sets here is what the window is created
        // with.
        configureLayoutParams(layoutParams)

        val layoutInflater = LayoutInflater.from(context)
        overlayView = layoutInflater.inflate(layoutResId, null)

        windowManager.addView(overlayView, layoutParams)

        // showing is set only after this returns, so isShowing still reads false inside
        // onOverlayAdded, and an exception from addView or from here leaves it false.
        onOverlayAdded()

        showing = true
    }

    private fun removeOverlayView() {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        try {
            windowManager?.removeView(overlayView)
        } catch (e: Throwable) {
            Logger2.debugWithThrowableFor(this@OverlayWindow, e, "Unable to remove overlay.")
        }

        // showing is reset even when removal failed. overlayView keeps the detached view, which
        // updateLayoutParams then skips because it is no longer attached.
        showing = false
    }

    open fun show() {
        if (showing) {
            return
        }

        addOverlayView()
    }

    open fun hide() {
        if (!showing) {
            return
        }

        removeOverlayView()
    }

    fun updateLayoutParams(layoutParams: WindowManager.LayoutParams) {
        val view = overlayView ?: return

        if (view.isAttachedToWindow) {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.updateViewLayout(overlayView, layoutParams)
        }
    }
}
