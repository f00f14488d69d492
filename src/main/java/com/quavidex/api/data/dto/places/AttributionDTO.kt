package com.quavidex.api.data.dto.places

import com.google.gson.annotations.SerializedName

/**
 * Who supplied a profile: their image, link and name; any may be missing.
 */
class AttributionDTO {
    @SerializedName("image")
    var attributionImage: String? = null

    @SerializedName("url")
    var attributionUrl: String? = null

    @SerializedName("name")
    var attributionName: String? = null

    override fun equals(other: Any?): Boolean =
        other is AttributionDTO && attributionImage == other.attributionImage &&
            attributionUrl == other.attributionUrl && attributionName == other.attributionName

    override fun hashCode(): Int =
        ((attributionImage?.hashCode() ?: 0) * 31 + (attributionUrl?.hashCode() ?: 0)) * 31 + (attributionName?.hashCode() ?: 0)
}
