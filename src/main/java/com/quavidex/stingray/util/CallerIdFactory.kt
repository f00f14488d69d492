package com.quavidex.stingray.util

import com.quavidex.stingray.model.CallerId

object CallerIdFactory {
    /** A missing number is an empty one; the country is the SIM's, else the device's region. */
    @JvmStatic
    fun create(number: String?, countryIso: String?, regionCode: String): CallerId =
        CallerId(number.orEmpty(), countryIso?.takeIf { it.isNotBlank() } ?: regionCode)
}
