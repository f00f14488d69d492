/*
 * Holds a distance as a numeric value and its unit string.
 */
package com.quavidex.api.data.dto.places

import com.google.gson.annotations.SerializedName

class RichDistanceDTO {
    @SerializedName("value")
    var value: Double = 0.0
    @SerializedName("unit")
    var unit: String = ""
}
