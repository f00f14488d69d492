package com.quavidex.api.data.dto.v2;

/**
 * The body of an authentication request: the grants, the primary one first.
 */
public class GrantsDTO {
    private final GrantDTO[] grants;

    public GrantsDTO(GrantDTO[] grants) {
        this.grants = grants;
    }

    public GrantDTO[] getGrants() {
        return grants;
    }
}
