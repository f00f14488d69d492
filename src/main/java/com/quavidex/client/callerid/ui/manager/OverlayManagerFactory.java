package com.quavidex.client.callerid.ui.manager;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the overlay window manager over the saved overlay positions.
 */
public final class OverlayManagerFactory implements Factory<OverlayManager> {
    private final Provider<Context> contextProvider;
    private final Provider<PointPreferences> pointPreferencesProvider;

    public OverlayManagerFactory(Provider<Context> contextProvider, Provider<PointPreferences> pointPreferencesProvider) {
        this.contextProvider = contextProvider;
        this.pointPreferencesProvider = pointPreferencesProvider;
    }

    public static OverlayManagerFactory create(Provider<Context> contextProvider, Provider<PointPreferences> pointPreferencesProvider) {
        return new OverlayManagerFactory(contextProvider, pointPreferencesProvider);
    }

    public static OverlayManager newInstance(Context context, PointPreferences pointPreferences) {
        return new OverlayManager(context, pointPreferences);
    }

    @Override
    public OverlayManager get() {
        return newInstance(contextProvider.get(), pointPreferencesProvider.get());
    }
}
