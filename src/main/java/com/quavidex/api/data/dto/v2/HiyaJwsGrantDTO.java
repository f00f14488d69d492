package com.quavidex.api.data.dto.v2;

/**
 * A grant carrying the device's self-signed JWS, used when no verified user token is available.
 */
public class HiyaJwsGrantDTO extends GrantDTO {
    private final String token;

    public HiyaJwsGrantDTO(String token) {
        super("HiyaJWSGrant");
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
