package com.quavidex.stingray.ui.premium.upsell

/**
 * Forwards activity results to the upsell presenter.
 */
class UpsellResultDispatcher {
    /**
     * Only the request code is passed; the result code and data are not used.
     */
    fun dispatchResult(requestCode: Int,
                       presenter: SubscriptionUpsellPresenter) {
        // Unknown request codes are ignored.
        when (requestCode) {
            // result of the call screening request
            8008 -> presenter.onCallScreeningRequestResult()
        }
    }
}
