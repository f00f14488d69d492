/*
 * Holds a display background block read from JSON by Gson; each string stays empty when its key is
 * absent, and equality and hashing cover all four fields.
 */
package com.quavidex.api.data.dto.v3

import com.google.gson.annotations.SerializedName

class DisplayBackgroundDTO {
    @SerializedName("type")
    var type: String = ""

    @SerializedName("url")
    var url: String = ""

    @SerializedName("file")
    var file: String = ""

    @SerializedName("mediaType")
    var mediaType: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisplayBackgroundDTO) return false
        if (type != other.type) return false
        if (url != other.url) return false
        if (file != other.file) return false
        if (mediaType != other.mediaType) return false
        return true
    }

    /**
     * Mixes the fields with multiplier 31 in the same order as equals; the fields are var, so
     * mutating an object already used as a hash key breaks its lookup.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + file.hashCode()
        result = 31 * result + mediaType.hashCode()
        return result
    }
}
