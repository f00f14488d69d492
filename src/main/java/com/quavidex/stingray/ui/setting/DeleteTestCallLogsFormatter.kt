/*
 * Wraps the given text in double quotes, e.g. abc becomes "abc".
 */
package com.quavidex.stingray.ui.setting

object DeleteTestCallLogsFormatter : (String) -> CharSequence {
    override fun invoke(text: String): CharSequence {
        return "\"$text\""
    }
}
