/*
 * Holds a SIM's display name and country ISO code, with its slot number kept private.
 */
package com.quavidex.client.callerid.ui.callScreener

data class ActiveSim(
    private val simSlot: Int,
    val name: String,
    val countryIso: String
)
