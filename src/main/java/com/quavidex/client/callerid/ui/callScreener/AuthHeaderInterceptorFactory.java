package com.quavidex.client.callerid.ui.callScreener;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds AuthHeaderInterceptor from its providers; each get() builds a new one.
 */
public final class AuthHeaderInterceptorFactory implements Factory<AuthHeaderInterceptor> {
    private final Provider<CallScreenerEncryptionManager> encryptionManagerProvider;

    public AuthHeaderInterceptorFactory(Provider<CallScreenerEncryptionManager> encryptionManagerProvider) {
        this.encryptionManagerProvider = encryptionManagerProvider;
    }

    public static AuthHeaderInterceptorFactory create(Provider<CallScreenerEncryptionManager> encryptionManagerProvider) {
        return new AuthHeaderInterceptorFactory(encryptionManagerProvider);
    }

    public static AuthHeaderInterceptor newInstance(CallScreenerEncryptionManager encryptionManager) {
        return new AuthHeaderInterceptor(encryptionManager);
    }

    @Override
    public AuthHeaderInterceptor get() {
        return newInstance(encryptionManagerProvider.get());
    }
}
