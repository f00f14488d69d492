package com.quavidex.stingray.util

import android.text.Spanned
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.webascender.callerid.R

/**
 * A plain message dialog with an OK button that only closes it.
 */
fun AlertDialog.Builder.withMessage(@StringRes message: Int, cancelable: Boolean = true): AlertDialog.Builder =
    setMessage(message)
        .setCancelable(cancelable)
        .setPositiveButton(android.R.string.ok, null)

/**
 * The generic "something went wrong" dialog.
 */
fun AlertDialog.Builder.setupErrorDialog(): AlertDialog.Builder =
    withMessage(R.string.error_alert_dialog_system_error_message)

fun AlertDialog.Builder.buildMessageDialog(): AlertDialog.Builder = setupErrorDialog()

fun AlertDialog.Builder.buildDialog(): AlertDialog.Builder = setupErrorDialog()

/**
 * Reads the string as HTML, so its links become URLSpans.
 */
fun String.toSpanned(): Spanned = StringExt.fromHtml(this)
