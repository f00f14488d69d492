/*
 * A dialpad key that shows either an icon or a character with its letters, all read from XML
 * attributes. On touch-down it sends its label to the click listener, and on a long press it sends
 * its long-press value to the long-press listener. For accessibility it reports itself as a
 * Button, and its description spells out the letters one by one.
 */
package com.quavidex.stingray.features.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.DialpadButtonBinding
import com.quavidex.stingray.StyleableAttrs
import com.quavidex.stingray.util.TextUtils2

class DialpadButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : ConstraintLayout(
    context, attrs, defStyleAttr) {

    private val binding: DialpadButtonBinding = DialpadButtonBinding
            .inflate(LayoutInflater.from(context), this)

    /**
     * Receives the label, which is sent on touch-down rather than on release.
     */
    private var clickListener: ((value: String) -> Unit)? = null

    /**
     * Receives longPressValue, not the label.
     */
    private var longPressListener: ((value: String) -> Unit)? = null

    private var label: String? = null
    private var longPressValue: String? = null
    private var letters: String? = null
    private var icon: Drawable? = null

    fun setClick(listener: ((value: String) -> Unit)?) {
        clickListener = listener
    }

    fun getClick(): ((value: String) -> Unit)? {
        return clickListener
    }

    fun setLongPress(listener: ((value: String) -> Unit)?) {
        longPressListener = listener
    }

    fun getLongPress(): ((value: String) -> Unit)? {
        return longPressListener
    }

    init {

        attrs?.let {
            // Attributes are read by index: 0 is the label, 4 the long-press value, 3 the letters
            // and 2 the icon. updateViews runs only when attrs is non-null, so a key built in code
            // without attributes gets no long-click listener and no content description.
            val ta = context.obtainStyledAttributes(it, StyleableAttrs.primaryAttrIds)

            label = ta.getString(0)

            longPressValue = ta.getString(4)

            letters = ta.getString(3)

            icon = ta.getDrawable(2)

            ta.recycle()
            updateViews()
        }
    }

    /**
     * An icon takes precedence and hides both text views. Without one, the character always shows
     * and the letters show only when non-empty.
     */
    private fun updateViews() {
        icon?.let {
            binding.icon.setImageDrawable(it)
            binding.icon.visibility = View.VISIBLE
            binding.letters.visibility = View.GONE
            binding.character.visibility = View.GONE
        } ?: run {
            binding.icon.visibility = View.GONE
            binding.letters.visibility = View.VISIBLE
            binding.character.visibility = View.VISIBLE

            binding.character.text = label
            binding.letters.text = letters
            binding.letters.visibility = if (TextUtils2.isNotNullOrEmpty(letters)) View.VISIBLE else View.GONE
        }

        // For example, label "2" with letters "ABC" gives the description "2, A B C " because the
        // regex adds a space after each letter.
        setOnLongClickListener { onLongPress(it) }

        // Letters are spelled out one by one for accessibility
        contentDescription = if (TextUtils2.isNotNullOrEmpty(letters)) "${label.plus(", ${letters!!.replace("(.)".toRegex(), "$1 ")}")}" else label
    }

    /**
     * The long click counts as consumed whenever a listener is set, even when longPressValue is
     * null and nothing is invoked.
     */
    private fun onLongPress(@Suppress("UNUSED_PARAMETER") view: View): Boolean {
        longPressValue?.let {
            longPressListener?.invoke(it)
        }

        return longPressListener != null
    }

    override fun getAccessibilityClassName(): CharSequence {
        return Button::class.java.name
    }

    /**
     * On ACTION_DOWN the label goes to the listener and performClick runs. Every event, including
     * that one, still goes to the superclass, and its result is returned.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            label?.let {
                clickListener?.invoke(it)
            }
            performClick()
        }
        return super.onTouchEvent(event)
    }
}
