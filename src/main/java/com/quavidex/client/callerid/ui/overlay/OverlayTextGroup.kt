/*
 * A vertical text block that inflates its own title and two body lines and styles each one from
 * XML attributes. The attribute set given at construction is kept, so applyStyleAttributes can run
 * again later to restore the original text appearances. OverlayView's light theme relies on this
 * to undo dark text colors.
 */
package com.quavidex.client.callerid.ui.overlay

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import com.quavidex.client.callerid.ui.LayoutIds
import com.quavidex.client.callerid.ui.StyleableIds
import com.quavidex.client.callerid.ui.TextAppearanceDefaults
import com.quavidex.client.callerid.ui.ViewIds

internal class OverlayTextGroup @JvmOverloads constructor(
        context: Context,
        private val attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        @StyleRes defStyle: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyle) {

    init {
        // Inflating with attachToRoot true makes the three text views children of this group, so
        // findViewById below finds them.
        LayoutInflater.from(context).inflate(LayoutIds.overlayTextGroup, this, true)

        orientation = VERTICAL
        gravity = Gravity.TOP
        // Animates children appearing and disappearing, as when a body line is switched to GONE by
        // an empty text.
        layoutTransition = LayoutTransition()
        applyStyleAttributes()
    }

    /**
     * With no attribute set this does nothing. A group built in code therefore keeps the inflated
     * styles, and a later light theme cannot restore colors changed by setDarkTheme.
     */
    fun applyStyleAttributes() {
        attrs?.let {
            // A style attribute that is not set falls back to the matching TextAppearanceDefaults
            // resource, so each line always gets some appearance.
            context.obtainStyledAttributes(it, StyleableIds.OverlayTextGroup, 0, 0).run {
                TextViewCompat.setTextAppearance(
                        findViewById<TextView>(ViewIds.overlayTitle),
                        getResourceId(StyleableIds.titleStyle, TextAppearanceDefaults.title)
                )

                TextViewCompat.setTextAppearance(
                        findViewById<TextView>(ViewIds.overlayBodyFirst),
                        getResourceId(StyleableIds.bodyFirstStyle, TextAppearanceDefaults.bodyFirst)
                )

                TextViewCompat.setTextAppearance(
                        findViewById<TextView>(ViewIds.overlayBodySecond),
                        getResourceId(StyleableIds.bodySecondStyle, TextAppearanceDefaults.bodySecond)
                )

                // The TypedArray must be recycled after its last read; reading from it after this
                // point is not allowed.
                recycle()
            }
        }
    }
}
