/*
 * Accepts only navigate events bound for NEWSLETTER; handleStickyEvents uses it to find the event
 * that opens NewsletterActivity.
 */
package com.quavidex.stingray.ui.local

import com.quavidex.stingray.manager.DeepLinkingManager

object NavigateNewsletterFilter : (DeepLinkingManager.NavigateSticky) -> Boolean {

    override fun invoke(it: DeepLinkingManager.NavigateSticky): Boolean {
        return it.where == DeepLinkingManager.NavigateEventDestination.NEWSLETTER
    }
}
