package com.quavidex.stingray.features.utils

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/**
 * One blocking progress dialog at a time: show(context, true) puts it up, show(context, false)
 * and dismiss() take it down.
 */
object LoadingDialogManager {

    private var dialog: Dialog? = null

    fun show(context: Context, loading: Boolean) {
        if (!loading) {
            dismiss()
            return
        }
        if (dialog?.isShowing == true) return
        dialog = Dialog(context).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
            show()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
