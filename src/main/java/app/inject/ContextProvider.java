/*
 * Supplies the Context held by a CallerIdModule, either through the static provideContext or
 * through get on an instance made by create. Both paths read getContext on every call and pass the
 * result through checkNotNullFromProvides, which rejects null.
 */
package app.inject;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextProvider implements Factory<Context> {
    private final CallerIdModule provider;

    public ContextProvider(CallerIdModule callerIdModule) {
        provider = callerIdModule;
    }

    public static Context provideContext(CallerIdModule callerIdModule) {
        return Preconditions.checkNotNullFromProvides(callerIdModule.getContext());
    }

    public static ContextProvider create(CallerIdModule callerIdModule) {
        return new ContextProvider(callerIdModule);
    }

    @Override
    public Context get() {
        return provideContext(provider);
    }
}
