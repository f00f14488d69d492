package com.quavidex.api.data.dto.places

import com.google.gson.annotations.SerializedName

/**
 * What a directory button acts on: the number to call or the link to open.
 */
class DynamicButtonValueDTO {
    @SerializedName("value")
    var value: String = ""
}
