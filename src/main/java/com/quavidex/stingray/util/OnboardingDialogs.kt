package com.quavidex.stingray.util

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * A message dialog from a string resource, with an OK button that closes it.
 */
fun AlertDialog.Builder.withMessage(@StringRes message: Int, cancelable: Boolean = true): AlertDialog.Builder =
    setMessage(message)
        .setCancelable(cancelable)
        .setPositiveButton(android.R.string.ok, null)

/**
 * The generic error dialog under the name the verification screen calls it by.
 */
fun AlertDialog.Builder.buildDialog(): AlertDialog.Builder = setupErrorDialog()
