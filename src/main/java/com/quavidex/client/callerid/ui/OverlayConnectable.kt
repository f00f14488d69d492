package com.quavidex.client.callerid.ui

/**
 * Handed the overlay service's binder when the facade connects to it.
 */
interface OverlayConnectable {
    fun connect(overlayApi: AppSettingsManager)
}
