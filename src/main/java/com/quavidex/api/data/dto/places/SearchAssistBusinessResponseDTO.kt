package com.quavidex.api.data.dto.places

import json.SerializedName

class SearchAssistBusinessResponseDTO : SearchAssistResponseDTO() {

    @SerializedName("isAd")
    var isAd: Boolean = false

    /**
     * The JSON key "metadata" is read into businessId, not into a metadata object.
     */
    @SerializedName("metadata")
    var businessId: String = ""

    @SerializedName("business")
    var directoryDTO: DirectoryDTO = DirectoryDTO()


}
