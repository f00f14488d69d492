package com.quavidex.stingray.util

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.webascender.callerid.R

/**
 * Shows a dialog as a child of this fragment, so the dialog reaches this fragment as its parent.
 * A dialog already showing under the same tag is not shown twice.
 */
fun Fragment.showDialog(tag: String, dialog: DialogFragment) {
    if (childFragmentManager.findFragmentByTag(tag) == null && !dialog.isAdded) {
        dialog.show(childFragmentManager, tag)
    }
}

/**
 * The generic "something went wrong" dialog, with one button that closes it.
 */
fun AlertDialog.Builder.createDialog(): AlertDialog.Builder =
    setMessage(R.string.error_alert_dialog_system_error_message)
        .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }

fun Fragment.dismissSnackbar(dialog: AlertDialog) {
    if (dialog.isShowing) dialog.dismiss()
}

object TextUtil {
    /**
     * True for text that is a phone number: digits with at most a leading '+' and the usual
     * separators (spaces, dashes, dots, parentheses), e.g. "+1 (206) 555-0100".
     */
    @JvmStatic
    fun isNumber(text: String?): Boolean =
        !text.isNullOrBlank() && text.any { it.isDigit() } && text.matches(Regex("\\+?[0-9 ().-]+"))
}
