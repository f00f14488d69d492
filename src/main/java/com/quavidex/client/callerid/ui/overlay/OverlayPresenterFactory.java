package com.quavidex.client.callerid.ui.overlay;

import android.content.Context;

import callerid.CallerIdFormatter;
import com.quavidex.client.callerid.ui.manager.PointPreferences;

import vd.b_2;
import vf.a_2;

/**
 * Builds a new OverlayPresenter on every get(); nothing is cached between calls.
 */
public final class OverlayPresenterFactory implements b_2<OverlayPresenter> {
    private final a_2<Context> contextProvider;
    private final a_2<PointPreferences> settingsProvider;
    private final a_2<CallerIdFormatter> analyticsProvider;

    public OverlayPresenterFactory(a_2<Context> contextProvider, a_2<PointPreferences> settingsProvider, a_2<CallerIdFormatter> analyticsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public OverlayPresenter get() {
        // All three providers are read on each call, so each presenter gets what they return at
        // that moment.
        return newInstance(this.contextProvider.get(), (PointPreferences)this.settingsProvider.get(), (CallerIdFormatter)this.analyticsProvider.get());
    }

    /**
     * Same as calling the constructor.
     */
    public static OverlayPresenterFactory create(a_2<Context> contextProvider, a_2<PointPreferences> settingsProvider, a_2<CallerIdFormatter> analyticsProvider) {
        return new OverlayPresenterFactory(contextProvider, settingsProvider, analyticsProvider);
    }

    /**
     * For callers that already hold the dependencies and need no providers.
     */
    public static OverlayPresenter newInstance(Context context, PointPreferences settings, CallerIdFormatter analytics) {
        return new OverlayPresenter(context, settings, analytics);
    }
}
