/*
 * A carrier entry per country with activation and deactivation strings; support defaults to false.
 */
package com.quavidex.client.callerid.ui.callScreener

data class SupportedCarrier(
    var country: String,
    var name: String,
    var activation: String,
    var deActivation: String,
    var supported: Boolean = false
)
