package com.quavidex.stingray.ui.common.fab

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat

/**
 * A round action button: a solid circle in a normal and a pressed colour, its icon tinted with a
 * third colour. Size is one of SIZE_NORMAL, SIZE_MINI or SIZE_LARGE.
 */
open class FloatingActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    private var fabSize = SIZE_NORMAL
    @ColorRes private var colorNormalResId = android.R.color.holo_blue_dark
    @ColorRes private var colorPressedResId = android.R.color.darker_gray
    @ColorRes private var colorIconResId = android.R.color.white

    init {
        updateBackground()
    }

    fun setSize(size: Int) {
        if (fabSize != size) {
            fabSize = size
            requestLayout()
        }
    }

    fun getSize(): Int = fabSize

    fun setColors(@ColorRes normal: Int, @ColorRes pressed: Int, @ColorRes icon: Int) {
        colorNormalResId = normal
        colorPressedResId = pressed
        colorIconResId = icon
        updateBackground()
    }

    fun updateBackground() {
        val states = StateListDrawable()
        states.addState(intArrayOf(android.R.attr.state_pressed), circle(colorPressedResId))
        states.addState(intArrayOf(), circle(colorNormalResId))
        background = states
        imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorIconResId))
    }

    private fun circle(@ColorRes colorResId: Int) = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(ContextCompat.getColor(context, colorResId))
    }

    fun diameter(): Int {
        val dp = when (fabSize) {
            SIZE_MINI -> 40
            SIZE_LARGE -> 72
            else -> 56
        }
        return (dp * resources.displayMetrics.density).toInt()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(diameter(), diameter())
    }

    companion object {
        const val SIZE_NORMAL = 0
        const val SIZE_MINI = 1
        const val SIZE_LARGE = 2
    }
}
