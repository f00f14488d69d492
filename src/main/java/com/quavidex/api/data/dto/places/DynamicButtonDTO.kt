/*
 * Holds one server-defined action button: its raw type string, title, value, text and attribution,
 * with the type resolved through ButtonType.
 */
package com.quavidex.api.data.dto.places

import com.google.gson.annotations.SerializedName

class DynamicButtonDTO {
    @SerializedName("buttonType")
    var type: String = ""
    @SerializedName("title")
    var title: String = ""
    @SerializedName("value")
    var value: DynamicButtonValueDTO = DynamicButtonValueDTO()
    @SerializedName("text")
    var text: String = ""
    @SerializedName("attribution")
    var attributionDTO: AttributionDTO = AttributionDTO()

    /**
     * Parses the raw type on each call, so unknown or empty strings give CALL.
     */
    fun getButtonType(): ButtonType = ButtonType.from(type)


}
