package com.quavidex.api.data.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A deny/allow list entry as it is posted: a whole number (phone) or a prefix (beginsWith).
 */
public class DenyAllowListNumberPostDTO {
    @SerializedName("type")
    private String type;

    @SerializedName("phone")
    private String phone;

    @SerializedName("beginsWith")
    private String beginsWith;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBeginsWith() {
        return beginsWith;
    }

    public void setBeginsWith(String beginsWith) {
        this.beginsWith = beginsWith;
    }
}
