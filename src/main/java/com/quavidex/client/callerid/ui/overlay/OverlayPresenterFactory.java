/*
 * Dagger-style factory that builds an OverlayPresenter from a Context, PointPreferences and a
 * CallerIdFormatter. Each of the three dependencies is held as a Provider and is read only when a
 * presenter is built, not when the factory is made. Each get() builds a new presenter and keeps no
 * cached instance. The static methods let callers make the factory, or build a presenter directly,
 * without the providers.
 */
package com.quavidex.client.callerid.ui.overlay;

import android.content.Context;

import callerid.CallerIdFormatter;
import com.quavidex.client.callerid.ui.manager.PointPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OverlayPresenterFactory implements Factory<OverlayPresenter> {
    private final Provider<Context> contextProvider;
    private final Provider<PointPreferences> uiStateManagerProvider;
    private final Provider<CallerIdFormatter> callerIdPresenterProvider;

    public OverlayPresenterFactory(Provider<Context> contextProvider, Provider<PointPreferences> uiStateManagerProvider, Provider<CallerIdFormatter> callerIdPresenterProvider) {
        this.contextProvider = contextProvider;
        this.uiStateManagerProvider = uiStateManagerProvider;
        this.callerIdPresenterProvider = callerIdPresenterProvider;
    }

    @Override
    public OverlayPresenter get() {
        // Each provider is asked again on every call, so the dependencies are scoped however their
        // providers are.
        return newInstance(this.contextProvider.get(), this.uiStateManagerProvider.get(), this.callerIdPresenterProvider.get());
    }

    public static OverlayPresenterFactory create(Provider<Context> contextProvider, Provider<PointPreferences> uiStateManagerProvider, Provider<CallerIdFormatter> callerIdPresenterProvider) {
        return new OverlayPresenterFactory(contextProvider, uiStateManagerProvider, callerIdPresenterProvider);
    }

    /**
     * Builds a presenter from ready-made dependencies without going through the providers.
     */
    public static OverlayPresenter newInstance(Context context, PointPreferences uiStateManager, CallerIdFormatter callerIdPresenter) {
        return new OverlayPresenter(context, uiStateManager, callerIdPresenter);
    }
}
