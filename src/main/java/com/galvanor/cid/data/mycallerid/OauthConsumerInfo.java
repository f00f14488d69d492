package com.galvanor.cid.data.mycallerid;

/** The app's OAuth 1.0 consumer key and secret at a network. */
public class OauthConsumerInfo {
    public final String token;
    public final String secret;

    public OauthConsumerInfo(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
