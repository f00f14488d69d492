/*
 * Carries the profile details nested in a profile response, read from JSON by Gson. Type-like
 * values are kept as strings and mapped to EntityType or LineType on request, while equality and
 * hashing cover every stored field and none of the derived ones.
 */
package com.quavidex.api.data.dto.v3

import com.google.gson.annotations.SerializedName

import java.util.Locale

class ProfileDetailsDTO {
    @SerializedName("entityType")
    var entityTypeName: String = ""
    /**
     * Uppercases with Locale.ENGLISH before Enum.valueOf, which throws IllegalArgumentException
     * for a name with no constant, the empty default among them.
     */
    fun getEntityType(): EntityType = EntityType.valueOf(entityTypeName.uppercase(Locale.ENGLISH))

    /**
     * Stays -1 when the response omits the key, since Gson keeps the initializer value set by the
     * no-argument constructor.
     */
    @SerializedName("reputationCategoryId")
    var reputationCategoryId: Int = -1

    @SerializedName("reputationCategoryName")
    var reputationCategoryName: String = ""

    @SerializedName("reputationCategoryReportedName")
    var reputationCategoryReportedName: String = ""

    @SerializedName("lineTypeId")
    var lineTypeId: String = ""
    /**
     * Looks up the constant by lineTypeId, not lineTypeName, so the id string itself must spell a
     * constant name once uppercased.
     */
    fun getLineType(): LineType = LineType.valueOf(lineTypeId.uppercase(Locale.ENGLISH))

    @SerializedName("lineTypeName")
    var lineTypeName: String = ""

    @SerializedName("location")
    var location: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileDetailsDTO) return false
        if (entityTypeName != other.entityTypeName) return false
        if (reputationCategoryId != other.reputationCategoryId) return false
        if (reputationCategoryName != other.reputationCategoryName) return false
        if (reputationCategoryReportedName != other.reputationCategoryReportedName) return false
        if (lineTypeId != other.lineTypeId) return false
        if (lineTypeName != other.lineTypeName) return false
        if (location != other.location) return false
        return true
    }

    override fun hashCode(): Int {
        var result = entityTypeName.hashCode()
        result = 31 * result + reputationCategoryId.hashCode()
        result = 31 * result + reputationCategoryName.hashCode()
        result = 31 * result + reputationCategoryReportedName.hashCode()
        result = 31 * result + lineTypeId.hashCode()
        result = 31 * result + lineTypeName.hashCode()
        result = 31 * result + location.hashCode()
        return result
    }
}
