/*
 * Wraps one tracking event property value, storing it in the single typed field that matches its
 * runtime type and leaving the others null.
 */
package com.quavidex.api.data.dto.places.v3

import com.google.gson.annotations.SerializedName

class TrackEventProperty(value: Any) {
    @SerializedName("stringValue")
    var stringValue: String? = null
    @SerializedName("intValue")
    var intValue: Int? = null
    @SerializedName("longValue")
    var longValue: Long? = null
    @SerializedName("boolValue")
    var booleanValue: Boolean? = null
    @SerializedName("doubleValue")
    var doubleValue: Double? = null

    /**
     * Int and Long are distinct boxed types, so 5 sets intValue while 5L sets longValue, and a
     * Float or any other type throws IllegalArgumentException.
     */
    init {
        when (value) {
            is String -> stringValue = value
            is Int -> intValue = value
            is Long -> longValue = value
            is Boolean -> booleanValue = value
            is Double -> doubleValue = value
            else -> throw IllegalArgumentException("needs to be string, Integer, Long, Boolean, Boolean")
        }
    }
}
