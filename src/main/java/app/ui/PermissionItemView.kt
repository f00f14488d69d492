/*
 * A permission row with a title, a subtitle and an allow button. The texts come from XML
 * attributes at inflation or from a PermissionItem through setData. The caller supplies the
 * button's click handler and its visibility.
 */
package app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.PermissionItemBinding
import com.quavidex.stingray.R

class PermissionItemView constructor(context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, set, defStyleAttr) {

    private val binding = PermissionItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Without an AttributeSet, as when the view is built in code, the texts keep the layout's
        // defaults until setData is called.
        set?.let {
            val attrs = context.obtainStyledAttributes(set, R.styleable.PermissionItemView)

            // styleable indices: 2 = title, 1 = subtitle, 0 = button
            attrs.getText(2)?.let {
                setTitle(it.toString())
            }

            attrs.getText(1)?.let {
                setSubTitle(it.toString())
            }

            attrs.getText(0)?.let {
                setButton(it.toString())
            }
            // Recycles the TypedArray once all three texts are read; it must not be used after
            // this.
            attrs.recycle()
        }
    }

    private fun setButton(s: String) {
        binding.allowButton.text = s
    }

    private fun setSubTitle(s: String) {
        binding.subtitle.text = s
    }

    private fun setTitle(s: String) {
        binding.title.text = s
    }

    fun setData(permissionItem: PermissionItem) {
        setTitle(permissionItem.title)
        setSubTitle(permissionItem.subTitle)
        setButton(permissionItem.button)
    }

    fun setButtonClickListener(clickListener: View.OnClickListener) {
        binding.allowButton.setOnClickListener(clickListener)
    }

    fun setButtonVisible(visible: Boolean) {
        // INVISIBLE keeps the button's space, so the row does not reflow.
        binding.allowButton.visibility = if (visible) VISIBLE else INVISIBLE
    }
}
