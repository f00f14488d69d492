package com.quavidex.api.data.dto.v2;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * The auth server's answer: the access token, its lifetime in seconds and the grants it accepted.
 */
public class AuthenticationTokenResponseDTO {
    @SerializedName("accessToken")
    private String accessToken;

    @SerializedName("tokenType")
    private String tokenType;

    @SerializedName("expiresIn")
    private int expiresInSeconds;

    @SerializedName("grantInfos")
    private List<GrantInfoDTO> grantInfos = Collections.emptyList();

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public int getExpiresInSeconds() {
        return expiresInSeconds;
    }

    public List<GrantInfoDTO> getGrantInfos() {
        return grantInfos;
    }

    public void setGrantInfos(List<GrantInfoDTO> grantInfos) {
        this.grantInfos = grantInfos;
    }
}
