package com.quavidex.stingray.ui.local.dialer

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.quavidex.stingray.features.views.DialpadButton
import com.webascender.callerid.R
import java.lang.ref.WeakReference

/**
 * Joins a dial pad (the buttons of view_dialpad inside dialer) to the number field. Keys insert at
 * the cursor, the erase key deletes (a long press clears), the main key calls or searches and the
 * dismiss key hides the pad. After each edit the listener hears that the number changed.
 *
 * alwaysVisible keeps the pad on screen (keypad tabs). searchAction makes the main key search
 * instead of call (lookup screen).
 */
class DialerViewHelper @JvmOverloads constructor(
    private val dialer: ViewGroup,
    private val editText: EditText,
    private val listener: WeakReference<out DialerListener>,
    private val alwaysVisible: Boolean = false,
    private val searchAction: Boolean = false
) {

    /**
     * What the screens hosting a dial pad hear. Each screen overrides the events it uses.
     */
    interface DialerListener {
        fun onDialButtonPressed() {}
        fun onDialPadCallClicked() {}
        fun onKeypadOpened() {}
        fun onNumberChanged(visible: Boolean) {}
        fun onPhoneNumberChanged() {}
        fun onSearchTextChanged() {}
        fun onKeypadClosed(isEmpty: Boolean) {}
        fun onNumberEntered() {}
        fun onKeypadDismissed() {}
        fun onSearch() {}
        fun onDialerVisibilityChanged(visible: Boolean) {}
        fun setSearchEnabled(enabled: Boolean) = DialerViewHelperCallbacks.setSearchEnabled(this, enabled)
        fun setSelectionEnabled(enabled: Boolean) = DialerViewHelperCallbacks.setSelectionEnabled(this, enabled)
    }

    private val keys = intArrayOf(
        R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six,
        R.id.seven, R.id.eight, R.id.nine, R.id.star, R.id.zero, R.id.hash
    )

    init {
        // The pad takes the input, so the soft keyboard stays down.
        editText.showSoftInputOnFocus = false
        editText.setOnClickListener { setDialerVisible(true) }
        for (id in keys) {
            dialer.findViewById<DialpadButton>(id)?.let { key ->
                key.setClick { value -> insert(value) }
                // The key press already typed its label: a long press puts its long-press value
                // (e.g. "+" on 0) in its place.
                key.setLongPress { value -> erase(); insert(value) }
            }
        }
        dialer.findViewById<View>(R.id.eraseButton)?.apply {
            setOnClickListener { erase(); onEdited() }
            setOnLongClickListener { editText.text.clear(); onEdited(); true }
        }
        dialer.findViewById<View>(R.id.mainButton)?.setOnClickListener { onMainButton() }
        dialer.findViewById<View>(R.id.dismissButton)?.apply {
            visibility = if (alwaysVisible) View.GONE else View.VISIBLE
            setOnClickListener { setDialerVisible(false) }
        }
        updateEraseButton()
    }

    private fun insert(value: String) {
        val text = editText.text
        val start = minOf(editText.selectionStart, editText.selectionEnd).coerceAtLeast(0)
        val end = maxOf(editText.selectionStart, editText.selectionEnd).coerceAtLeast(0)
        text.replace(start, end, value)
        editText.setSelection(start + value.length)
        onEdited()
    }

    private fun erase() {
        val text = editText.text
        val start = minOf(editText.selectionStart, editText.selectionEnd)
        val end = maxOf(editText.selectionStart, editText.selectionEnd)
        if (start < 0) return
        if (start != end) {
            text.delete(start, end)
        } else if (start > 0) {
            text.delete(start - 1, start)
        }
    }

    private fun onMainButton() {
        val l = listener.get() ?: return
        if (searchAction) {
            l.onSearch()
        } else {
            l.onDialButtonPressed()
            l.onDialPadCallClicked()
            l.onKeypadOpened()
        }
    }

    /**
     * Tells the listener the number changed: the number state first, then the lookup.
     */
    private fun onEdited() {
        updateEraseButton()
        val l = listener.get() ?: return
        val isEmpty = editText.text.isEmpty()
        l.onNumberChanged(!isEmpty)
        l.onPhoneNumberChanged()
        l.onSearchTextChanged()
        l.onKeypadClosed(isEmpty)
        l.onNumberEntered()
        l.onKeypadDismissed()
    }

    private fun updateEraseButton() {
        dialer.findViewById<View>(R.id.eraseButton)?.visibility =
            if (editText.text.isEmpty()) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Called after the screen set the number itself (paste, redial, deep link).
     */
    fun refresh() {
        onEdited()
    }

    fun isDialerVisible(): Boolean = dialer.visibility == View.VISIBLE

    fun setDialerVisible(visible: Boolean) {
        val show = visible || alwaysVisible
        if (isDialerVisible() != show) {
            dialer.visibility = if (show) View.VISIBLE else View.GONE
            listener.get()?.onDialerVisibilityChanged(show)
        }
    }

    fun expandDialer() {
        setDialerVisible(true)
        editText.requestFocus()
    }
}
