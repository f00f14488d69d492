/*
 * A Gson-mapped registry entry with title, link, description and an optional attribution that
 * stays null when the JSON has no attribution.
 */
package com.quavidex.api.data.dto.places

import com.google.gson.annotations.SerializedName

class EntityRegistryDTO {
    @SerializedName("attribution")
    var attributionDTO: AttributionDTO? = null
    @SerializedName("title")
    var title: String = ""
    @SerializedName("url")
    var url: String = ""
    @SerializedName("description")
    var description: String = ""
}
