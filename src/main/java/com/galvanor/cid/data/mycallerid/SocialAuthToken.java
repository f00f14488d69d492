package com.galvanor.cid.data.mycallerid;

/** A social network's sign-in token: the access token, and for OAuth 1.0 networks its secret. */
public class SocialAuthToken {
    private final String mainToken;
    private final String otherToken;

    public SocialAuthToken(String mainToken, String otherToken) {
        this.mainToken = mainToken;
        this.otherToken = otherToken;
    }

    public String mainToken() {
        return mainToken;
    }

    public String otherToken() {
        return otherToken;
    }
}
