package com.quavidex.client.callerid.ui.manager

import com.quavidex.client.callerid.HiyaCallerId

/**
 * The caller-ID engine together with the countries numbers are read for: the SIM's and the
 * network's.
 */
class CountryIsoSource(
    val hiyaCallerId: HiyaCallerId,
    val countryIso: dagger.Lazy<String>,
    val networkCountryIso: dagger.Lazy<String>
)
