package com.quavidex.stingray.util

import androidx.appcompat.app.AlertDialog

/**
 * The generic error dialog under the name the verification screen calls it by.
 */
fun AlertDialog.Builder.buildDialog(): AlertDialog.Builder = setupErrorDialog()

/**
 * The generic error dialog, for a caller that has nothing more specific to say.
 */
fun ViewUtils.showDialog(builder: AlertDialog.Builder): AlertDialog.Builder = builder.setupErrorDialog()
