/*
 * Dagger factory that builds a new NumberVerificationManager from the provider's Context on each
 * get(). newInstance builds one from a Context the caller already holds.
 */
package com.quavidex.stingray.manager;

import android.content.Context;

public final class NumberVerificationManagerFactory implements dagger.internal.Factory<NumberVerificationManager> {
    private final javax.inject.Provider<Context> contextProvider;

    public NumberVerificationManagerFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static NumberVerificationManagerFactory create(javax.inject.Provider<Context> contextProvider) {
        return new NumberVerificationManagerFactory(contextProvider);
    }

    public static NumberVerificationManager newInstance(Context context) {
        return new NumberVerificationManager(context);
    }

    @Override
    public NumberVerificationManager get() {
        // Reads the provider again on every call.
        return newInstance(this.contextProvider.get());
    }
}
