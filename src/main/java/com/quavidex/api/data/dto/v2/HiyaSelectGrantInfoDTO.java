package com.quavidex.api.data.dto.v2;

import com.google.gson.annotations.SerializedName;

/**
 * A grant info that may say which partner provides the user's premium plan.
 */
public class HiyaSelectGrantInfoDTO extends GrantInfoDTO {
    @SerializedName("hiyaSelectInfo")
    private HiyaSelectInfoDTO hiyaSelectInfoDTO;

    public HiyaSelectInfoDTO getHiyaSelectInfoDTO() {
        return hiyaSelectInfoDTO;
    }

    public void setHiyaSelectInfoDTO(HiyaSelectInfoDTO hiyaSelectInfoDTO) {
        this.hiyaSelectInfoDTO = hiyaSelectInfoDTO;
    }
}
