/*
 * Drives the touch feedback of one ringing-call answer button and runs a callback once the user
 * completes the gesture. In HOLD style, pressing fills a progress ring over one second, and the
 * callback fires when it completes; releasing early cancels it. In other styles the press grows a
 * background circle, and in SWIPE style dragging away from the button's center scales a ripple
 * until reaching the threshold distance triggers the callback. After either completion the other
 * views fade out and the ripple expands over the parent. A repeating pulse shows whenever no
 * finger is down.
 */
package com.quavidex.client.callerid.ui.incallui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.quavidex.client.callerid.ui.DimenIds
import com.quavidex.client.callerid.ui.InCallUIHandler
import com.quavidex.client.callerid.ui.ViewIds
import com.quavidex.client.callerid.ui.utils.ViewUtils
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * view must contain every id looked up below. It also becomes the touch target, replacing any
 * touch listener it had before.
 */
internal class RingingButtonsAnimator(
    private val view: View,
    private val viewsToHide: Array<View>,
    private val callback: () -> Unit
) : View.OnTouchListener, Animator.AnimatorListener {

    private val fullSize = view.context.resources.getDimensionPixelSize(DimenIds.ringingButtonSize)
    private val smallSize = view.context.resources.getDimensionPixelSize(DimenIds.ringingButtonSmallSize)
    private val swipeThreshold = view.context.resources.getDimensionPixelSize(DimenIds.ringingButtonSwipeThreshold)
    /**
     * Scale of the progressBack circle in non-HOLD presses, computed on the first press as
     * swipeThreshold / smallSize. For example, 240 px over 80 px gives 3.
     */
    private var rippleScale = 0f

    private var scaleXAnimator: ObjectAnimator? = null
    private var scaleYAnimator: ObjectAnimator? = null
    private var alphaAnimator: ObjectAnimator? = null
    private var progressAnimator: ObjectAnimator? = null
    /**
     * Set just before a HOLD press is cancelled, because Animator.cancel also calls
     * onAnimationEnd, which would otherwise run the callback.
     */
    private var skipEndAction = false

    private var pressed = false
    /**
     * Screen coordinates of the ripple's center, measured on the first non-HOLD press and reused
     * afterwards. 0 means not measured yet.
     */
    private var touchCenterX = 0
    private var touchCenterY = 0

    private var buttonsStyle = InCallUIHandler.RingingCallOptions().ringingCallButtonsStyle

    init {
        // The range 0..1000 matches the values progressAnimator animates, so one full second of
        // holding fills the bar exactly.
        view.findViewById<ProgressBar>(ViewIds.progress).max = 1000
        view.findViewById<ProgressBar>(ViewIds.progress).progress = 0

        ViewUtils.setVisible(view.findViewById<ProgressBar>(ViewIds.progress), false)
        ViewUtils.setVisible(view.findViewById<ImageView>(ViewIds.progressBack), false)
        // A non-clickable child does not consume the press, so touches reach this view's own
        // listener.
        view.findViewById<ImageButton>(ViewIds.callButton).isClickable = false
        view.setOnTouchListener(this)
        view.findViewById<TextView>(ViewIds.buttonLabel).alpha = 1f
        view.findViewById<ImageButton>(ViewIds.callButton).alpha = 1f

        startPulse()
    }

    private fun hideButtons() {
        // Fades the extra views in 75 ms, while the ripple grows and the label and button fade
        // over 150 ms.
        for (v in viewsToHide) {
            v.animate().alpha(0f).setDuration(75).start()
        }
        // scale the ripple up until it covers the whole parent
        val scale = kotlin.math.max(
            (view.parent as ViewGroup).height.toFloat() / view.findViewById<ImageView>(ViewIds.ripple).height * 2.5f,
            (view.parent as ViewGroup).width.toFloat() / view.findViewById<ImageView>(ViewIds.ripple).width * 2.5f
        )
        // For example, a 1000x2000 parent and a 100x100 ripple give max(20, 10) × 2.5 = 50. The
        // larger of the two axis ratios wins, so both dimensions are covered.
        view.findViewById<ImageView>(ViewIds.ripple).animate().scaleY(scale).scaleX(scale).setDuration(150).start()
        view.findViewById<TextView>(ViewIds.buttonLabel).animate().alpha(0f).setDuration(150).start()
        view.findViewById<ImageButton>(ViewIds.callButton).animate().alpha(0f).setDuration(150).start()
    }

    private fun startPulse() {
        // The animators are created once and never stopped. Later calls only make the pulse
        // visible again, because stopPulse just hides it.
        if (scaleXAnimator == null) {
            view.findViewById<ImageView>(ViewIds.pulse).scaleX = 1f
            view.findViewById<ImageView>(ViewIds.pulse).scaleY = 1f
            // The keyframes 1, 1, 1.6 keep the pulse still for the first half of each two-second
            // cycle and grow it by 60% in the second half. The alpha keyframes fade it out over
            // that same half.
            scaleXAnimator = ObjectAnimator.ofFloat(view.findViewById<ImageView>(ViewIds.pulse), "scaleX", 1f, 1f, 1.6f)
            scaleXAnimator?.duration = 2000
            scaleXAnimator?.repeatCount = ValueAnimator.INFINITE
            scaleXAnimator?.start()
            scaleYAnimator = ObjectAnimator.ofFloat(view.findViewById<ImageView>(ViewIds.pulse), "scaleY", 1f, 1f, 1.6f)
            scaleYAnimator?.duration = 2000
            scaleYAnimator?.repeatCount = ValueAnimator.INFINITE
            scaleYAnimator?.start()
            alphaAnimator = ObjectAnimator.ofFloat(view.findViewById<ImageView>(ViewIds.pulse), "alpha", 1f, 1f, 0f)
            alphaAnimator?.duration = 2000
            alphaAnimator?.repeatCount = ValueAnimator.INFINITE
            alphaAnimator?.start()
        } else {
            view.findViewById<ImageView>(ViewIds.pulse).visibility = View.VISIBLE
        }
    }

    private fun stopPulse() {
        view.findViewById<ImageView>(ViewIds.pulse).visibility = View.INVISIBLE
    }

    fun setButtonsStyle(style: InCallUIHandler.RingingCallButtonsStyle) {
        buttonsStyle = style
    }

    override fun onTouch(touchedView: View?, event: MotionEvent?): Boolean {
        // Every event is consumed, including null ones, so this view keeps receiving the rest of
        // the gesture.
        if (event == null) return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                stopPulse()
                // HOLD resets the ripple and starts a fresh one-second progress animation. This
                // class listens to that animation, so reaching its end runs onAnimationEnd.
                if (buttonsStyle == InCallUIHandler.RingingCallButtonsStyle.HOLD) {
                    view.findViewById<ImageView>(ViewIds.ripple).scaleX = 1f
                    view.findViewById<ImageView>(ViewIds.ripple).scaleY = 1f

                    view.findViewById<ImageView>(ViewIds.progressBack).alpha = 0f
                    ViewUtils.setVisible(view.findViewById<ImageView>(ViewIds.progressBack), true)

                    view.findViewById<ImageView>(ViewIds.progressBack).scaleX = 1f
                    view.findViewById<ImageView>(ViewIds.progressBack).scaleY = 1f
                    view.findViewById<ImageView>(ViewIds.progressBack).animate().alpha(1f).start()

                    view.findViewById<ProgressBar>(ViewIds.progress).progress = 0
                    ViewUtils.setVisible(view.findViewById<ProgressBar>(ViewIds.progress), true)

                    progressAnimator =
                            ObjectAnimator.ofInt(view.findViewById<ProgressBar>(ViewIds.progress), "progress", 0, 1000).apply {
                                duration = 1000
                                addListener(this@RingingButtonsAnimator)
                            }

                    progressAnimator?.start()
                } else {
                    // pressed gates the ACTION_MOVE and ACTION_UP handling for every style other
                    // than HOLD.
                    pressed = true
                    if (touchCenterX == 0) {
                        val location = intArrayOf(0, 0)
                        view.findViewById<ImageView>(ViewIds.ripple).getLocationOnScreen(location)
                        touchCenterX = location[0] + (view.findViewById<ImageView>(ViewIds.ripple).width / 2f).toInt()
                        touchCenterY = location[1] + (view.findViewById<ImageView>(ViewIds.ripple).height / 2f).toInt()
                    }

                    if (rippleScale == 0f) {
                        rippleScale = swipeThreshold.toFloat() / smallSize
                    }

                    view.findViewById<TextView>(ViewIds.buttonLabel).animate().alpha(0f).start()
                    ViewUtils.setVisible(view.findViewById<ImageView>(ViewIds.ripple), true)
                    view.findViewById<ImageView>(ViewIds.ripple).scaleX = 1f
                    view.findViewById<ImageView>(ViewIds.ripple).scaleY = 1f
                    view.findViewById<ImageView>(ViewIds.progressBack).alpha = 0f
                    view.findViewById<ImageView>(ViewIds.progressBack).scaleX = 1f
                    view.findViewById<ImageView>(ViewIds.progressBack).scaleY = 1f
                    ViewUtils.setVisible(view.findViewById<ImageView>(ViewIds.progressBack), true)
                    view.findViewById<ImageView>(ViewIds.progressBack).animate()
                            .scaleY(rippleScale)
                            .scaleX(rippleScale)
                            .alpha(1f).start()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Only a SWIPE that began with a press on this view is tracked; other moves are
                // ignored.
                if (buttonsStyle != InCallUIHandler.RingingCallButtonsStyle.SWIPE || !pressed) {
                    return true
                }
                // Distance in pixels from the finger to the ripple center measured at press time.
                val r = sqrt(
                    (event.rawX - touchCenterX).pow(2f) +
                            (event.rawY - touchCenterY).pow(2f)
                )
                // The ripple scale is the finger distance divided by the button's radius. For
                // example, with fullSize 100 and swipeThreshold 250 the limit is 2.5. A finger 100
                // px away gives scale 2, and 125 px or more reaches 2.5 and completes the swipe.
                val scale = swipeThreshold / fullSize.toFloat()
                val diam = r / (fullSize / 2f)
                val clamped = min(diam, scale)
                view.findViewById<ImageView>(ViewIds.ripple).scaleX = clamped
                view.findViewById<ImageView>(ViewIds.ripple).scaleY = clamped
                if (diam >= scale) {
                    // Clearing pressed makes later moves and the release ignore this gesture, so
                    // the callback runs only once per press.
                    pressed = false
                    hideButtons()
                    callback()
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Release or cancel restarts the pulse in every style.
                startPulse()
                if (buttonsStyle == InCallUIHandler.RingingCallButtonsStyle.HOLD) {
                    // Only a running animator is cancelled. A hold that already completed
                    // therefore leaves skipEndAction false, which keeps it from swallowing the
                    // next completion.
                    progressAnimator?.takeIf(ObjectAnimator::isRunning)?.run {
                        skipEndAction = true
                        cancel()
                    }
                    view.findViewById<ImageView>(ViewIds.progressBack).animate().alpha(0f).start()
                    ViewUtils.setVisible(view.findViewById<ProgressBar>(ViewIds.progress), false)
                } else if (pressed) {
                    // Everything grown on press animates back to its resting scale, and the label
                    // fades back in.
                    pressed = false
                    view.findViewById<TextView>(ViewIds.buttonLabel).animate().alpha(1f).start()
                    view.findViewById<ImageView>(ViewIds.progressBack).alpha = 0f
                    view.findViewById<ImageView>(ViewIds.progressBack).animate()
                            .scaleY(1f)
                            .scaleX(1f)
                            .alpha(0f)
                            .start()

                    view.findViewById<ImageView>(ViewIds.ripple).animate()
                            .scaleY(1f)
                            .scaleX(1f)
                            .start()
                }
            }
        }
        return true
    }

    override fun onAnimationStart(animation: Animator) {}

    /**
     * Only progressAnimator is given this listener, so this runs for HOLD presses only. The
     * callback fires before the views are hidden.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (skipEndAction) {
            skipEndAction = false
            return
        }
        callback()
        hideButtons()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
