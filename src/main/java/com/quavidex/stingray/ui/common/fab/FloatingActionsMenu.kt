package com.quavidex.stingray.ui.common.fab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.webascender.callerid.R

/**
 * A column of action buttons above one expand button (id fab_expand_menu_button, a "+" icon).
 * Tapping the expand button shows or hides the action buttons and tells the update listener.
 */
open class FloatingActionsMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnFloatingActionsMenuUpdateListener {
        fun onMenuExpanded()
        fun onMenuCollapsed()
    }

    private val addButton = FloatingActionButton(context).apply {
        id = R.id.fab_expand_menu_button
        setImageResource(android.R.drawable.ic_input_add)
    }
    @ColorRes private var addButtonColorNormal = android.R.color.holo_blue_dark
    @ColorRes private var addButtonColorPressed = android.R.color.darker_gray
    @ColorRes private var addButtonPlusColor = android.R.color.white
    private var expanded = false
    private var listener: OnFloatingActionsMenuUpdateListener? = null

    init {
        orientation = VERTICAL
        addButton.setOnClickListener { toggle() }
        addView(addButton)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The expand button stays last; the action buttons above it start hidden.
        bringChildToFront(addButton)
        actionButtons().forEach { it.visibility = View.GONE }
    }

    private fun actionButtons(): List<View> =
        (0 until childCount).map { getChildAt(it) }.filter { it !== addButton }

    fun setOnFloatingActionsMenuUpdateListener(listener: OnFloatingActionsMenuUpdateListener?) {
        this.listener = listener
    }

    fun isExpanded(): Boolean = expanded

    fun toggle() {
        if (expanded) collapse() else expand()
    }

    fun expand() {
        if (!expanded) {
            expanded = true
            actionButtons().forEach { it.visibility = View.VISIBLE }
            listener?.onMenuExpanded()
        }
    }

    fun collapse() {
        if (expanded) {
            expanded = false
            actionButtons().forEach { it.visibility = View.GONE }
            listener?.onMenuCollapsed()
        }
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    fun setSize(size: Int) {
        addButton.setSize(size)
    }

    fun setAddButtonColorNormal(@ColorRes color: Int) {
        addButtonColorNormal = color
    }

    fun setAddButtonColorPressed(@ColorRes color: Int) {
        addButtonColorPressed = color
    }

    fun setAddButtonPlusColor(@ColorRes color: Int) {
        addButtonPlusColor = color
    }

    /**
     * Sets the expand button's normal, pressed and icon colours and applies them.
     */
    fun setButtonColors(@ColorRes color: Int, @ColorRes colorPressedResId: Int, @ColorRes colorIconResId: Int) {
        addButtonColorNormal = color
        addButtonColorPressed = colorPressedResId
        addButtonPlusColor = colorIconResId
        updateButtonColors()
    }

    fun updateButtonColors() {
        addButton.setColors(addButtonColorNormal, addButtonColorPressed, addButtonPlusColor)
    }

    fun updateButtons() {
        updateButtonColors()
    }

    fun setAddButtonPlusSize(@DimenRes sizeResId: Int) {
        // The icon fills sizeResId in the middle of the round button.
        val padding = maxOf(0, (addButton.diameter() - resources.getDimensionPixelSize(sizeResId)) / 2)
        addButton.setPadding(padding, padding, padding, padding)
    }
}
