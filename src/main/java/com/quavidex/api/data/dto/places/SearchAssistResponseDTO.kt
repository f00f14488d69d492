/*
 * A common base for search-assist results, holding the raw type, title and subtitle.
 */
package com.quavidex.api.data.dto.places

import com.google.gson.annotations.SerializedName

abstract class  SearchAssistResponseDTO {
    @SerializedName("type")
    var type: String = ""
    @SerializedName("title")
    var assistTitle: String = ""
    @SerializedName("subtitle")
    var assistSubtitle: String = ""

    /**
     * Resolves the raw type on each call, and only "BusinessResult" maps to BUSINESS.
     */
    fun getSearchAssistType(): SearchAssistType = SearchAssistType.from(type)
}
