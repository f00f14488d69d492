/*
 * A search-assist result for a business, adding an ad flag, an id and the directory listing.
 */
package com.quavidex.api.data.dto.places

import com.google.gson.annotations.SerializedName

class SearchAssistBusinessResponseDTO : SearchAssistResponseDTO() {

    @SerializedName("isAd")
    var isAd: Boolean = false

    /**
     * The JSON key "metadata" fills businessId.
     */
    @SerializedName("metadata")
    var businessId: String = ""

    @SerializedName("business")
    var directoryDTO: DirectoryDTO = DirectoryDTO()


}
