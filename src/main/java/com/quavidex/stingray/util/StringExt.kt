package com.quavidex.stingray.util

import android.text.Html
import android.text.Spanned
import java.util.Locale

/**
 * Text helpers for names, numbers typed by the user and HTML strings.
 */
object StringExt {

    @JvmStatic
    fun capitalizeFirst(text: String?): String =
        text.orEmpty().replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

    /** Every word with a capital first letter: "call log" gives "Call Log". */
    @JvmStatic
    fun capitalizeWord(text: String?): String = text.orEmpty().split(" ").joinToString(" ") { capitalizeFirst(it) }

    /** Names as one line: "Ann", "Ann & Bob", "Ann, Bob & Cy". */
    @JvmStatic
    fun formatNames(names: List<String>): String = when (names.size) {
        0 -> ""
        1 -> names[0]
        else -> names.dropLast(1).joinToString(", ") + " & " + names.last()
    }

    @JvmStatic
    fun fromHtml(html: String?): Spanned = Html.fromHtml(html.orEmpty(), Html.FROM_HTML_MODE_LEGACY)

    /** Only the digits: "+1 (415) 555" gives "1415555". */
    @JvmStatic
    fun toDigits(text: String?): String = text.orEmpty().filter { it.isDigit() }

    /** A number as typed, without separators, so "+1 415-555" and "+1415555" compare equal. */
    @JvmStatic
    fun normalize(number: String?): String = number.orEmpty().filter { it.isDigit() || it == '+' }
}
