/*
 * A search-assist result for a word, carrying its keyword data string.
 */
package com.quavidex.api.data.dto.places

import com.google.gson.annotations.SerializedName

class SearchAssistWordResponseDTO : SearchAssistResponseDTO() {

    @SerializedName("keywordData")
    var keyWordData: String = ""

}
