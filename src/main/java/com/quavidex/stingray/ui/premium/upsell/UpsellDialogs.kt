package com.quavidex.stingray.ui.premium.upsell

import androidx.appcompat.app.AlertDialog
import com.webascender.callerid.R

/**
 * The dialogs of the upsell screens around a subscription.
 */
object UpsellDialogs {

    /**
     * Before the subscription starts: caller ID needs the phone permissions, which the user is
     * asked for next.
     */
    @JvmStatic
    fun show(view: SubscriptionUpsellView) {
        AlertDialog.Builder(view.hostActivity)
            .setTitle(R.string.premium_upsell_permissions_title)
            .setMessage(R.string.premium_upsell_permissions_message)
            .setCancelable(false)
            .setPositiveButton(R.string.premium_upsell_permissions_continue) { dialog, _ ->
                dialog.dismiss()
                view.requestCallerIdPermissions()
            }
            .create()
            .show()
    }

    /**
     * The subscription went through; closing the dialog closes the screen.
     */
    @JvmStatic
    fun showSuccess(view: SubscriptionUpsellView) {
        AlertDialog.Builder(view.hostActivity)
            .setTitle(R.string.premium_upsell_success_title)
            .setMessage(R.string.premium_upsell_success_message)
            .setCancelable(false)
            .setPositiveButton(R.string.premium_upsell_success_done) { dialog, _ ->
                dialog.dismiss()
                view.finishWithSuccess()
            }
            .create()
            .show()
    }
}
