package com.quavidex.stingray.features.utils

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * Shows a ChoicesDialogInfo; a tap hands the chosen index to the listener and closes the dialog.
 */
class ChoicesDialogShower(private val activity: Activity) {

    fun showChoicesDialog(info: ChoicesDialogInfo, onItemClick: (Int) -> Unit): AlertDialog =
        AlertDialog.Builder(activity)
            .setTitle(info.titleRes)
            .setSingleChoiceItems(info.array, info.selectedItem) { dialog, which ->
                onItemClick(which)
                dialog.dismiss()
            }
            .show()
}
