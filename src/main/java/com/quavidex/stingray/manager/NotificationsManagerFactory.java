/*
 * Dagger factory that builds a new NotificationsManager from the provider's Context on each get().
 * newInstance builds one from a Context the caller already holds.
 */
package com.quavidex.stingray.manager;

import android.content.Context;

public final class NotificationsManagerFactory implements dagger.internal.Factory<NotificationsManager> {
    private final javax.inject.Provider<Context> contextProvider;

    public NotificationsManagerFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static NotificationsManagerFactory create(javax.inject.Provider<Context> contextProvider) {
        return new NotificationsManagerFactory(contextProvider);
    }

    public static NotificationsManager newInstance(Context context) {
        return new NotificationsManager(context);
    }

    @Override
    public NotificationsManager get() {
        // Reads the provider again on every call.
        return newInstance(this.contextProvider.get());
    }
}
