package com.quavidex.stingray.features.utils

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * Shows a ChoicesDialogInfo; a tap hands the chosen index to the listener and closes the dialog.
 * A dialog with a positive button hands the checked index over when that button is pressed.
 */
class ChoicesDialogShower(private val activity: Activity) {

    fun showChoicesDialog(info: ChoicesDialogInfo, onItemClick: (Int) -> Unit): AlertDialog {
        var checked = info.selectedItem
        val builder = AlertDialog.Builder(activity)
            .setTitle(info.titleRes)
            .setSingleChoiceItems(info.array, info.selectedItem) { dialog, which ->
                if (info.positiveLabel == null) {
                    onItemClick(which)
                    dialog.dismiss()
                } else {
                    checked = which
                }
            }
        info.positiveLabel?.let { label -> builder.setPositiveButton(label) { _, _ -> onItemClick(checked) } }
        info.negativeLabel?.let { label -> builder.setNegativeButton(label) { dialog, _ -> dialog.dismiss() } }
        return builder.show()
    }
}
