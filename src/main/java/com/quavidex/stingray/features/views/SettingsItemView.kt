/*
 * A settings row that shows a title and a subtitle, both first taken from XML attributes. Later
 * the host can replace the subtitle with normal purple text or with red warning text, and each
 * call restyles the same text view.
 */
package com.quavidex.stingray.features.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SettingsItemBinding
import com.quavidex.stingray.StyleableAttrs
import com.webascender.callerid.R

class SettingsItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: SettingsItemBinding = SettingsItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        attrs?.let {
            // Index 2 is the title and index 1 the subtitle. The subtitle goes through
            // setSubTitle, so it gets the purple style.
            val ta = context.obtainStyledAttributes(it, StyleableAttrs.senaryAttrIds)

            ta.getText(2)?.let {
                setTitle(it.toString())
            }

            ta.getText(1)?.let {
                setSubTitle(it.toString())
            }

            ta.recycle()
        }
    }

    private fun setTitle(s: String) {
        binding.textViewTitle.text = s
    }

    fun setSubTitle(subTitle: String) {
        // The style is set on every call, so a subtitle set after a warning returns from red to
        // purple.
        binding.textViewSubTitle.setTextAppearance(R.style.RobotoLight_14_Purple)
        binding.textViewSubTitle.text = subTitle
    }

    fun setWarning(warning: String) {
        binding.textViewSubTitle.setTextAppearance(R.style.RobotoLight_14_Red)
        binding.textViewSubTitle.text = warning
    }
}
