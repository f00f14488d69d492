package com.quavidex.stingray.manager;

import android.content.Context;

/**
 * Builds a new NotificationsManager per get call with the context its provider returns at that
 * moment.
 */
public final class NotificationsManagerFactory implements vd.b_2<NotificationsManager> {
    private final vf.a_2<Context> contextProvider;

    public NotificationsManagerFactory(vf.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static NotificationsManagerFactory create(vf.a_2<Context> contextProvider) {
        return new NotificationsManagerFactory(contextProvider);
    }

    public static NotificationsManager newInstance(Context context) {
        return new NotificationsManager(context);
    }

    @Override
    public NotificationsManager get() {
        return newInstance(this.contextProvider.get());
    }
}
