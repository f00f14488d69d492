package com.quavidex.api.data.dto.v2;

/**
 * A token-based grant info: the phone number it was issued for and its refresh token.
 */
public class TokenGrantInfo extends GrantInfoDTO {
    private String ctn = "";

    private String refreshToken = "";

    public String getCtn() {
        return ctn;
    }

    public void setCtn(String ctn) {
        this.ctn = ctn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
