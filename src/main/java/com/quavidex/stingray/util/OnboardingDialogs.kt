package com.quavidex.stingray.util

import androidx.appcompat.app.AlertDialog

/**
 * The generic error dialog under the name the verification screen calls it by.
 */
fun AlertDialog.Builder.buildDialog(): AlertDialog.Builder = setupErrorDialog()
