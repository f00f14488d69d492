package com.quavidex.client.callerid.ui.overlay;

import android.content.Context;

import callerid.CallerIdFormatter;
import com.quavidex.client.callerid.ui.manager.PointPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new OverlayPresenter on every get(); nothing is cached between calls.
 */
public final class OverlayPresenterFactory implements Factory<OverlayPresenter> {
    private final Provider<Context> contextProvider;
    private final Provider<PointPreferences> settingsProvider;
    private final Provider<CallerIdFormatter> analyticsProvider;

    public OverlayPresenterFactory(Provider<Context> contextProvider, Provider<PointPreferences> settingsProvider, Provider<CallerIdFormatter> analyticsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public OverlayPresenter get() {
        // All three providers are read on each call, so each presenter gets what they return at
        // that moment.
        return newInstance(this.contextProvider.get(), this.settingsProvider.get(), this.analyticsProvider.get());
    }

    /**
     * Same as calling the constructor.
     */
    public static OverlayPresenterFactory create(Provider<Context> contextProvider, Provider<PointPreferences> settingsProvider, Provider<CallerIdFormatter> analyticsProvider) {
        return new OverlayPresenterFactory(contextProvider, settingsProvider, analyticsProvider);
    }

    /**
     * For callers that already hold the dependencies and need no providers.
     */
    public static OverlayPresenter newInstance(Context context, PointPreferences settings, CallerIdFormatter analytics) {
        return new OverlayPresenter(context, settings, analytics);
    }
}
