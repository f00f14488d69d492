package com.quavidex.api.data.dto.v2

import com.google.gson.annotations.SerializedName

/**
 * The report categories the phones API offers, each named in the requested language.
 */
class ReportCategoriesDTO(
    @SerializedName("categories")
    val categories: List<ReportCategoryDTO> = emptyList()
)

class ReportCategoryDTO(
    @SerializedName("id")
    val id: Int,
    @SerializedName("nameSection")
    val nameSection: NameSectionDTO,
    @SerializedName("spamType")
    val spamType: String
)

class NameSectionDTO(
    @SerializedName("languageTag")
    val languageTag: String,
    @SerializedName("name")
    val name: String
)
