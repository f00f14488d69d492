/*
 * A ViewPager whose swiping can be switched off by the first attribute of
 * StyleableAttrs.septenaryAttrIds. When off, touch interception, touch handling and key paging all
 * return false, so pages change only from code.
 */
package com.quavidex.stingray.ui.local.common

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.quavidex.stingray.StyleableAttrs

class SwipeViewPager(context: Context, attributeSet: AttributeSet?) : ViewPager(context, attributeSet) {

    /**
     * Written only in init from the layout, so the mode is fixed per instance.
     */
    private var swipeEnabled = true

    init {
        attributeSet?.let {
            val attrs = context.obtainStyledAttributes(attributeSet, StyleableAttrs.septenaryAttrIds)
            swipeEnabled = attrs.getBoolean(0, swipeEnabled)
            attrs.recycle()
        }
    }

    /**
     * Skipping super also keeps the pager from taking drags away from its children.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if(swipeEnabled)
            return super.onInterceptTouchEvent(event)
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if(swipeEnabled)
            return super.onTouchEvent(event)
        return false
    }

    // Key events page too, so they are blocked as well while swiping is disabled
    override fun executeKeyEvent(event: KeyEvent): Boolean {
        if(swipeEnabled)
            return super.executeKeyEvent(event)
        return false
    }
}
