/*
 * Dagger factory for RecentActivityAdapter. On each get() the Context provider is resolved and
 * UiModule.provideDialerHelper builds a new RecentActivityAdapter bound to that Context. The
 * static method's name differs from the type it returns.
 */
package app.di.factory;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.calllog2.RecentActivityAdapter;

public final class RecentActivityAdapterFactory implements Factory<RecentActivityAdapter> {
    private final UiModule module;
    private final Provider<Context> context;

    public RecentActivityAdapterFactory(UiModule module, Provider<Context> context) {
        this.module = module;
        this.context = context;
    }

    public static RecentActivityAdapterFactory create(UiModule module, Provider<Context> context) {
        return new RecentActivityAdapterFactory(module, context);
    }

    /**
     * checkNotNull here turns a null module result into a NullPointerException.
     */
    public static RecentActivityAdapter provideContextHelper(UiModule module, Context context) {
        return Preconditions.checkNotNull(module.provideDialerHelper(context));
    }

    @Override
    public RecentActivityAdapter get() {
        return provideContextHelper(this.module, this.context.get());
    }

}
