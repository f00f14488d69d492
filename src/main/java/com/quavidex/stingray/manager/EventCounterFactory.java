/*
 * Dagger factory for EventCounter. get() pulls an RxEventBus and AppPreferences from their
 * providers on each call and passes them, bus first, to the constructor through newInstance.
 * create wires the two providers, and newInstance serves callers that already hold both values.
 */
package com.quavidex.stingray.manager;

import com.quavidex.stingray.util.RxEventBus;

public final class EventCounterFactory implements dagger.internal.Factory<EventCounter> {
    private final javax.inject.Provider<com.quavidex.stingray.data.pref.AppPreferences> prefProvider;
    private final javax.inject.Provider<RxEventBus> utilProvider;

    public EventCounterFactory(javax.inject.Provider<RxEventBus> utilProvider, javax.inject.Provider<com.quavidex.stingray.data.pref.AppPreferences> prefProvider) {
        this.utilProvider = utilProvider;
        this.prefProvider = prefProvider;
    }

    public static EventCounterFactory create(javax.inject.Provider<RxEventBus> utilProvider, javax.inject.Provider<com.quavidex.stingray.data.pref.AppPreferences> prefProvider) {
        return new EventCounterFactory(utilProvider, prefProvider);
    }

    public static EventCounter newInstance(RxEventBus bus, com.quavidex.stingray.data.pref.AppPreferences pref) {
        return new EventCounter(bus, pref);
    }

    @Override
    public EventCounter get() {
        return newInstance(this.utilProvider.get(), this.prefProvider.get());
    }
}
