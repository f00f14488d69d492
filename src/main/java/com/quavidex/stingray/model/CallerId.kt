package com.quavidex.stingray.model

/** The number of the call the call-state service follows, and the country it is read in. */
data class CallerId(val phoneNumber: String, val countryIso: String)
