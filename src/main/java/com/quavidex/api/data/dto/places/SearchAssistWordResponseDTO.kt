package com.quavidex.api.data.dto.places

import json.SerializedName

/**
 * Non-business assist result, with its keyword data kept as one string.
 */
class SearchAssistWordResponseDTO : SearchAssistResponseDTO() {

    @SerializedName("keywordData")
    var keyWordData: String = ""

}
