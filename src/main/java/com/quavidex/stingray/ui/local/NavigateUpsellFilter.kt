/*
 * Accepts only navigate events bound for UPSELL; handleStickyEvents uses it to start the upsell
 * with the promo-link source.
 */
package com.quavidex.stingray.ui.local

import com.quavidex.stingray.manager.DeepLinkingManager

object NavigateUpsellFilter : (DeepLinkingManager.NavigateSticky) -> Boolean {

    override fun invoke(it: DeepLinkingManager.NavigateSticky): Boolean {
        return it.where == DeepLinkingManager.NavigateEventDestination.UPSELL
    }
}
