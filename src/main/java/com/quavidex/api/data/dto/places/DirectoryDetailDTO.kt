/*
 * Extends a directory listing with detail fields that Gson fills from JSON: a registry entry, open
 * state, today's hours, images and similar listings.
 */
package com.quavidex.api.data.dto.places

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The builder is passed straight to the parent constructor.
 */
class DirectoryDetailDTO(directoryDTOBuilder: DirectoryDTO.Builder) :
    DirectoryDTO(directoryDTOBuilder) {
    @SerializedName("entityRegistry")
    var entityRegistry: EntityRegistryDTO? = null
    @SerializedName("openNow")
    var openNow: Boolean? = null
    @SerializedName("hoursToday")
    var hoursToday = ""
    @SerializedName("imageUrls")
    var imageUrls: List<String> = ArrayList()
    @SerializedName("similarListings")
    var similarListings: List<DirectoryDTO> = ArrayList()
}
