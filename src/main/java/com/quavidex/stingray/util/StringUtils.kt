package com.quavidex.stingray.util

import android.content.Context
import androidx.annotation.StringRes

/** String resources and checks. */
object StringUtils {

    @JvmStatic
    fun getString(context: Context, @StringRes id: Int): String = context.getString(id)

    /** The string with its styling (bold, links ...) kept. */
    @JvmStatic
    fun getStyledString(context: Context, @StringRes id: Int): CharSequence = context.getText(id)

    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
