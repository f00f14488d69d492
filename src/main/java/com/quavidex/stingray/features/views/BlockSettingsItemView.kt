/*
 * A settings row with a title, a subtitle and two radio buttons, one for warning (or allowing) and
 * one for blocking, that passes each button click to a callback supplied by the host. The title
 * and subtitle come from XML attributes during construction. After that, the host sets the checked
 * preference, the warn button's label and the callbacks.
 */
package com.quavidex.stingray.features.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.BlockSettingsItemBinding
import com.quavidex.stingray.StyleableAttrs
import com.webascender.callerid.R

class BlockSettingsItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: BlockSettingsItemBinding = BlockSettingsItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Both callbacks stay null until setClickCallbacks runs, so any click before then does
     * nothing.
     */
    private var warnClickCallback: (() -> Unit)? = null
    private var blockClickCallback: (() -> Unit)? = null

    init {

        attrs?.let {
            // Index 2 is read as the title and index 1 as the subtitle. A missing attribute leaves
            // that text as the layout set it, and the array is recycled once both are read.
            val ta = context.obtainStyledAttributes(it, StyleableAttrs.senaryAttrIds)

            ta.getText(2)?.let {
                setTitle(it.toString())
            }

            ta.getText(1)?.let {
                setSubTitle(it.toString())
            }

            ta.recycle()
        }

        // The listeners are installed even when there are no XML attributes, so clicks always
        // reach the current callbacks.
        binding.radioButtonWarnMe.setOnClickListener { onWarnClicked(it) }
        binding.radioButtonBlock.setOnClickListener { onBlockClicked(it) }
    }

    private fun setSubTitle(s: String) {
        binding.textViewSubTitle.text = s
    }

    private fun setTitle(s: String) {
        binding.textViewTitle.text = s
    }

    private fun onWarnClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        warnClickCallback?.invoke()
    }

    private fun onBlockClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        blockClickCallback?.invoke()
    }

    fun setWarnLabel(isWarn: Boolean) {
        // This changes only the button's text, not its checked state.
        binding.radioButtonWarnMe.setText(if (isWarn) R.string.warn_me else R.string.dialog_allow)
    }

    fun setBlockPreference(blockPreference: BlockPreference) {
        // Any preference other than WARN or BLOCK leaves both buttons as they are.
        when (blockPreference) {
            BlockPreference.WARN -> binding.radioButtonWarnMe.isChecked = true
            BlockPreference.BLOCK -> binding.radioButtonBlock.isChecked = true
            else -> {
            }
        }
    }

    /**
     * Each call replaces both earlier callbacks at once.
     */
    fun setClickCallbacks(warnClickCallback: () -> Unit, blockClickCallback: () -> Unit) {
        this.warnClickCallback = warnClickCallback

        this.blockClickCallback = blockClickCallback
    }
}
