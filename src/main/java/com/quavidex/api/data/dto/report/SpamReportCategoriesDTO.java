package com.quavidex.api.data.dto.report;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The report categories the server offers, each named in the requested language.
 */
public class SpamReportCategoriesDTO {
    @SerializedName("categories")
    private List<SpamReportCategoryDTO> categories;

    public List<SpamReportCategoryDTO> getCategories() {
        return categories;
    }

    public void setCategories(List<SpamReportCategoryDTO> categories) {
        this.categories = categories;
    }
}
