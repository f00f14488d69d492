package app.select;

import app.hiya.IdProvider;
import app.hiya.TokenProvider;
import app.hiya.UserInfoProvider;

/**
 * Providers that override the client's own; a null one means the client's provider is used.
 */
public class ProviderOverrides {
    private IdProvider idProvider;
    private TokenProvider tokenProvider;
    private UserInfoProvider userInfoProvider;

    public IdProvider getIdProvider() {
        return idProvider;
    }

    public TokenProvider getTokenProvider() {
        return tokenProvider;
    }

    public UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }
}
