package com.quavidex.api.data.dto.v2;

import java.util.Collections;
import java.util.List;

/**
 * The server's answer to an authentication request: the access token, how long it lives and what
 * each grant was recognised as.
 */
public class AuthenticationTokenResponseDTO {
    private String accessToken;

    private int expiresInSeconds;

    private List<GrantInfoDTO> grantInfos = Collections.emptyList();

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getExpiresInSeconds() {
        return expiresInSeconds;
    }

    public void setExpiresInSeconds(int expiresInSeconds) {
        this.expiresInSeconds = expiresInSeconds;
    }

    public List<GrantInfoDTO> getGrantInfos() {
        return grantInfos == null ? Collections.<GrantInfoDTO>emptyList() : grantInfos;
    }

    public void setGrantInfos(List<GrantInfoDTO> grantInfos) {
        this.grantInfos = grantInfos;
    }
}
