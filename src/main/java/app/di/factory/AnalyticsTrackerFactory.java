/*
 * Dagger factory that builds an AnalyticsTracker through ManagerModule.provideAnalyticsTracker
 * from a Context and an RxEventBus. Both come from providers that are only stored at construction
 * and are resolved anew on every get().
 */
package app.di.factory;

import android.content.Context;

import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.util.RxEventBus;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsTrackerFactory implements Factory<com.quavidex.stingray.manager.AnalyticsTracker> {
    private final ManagerModule module;
    private final Provider<Context> context;
    private final Provider<RxEventBus> utils;

    public AnalyticsTrackerFactory(ManagerModule module, Provider<Context> context, Provider<RxEventBus> utils) {
        this.module = module;
        this.context = context;
        this.utils = utils;
    }

    public static AnalyticsTrackerFactory create(ManagerModule module, Provider<Context> context, Provider<RxEventBus> utils) {
        return new AnalyticsTrackerFactory(module, context, utils);
    }

    /**
     * Delegates to provideAnalyticsTracker despite its name. A null result from the module is
     * rejected by checkNotNull with a NullPointerException, so get() never returns null.
     */
    public static AnalyticsTracker provideCallerIdManager(ManagerModule module, Context context, RxEventBus utils) {
        return Preconditions.checkNotNull(module.provideAnalyticsTracker(context, utils));
    }

    @Override
    public AnalyticsTracker get() {
        return provideCallerIdManager(this.module, this.context.get(), this.utils.get());
    }

}
