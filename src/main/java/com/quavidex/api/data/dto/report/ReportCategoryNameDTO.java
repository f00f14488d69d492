package com.quavidex.api.data.dto.report;

import com.google.gson.annotations.SerializedName;

/**
 * A report category's name in one language.
 */
public class ReportCategoryNameDTO {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
