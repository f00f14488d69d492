package com.quavidex.api.data.dto.v2;

/**
 * A grant carrying the ID token of the phone-verified user.
 */
public class FirebaseTokenGrantDTO extends GrantDTO {
    private final String token;

    public FirebaseTokenGrantDTO(String token) {
        super("FirebaseTokenGrant");
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
