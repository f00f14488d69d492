package com.quavidex.api.data.dto.v2;

/**
 * The partner that provides the user's premium plan.
 */
public class HiyaSelectInfoDTO {
    private String partnerId = "";

    private String partnerDisplayName = "";

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPartnerDisplayName() {
        return partnerDisplayName;
    }

    public void setPartnerDisplayName(String partnerDisplayName) {
        this.partnerDisplayName = partnerDisplayName;
    }
}
