package com.quavidex.api.data.dto.report;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * The user reports the server holds for a number.
 */
public class ReportsListDTO {
    @SerializedName("reports")
    private List<SpamReportGetDTO> reports = Collections.emptyList();

    public List<SpamReportGetDTO> getReports() {
        return reports;
    }
}
