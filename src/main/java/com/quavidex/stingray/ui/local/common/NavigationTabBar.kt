/*
 * A horizontal bar of tab buttons that draws a colored indicator strip along its top edge. addTab
 * inflates each button and appends it to tabItems, whose positions are the indices used by
 * selection, warnings and callbacks. Setting selectedIndex, directly or through a click, restyles
 * every item; a click then reports the old and new index to selectedCallback. Colors and strip
 * height come from four styled attributes read once in init.
 */
package com.quavidex.stingray.ui.local.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.StyleableAttrs
import com.quavidex.stingray.util.StringExt
import com.quavidex.stingray.util.ViewUtils
import com.webascender.callerid.R

class NavigationTabBar(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {
    /**
     * -1 means no tab is selected. The setter restyles all items even when the value is unchanged,
     * and an out-of-range value leaves every tab unselected.
     */
    var selectedIndex = -1
        set(value) {
            field = value
            updateSelection()
        }

    /**
     * Called with (old, new): tapping the selected tab 2 again reports (2, 2), and the first tap
     * after creation reports -1 as old.
     */
    var selectedCallback: ((Int, Int) -> Unit)? = null
    /**
     * Its result is returned from the long-click listener; with no callback set the press is not
     * consumed.
     */
    var longPressedCallback: ((Int) -> Boolean)? = null

    private val tabItems = mutableListOf<MainTabBarItem>()

    private var unselectedColor = Color.WHITE
    private var selectedColor = Color.BLACK
    private var indicatorPaint = Paint()
    private var indicatorHeight = 1

    init {
        attributeSet?.let {
            val attrs = context.obtainStyledAttributes(it, StyleableAttrs.quaternaryAttrIds)
            unselectedColor = attrs.getColor(0, unselectedColor)
            selectedColor = attrs.getColor(1, selectedColor)
            indicatorPaint = Paint().apply {
                color = attrs.getColor(2, Color.TRANSPARENT)
            }
            // Read as a plain int and drawn as that many pixels, not as a dimension resource.
            indicatorHeight = attrs.getInt(3, indicatorHeight)
            attrs.recycle()
        }

        // LinearLayout skips onDraw by default; this enables the indicator drawing.
        setWillNotDraw(false)
        // Top padding grows by the strip height so children start below it: with height 4 and
        // padding 8, children start at 12 and the strip covers 0 to 4.
        setPadding(paddingLeft, paddingTop + indicatorHeight, paddingRight, paddingBottom)
    }

    private fun onItemClick(view: View, tabItem: MainTabBarItem) {
        // indexOf matches by identity, since MainTabBarItem does not override equals.
        val index = tabItems.indexOf(tabItem)
        val oldIndex = selectedIndex
        selectedIndex = index
        selectedCallback?.invoke(oldIndex, selectedIndex)
    }

    private fun onItemLongClick(view: View, tabItem: MainTabBarItem): Boolean {
        val index = tabItems.indexOf(tabItem)
        return longPressedCallback?.invoke(index) ?: false
    }

    private fun updateSelection() {
        tabItems.forEachIndexed { index, mainTabBarItem ->
            mainTabBarItem.setSelected(
                selectedIndex == index
            )
        }
    }

    fun addTab(drawableId: Int, titleId: Int?, labelId: Int?) {
        val itemView: View = LayoutInflater.from(context).inflate(
            R.layout.tab_bar_button, this, false
        )
        val tabItem = MainTabBarItem(drawableId, itemView, titleId, labelId)
        val buttonWrapper = itemView.findViewById<FrameLayout>(ResourceIds.tabButton)
        buttonWrapper.setOnClickListener { view -> onItemClick(view, tabItem) }
        // Both listeners sit on the button wrapper, so only taps on it select or long-press a tab.
        itemView.findViewById<FrameLayout>(ResourceIds.tabButton).setOnLongClickListener { view -> onItemLongClick(view, tabItem) }
        tabItems.add(tabItem)
        // Width 0 and height MATCH_PARENT: with the weight below the tabs share the bar equally,
        // in tabItems order; callbacks report tabItems indices.
        addView(tabItem.view, 0, LayoutParams.MATCH_PARENT)

        // The cast requires the wrapper's params to be LinearLayout params, or it throws
        // ClassCastException.
        val wrapperLp = itemView.findViewById<FrameLayout>(ResourceIds.tabButton)
            .layoutParams as LayoutParams
        wrapperLp.weight = 1f
    }

    fun setItemWarning(index: Int, value: Boolean) {
        // index must be a tabItems position, or this throws IndexOutOfBoundsException.
        val tabItem = tabItems[index]
        tabItem.setWarningDot(value)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Drawn after super, from the top edge across the full width, in the strip color that
        // defaults to transparent.
        canvas?.drawRect(
            0f, 0f, width.toFloat(), indicatorHeight.toFloat(), indicatorPaint
        )
    }

    /**
     * titleId is used as the drawable for the selected state, falling back to drawableId when
     * null.
     */
    private inner class MainTabBarItem(private val drawableId: Int, val view: View, private val titleId: Int?, labelId: Int?) {
        private var selected = false
        private var warningVisible = false

        init {
            labelId?.let {
                // The string is split on single spaces and each word is passed through
                // StringExt.capitalizeWord before rejoining; with no labelId the label keeps its
                // inflated text.
                view.findViewById<TextView>(ResourceIds.tabLabel).text = this@NavigationTabBar.context.getString(it).split(' ').joinToString(separator = " ") { word ->
                    StringExt.capitalizeWord(word)
                }
            }

            // Runs while selected is still false, so every tab starts with its unselected icon and
            // color.
            updateAppearance()
        }

        private fun updateAppearance() {
            val imageView = view.findViewById<ImageView>(ResourceIds.tabIcon)
            val drawable = if (selected) {
                ContextCompat.getDrawable(context, titleId ?: drawableId)
            } else {
                ContextCompat.getDrawable(context, drawableId)
            }

            imageView.setImageDrawable(drawable)

            val titleTextView = view.findViewById<TextView>(ResourceIds.tabLabel)
            titleTextView.setTextColor(if (selected) selectedColor else unselectedColor)

            updateWarningDot()
        }

        private fun updateWarningDot() {
            val badgeDot = view.findViewById<ImageView>(ResourceIds.warningDot)
            ViewUtils.setVisible(badgeDot, warningVisible)
        }

        fun setSelected(selected: Boolean) {
            this.selected = selected

            // Selecting a tab clears its warning dot; setItemWarning can show it again while the
            // tab stays selected.
            if (selected) {
                setWarningDot(false)
            }
            updateAppearance()
        }

        fun setWarningDot(visible: Boolean) {
            this.warningVisible = visible
            updateWarningDot()
        }
    }
}
