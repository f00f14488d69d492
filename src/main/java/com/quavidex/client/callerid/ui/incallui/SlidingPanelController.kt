/*
 * Manages a bottom panel that the user drags up to reveal its expandable content over a dimming
 * block view. The panel starts pushed down by the content's height, which is measured on the first
 * global layout. Touches move it between that offset and 0 while uiBlockView's alpha follows. On
 * release it animates fully open or closed, and tapping the block view closes it.
 */
package com.quavidex.client.callerid.ui.incallui

import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.quavidex.client.callerid.ui.ViewIds
import com.quavidex.client.callerid.ui.utils.ViewUtils

internal class SlidingPanelController(
    private val panelView: View,
    private val uiBlockView: View
) : ViewTreeObserver.OnGlobalLayoutListener, View.OnTouchListener {

    /**
     * Non-null once the first layout has been measured. Later layout passes are then ignored, so
     * an open panel or a drag in progress is not reset.
     */
    private var initialTop: Int? = null
    /**
     * Must be set by onGlobalLayout before any touch or animatePanel call, since those unwrap it
     * with !!.
     */
    private var panelHeight: Float? = null
    private var dragStartTranslationY = 0f
    private var dragStartRawY = 0f

    init {
        panelView.viewTreeObserver.addOnGlobalLayoutListener(this)
        panelView.setOnTouchListener(this)
        uiBlockView.setOnClickListener { animatePanel(false) }

        panelView.findViewById<LinearLayout>(ViewIds.expandableContent).alpha = 0f
    }

    private fun animatePanel(show: Boolean) {
        panelView.animate().translationY(if (show) 0f else panelHeight!!).start()
        uiBlockView.animate().alpha(if (show) 1f else 0f).start()
        if (!show) {
            panelView.findViewById<LinearLayout>(ViewIds.expandableContent).animate().alpha(0f).start()
        }

        // Visibility switches to the target state at once, while the alpha animates toward it.
        ViewUtils.setVisible(uiBlockView, show)
    }

    override fun onGlobalLayout() {
        if (initialTop == null) {
            initialTop = panelView.top
            panelHeight = panelView.findViewById<LinearLayout>(ViewIds.expandableContent).height.toFloat()

            panelView.translationY = panelHeight!!
        }
    }

    override fun onTouch(view: View, event: MotionEvent?): Boolean {
        if (event == null) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dragStartTranslationY = panelView.translationY
                dragStartRawY = event.rawY

                panelView.findViewById<LinearLayout>(ViewIds.expandableContent).animate().alpha(1f).start()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // newY is the translation at drag start plus the finger's travel. For example,
                // with a 400 px panel, starting closed at 400 and moving up 300 px gives 100, and
                // the block alpha becomes 1 - 100/400 = 0.75.
                val newY = dragStartTranslationY + (event.rawY - dragStartRawY)
                panelView.translationY = newY.coerceIn(0f, panelHeight!!)

                uiBlockView.alpha = (1f - newY / panelHeight!!).coerceIn(0f, 1f)

                ViewUtils.setVisible(uiBlockView, true)
                return true
            }
            MotionEvent.ACTION_UP -> {
                // The panel opens only if the finger ended above where it went down, so a tap
                // without movement closes it.
                animatePanel(event.rawY < dragStartRawY)
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                // Returns the panel to the state it had when the gesture began.
                animatePanel(dragStartTranslationY == 0f)
                return true
            }
        }
        return false
    }
}
