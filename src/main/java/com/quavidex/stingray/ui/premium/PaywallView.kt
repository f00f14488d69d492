package com.quavidex.stingray.ui.premium

/**
 * The soft paywall fragment that SoftPaywallActivity shows; DI picks the implementation.
 */
interface PaywallView {
    /** The user left the paywall without subscribing. */
    fun onPaywallDismissed() {}
}
