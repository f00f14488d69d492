/*
 * Maps a profile response from JSON through Gson, keeping enum-like values as raw strings and
 * converting them to enum constants only when read. Nested details, attribution and background
 * objects come from their own DTO classes and join equality through their own equals. Equality and
 * hashing use the raw strings, so two responses can be equal even when neither name matches any
 * constant.
 */
package com.quavidex.api.data.dto.v3

import com.quavidex.api.data.dto.places.AttributionDTO

import com.google.gson.annotations.SerializedName

import java.util.Locale

open class EventProfileResponseDTO {

    @SerializedName("verified")
    var verified: Boolean = false

    @SerializedName("displayName")
    var displayName: String = ""

    @SerializedName("displayDetail")
    var displayDetail: String = ""

    @SerializedName("displayDescription")
    var displayDescription: String = ""

    @SerializedName("reputationLevel")
    var reputationLevelName: String = ""
    /**
     * Uppercases with Locale.ROOT so the result does not depend on the default locale, then calls
     * Enum.valueOf, which throws IllegalArgumentException when no constant matches, including for
     * the default empty string; "high" is looked up as HIGH.
     */
    val reputationLevel: ReputationLevel
        get() = ReputationLevel.valueOf(reputationLevelName.uppercase(Locale.ROOT))

    @SerializedName("displayImage")
    var displayImageUrl: String = ""

    @SerializedName("profileDetails")
    var profileDetails: ProfileDetailsDTO = ProfileDetailsDTO()

    @SerializedName("profileIcon")
    var profileIconName: String = ""
    /**
     * Same conversion as reputationLevel, so reading it before a name is set, or for an unknown
     * name, throws the same exception.
     */
    fun getProfileIcon(): ProfileIcon =
        ProfileIcon.valueOf(profileIconName.uppercase(Locale.ROOT))

    @SerializedName("attribution")
    var attributionDTO: AttributionDTO = AttributionDTO()

    @SerializedName("profileTag")
    var profileTag: String = ""

    @SerializedName("displayBackground")
    var displayBackgroundDTO: DisplayBackgroundDTO = DisplayBackgroundDTO()

    /**
     * Because the class is open, the is check lets a subclass instance compare equal on these
     * fields alone, ignoring any fields it adds.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventProfileResponseDTO) return false
        if (displayName != other.displayName) return false
        if (displayDetail != other.displayDetail) return false
        if (displayDescription != other.displayDescription) return false
        if (reputationLevelName != other.reputationLevelName) return false
        if (displayImageUrl != other.displayImageUrl) return false
        if (profileDetails != other.profileDetails) return false
        if (profileIconName != other.profileIconName) return false
        if (attributionDTO != other.attributionDTO) return false
        if (profileTag != other.profileTag) return false
        if (displayBackgroundDTO != other.displayBackgroundDTO) return false
        if (verified != other.verified) return false
        return true
    }

    override fun hashCode(): Int {
        var result = displayName.hashCode()
        result = 31 * result + displayDetail.hashCode()
        result = 31 * result + displayDescription.hashCode()
        result = 31 * result + reputationLevelName.hashCode()
        result = 31 * result + displayImageUrl.hashCode()
        result = 31 * result + profileDetails.hashCode()
        result = 31 * result + profileIconName.hashCode()
        result = 31 * result + attributionDTO.hashCode()
        result = 31 * result + profileTag.hashCode()
        result = 31 * result + displayBackgroundDTO.hashCode()
        result = 31 * result + verified.hashCode()
        return result
    }
}
