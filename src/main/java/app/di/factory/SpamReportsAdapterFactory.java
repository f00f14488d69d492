/*
 * Supplies a SpamReportsAdapter built by UiModule.provideContactDetailsHelper from a Context
 * resolved on each get(); the static proxy proxyProvideContactDetails makes that call and applies
 * the null check.
 */
package app.di.factory;

import android.content.Context;

import com.quavidex.stingray.ui.contactdetails.SpamReportsAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SpamReportsAdapterFactory implements Factory<SpamReportsAdapter> {
    private final UiModule module;
    /**
     * Resolved on every get(); if it comes from AppModule.provideContext, the adapter receives the
     * Application rather than an Activity.
     */
    private final Provider<Context> contextProvider;

    public SpamReportsAdapterFactory(UiModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SpamReportsAdapter get() {
        return proxyProvideContactDetails(this.module, this.contextProvider.get());
    }

    public static SpamReportsAdapterFactory create(UiModule module, Provider<Context> contextProvider) {
        return new SpamReportsAdapterFactory(module, contextProvider);
    }

    public static SpamReportsAdapter proxyProvideContactDetails(UiModule instance, Context context) {
        // Throws NullPointerException if the module returns null.
        return Preconditions.checkNotNull(instance.provideContactDetailsHelper(context));
    }
}
