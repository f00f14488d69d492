package com.quavidex.api.data.dto.v2;

/**
 * What the server recognised one grant as; type names the kind.
 */
public class GrantInfoDTO {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
