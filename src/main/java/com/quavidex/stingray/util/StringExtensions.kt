package com.quavidex.stingray.util

import android.net.Uri

/** A number as typed, without spaces, dashes, dots or brackets. */
fun String.stripSeparators(): String = filterNot { it == ' ' || it == '-' || it == '.' || it == '(' || it == ')' || it == '/' }

fun String.normalizeNumber(): String = StringExt.normalize(this)

fun String.normalize(): String = StringExt.normalize(this)

/** A search query with leading and trailing blanks removed and inner runs of blanks made one. */
fun String.normalizeQuery(): String = trim().replace(Regex("\\s+"), " ")

fun String.isPhoneNumber(): Boolean = TextUtils2.isValidPhoneNumber(this)

fun String.containsLetters(): Boolean = any { it.isLetter() }

fun String.toInitials(): String = JsonUtils.getInitials(this)

fun String.insertAt(insert: String, index: Int): String = substring(0, index) + insert + substring(index)

fun String.toHighlightChars(): List<Char> = toList()

/** An address an image loader can read: a content, file or web uri. */
fun String.isLoadableUri(): Boolean = Uri.parse(this).scheme in setOf("content", "file", "http", "https", "android.resource")

fun formatPhoneNumberToE164(number: String?, countryIso: String?): String = PhoneNumberFormatter2.formatPhoneNumberToE164(number, countryIso)

fun formatPhoneNumberForUI(number: String?): String = PhoneNumberFormatter2.formatPhoneNumberForUI(number)

/** Text with HTML markup (links, bold) turned into styled text. */
fun String.toSpanned(): android.text.Spanned = androidx.core.text.HtmlCompat.fromHtml(this, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY)
