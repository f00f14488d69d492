/*
 * Builds an EventCounter from an RxEventBus and AppPreferences via
 * ManagerModule.provideEventCounter. get() resolves both providers and hands them to the static
 * method, which rejects a null result.
 */
package app.di.factory;

import com.quavidex.stingray.data.pref.AppPreferences;
import com.quavidex.stingray.manager.EventCounter;
import com.quavidex.stingray.util.RxEventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EventCounterFactory implements Factory<EventCounter> {
    private final ManagerModule module;

    /**
     * Supplies the RxEventBus, which is passed first to the module.
     */
    private final Provider<RxEventBus> utilProvider;

    private final Provider<AppPreferences> prefsProvider;

    public EventCounterFactory(ManagerModule managerModule, Provider<RxEventBus> provider, Provider<AppPreferences> provider2) {
        this.module = managerModule;
        this.utilProvider = provider;
        this.prefsProvider = provider2;
    }

    public static EventCounterFactory create(ManagerModule managerModule, Provider<RxEventBus> provider, Provider<AppPreferences> provider2) {
        return new EventCounterFactory(managerModule, provider, provider2);
    }

    public static EventCounter providePrefsManager(ManagerModule managerModule, RxEventBus rxEventBus, AppPreferences appPreferences) {
        return Preconditions.checkNotNullFromProvides(managerModule.provideEventCounter(rxEventBus, appPreferences));
    }

    @Override
    public EventCounter get() {
        // Nothing is memoized, so each call yields whatever the module and providers return at
        // that moment.
        return providePrefsManager(this.module, this.utilProvider.get(), this.prefsProvider.get());
    }
}
