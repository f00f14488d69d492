package com.quavidex.stingray.ui.premium

import com.quavidex.stingray.manager.PremiumManager

/**
 * The free plan page that PremiumPricePresenter fills with the store price.
 */
interface BasicPlanView {
    fun setLoading(loading: Boolean)

    fun showRestoreFailed()

    fun showPrice(price: PremiumManager.Price)
}
