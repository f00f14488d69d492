package com.quavidex.api.data.dto.report;

import com.google.gson.annotations.SerializedName;

/**
 * One report category: its id and its name.
 */
public class SpamReportCategoryDTO {
    @SerializedName("id")
    private int id;

    @SerializedName("nameSection")
    private ReportCategoryNameDTO nameSection;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ReportCategoryNameDTO getNameSection() {
        return nameSection;
    }

    public void setNameSection(ReportCategoryNameDTO nameSection) {
        this.nameSection = nameSection;
    }
}
