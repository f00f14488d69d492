/*
 * Plays a repeating circular-reveal ripple from the top-left corner while the view is attached to
 * a window. A main-thread Handler runs a runnable that plays one reveal and reposts itself every
 * 3000 ms. Attaching starts this loop when enableRipple is true. Detaching, or turning
 * enableRipple off, removes the runnable and clears the current animator's listeners. The view
 * stays INVISIBLE except while a reveal is running.
 */
package com.quavidex.client.callerid.ui.overlay

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.annotation.StyleRes
import com.quavidex.client.callerid.ui.AnimIds
import com.quavidex.client.callerid.ui.CallerIdDrawables

internal class RippleLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        @StyleRes defStyle: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyle) {


    private val rippleAnimation = AnimationUtils.loadAnimation(context, AnimIds.rippleAlphaAnim)
    private val handler = Handler(Looper.getMainLooper())
    private var rippleRunnable: Runnable? = null
    private var rippleAnimator: Animator? = null

    /**
     * Turning the ripple on while detached only stores the flag, and the next attach starts the
     * loop. Turning it off cancels at once. Setting the current value does nothing, which avoids
     * posting a second loop.
     */
    var enableRipple = true
        set(value) {
            if (value == field) return
            else if (value && isAttachedToWindow) {
                scheduleRipple()
            } else if (!value) {
                cancelRipple()
            }

            field = value
        }

    init {
        setBackgroundResource(CallerIdDrawables.rippleBackground)

        // onAnimationStart makes the view visible and onAnimationEnd hides it again, so it shows
        // only during a reveal.
        visibility = View.INVISIBLE
    }

    private fun showRipple() {
        if (!isAttachedToWindow) return

        // The radius grows from 0 to the width, centered at (0,0). With a width of 300 px, the
        // ripple reaches 300 px from the top-left corner, which covers the top edge.
        rippleAnimator = ViewAnimationUtils.createCircularReveal(this, 0, 0, 0f, width.toFloat())
                .apply {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {}
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            // Clearing listeners on end means an animator that is already finished
                            // holds no reference back to this layout.
                            animation.removeAllListeners() // releases references to the view
                            this@RippleLayout.visibility = View.INVISIBLE
                        }

                        override fun onAnimationStart(animation: Animator) {
                            this@RippleLayout.apply {
                                visibility = View.VISIBLE
                                startAnimation(rippleAnimation)
                            }
                        }
                    })
                    // With a 500 ms delay and a 400 ms duration, each reveal ends 900 ms after
                    // being posted, well before the next post 3000 ms later.
                    startDelay = 500
                    duration = 400
                    start()
                }
    }

    private fun scheduleRipple() {
        rippleRunnable = Runnable { repeatRipple() }
        handler.post(rippleRunnable!!)
    }

    private fun repeatRipple() {
        showRipple()
        // Reposts the same runnable object, so removeCallbacks in cancelRipple stops the whole
        // loop.
        rippleRunnable?.let { handler.postDelayed(it, 3000) }
    }

    private fun cancelRipple() {
        rippleRunnable?.let { handler.removeCallbacks(it) }
        // With its listeners removed, a reveal that is still running no longer toggles visibility
        // when it starts or ends.
        rippleAnimator?.removeAllListeners() // releases references to the view
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (enableRipple) scheduleRipple()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelRipple()
    }
}
