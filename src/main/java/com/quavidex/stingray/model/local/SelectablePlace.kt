package com.quavidex.stingray.model.local

import android.location.Address
import androidx.annotation.Keep
import app.address.formatAddress

@Keep
data class SelectablePlace(
        val latitude: Double,
        val longitude: Double,
        val name: String?,
        val source: Source
) {

    /**
     * The name is the address as formatAddress formats it; the coordinates come straight from
     * the Address.
     */
    constructor(address: Address, source: Source) : this(address.latitude, address.longitude, address.formatAddress(), source)

    enum class Source {
        GPS, MAP, RECENT, SEARCH
    }
}
