package com.quavidex.api.data.dto.v2;

/**
 * One proof of identity sent to the server to obtain an access token; type names the kind.
 */
public abstract class GrantDTO {
    private final String type;

    protected GrantDTO(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
