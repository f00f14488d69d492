package com.quavidex.stingray.util

import androidx.appcompat.app.AlertDialog
import com.webascender.callerid.R

/** A message dialog with an OK button that closes it. */
fun AlertDialog.Builder.withMessage(message: String): AlertDialog.Builder =
    setMessage(message).setPositiveButton(android.R.string.ok, null)

/** The "you are all set" dialog shown when a step succeeded. */
fun AlertDialog.Builder.buildMessageDialog(): AlertDialog.Builder =
    setTitle(R.string.success).setMessage(R.string.success_description).setPositiveButton(android.R.string.ok, null)

/** The generic "something went wrong" dialog. */
fun AlertDialog.Builder.setupErrorDialog(): AlertDialog.Builder =
    setMessage(R.string.error_alert_dialog_system_error_message).setPositiveButton(android.R.string.ok, null)
