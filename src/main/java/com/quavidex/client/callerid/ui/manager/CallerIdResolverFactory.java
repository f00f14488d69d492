package com.quavidex.client.callerid.ui.manager;

import android.content.Context;
import app.callerid5.CallerIdBuilder;
import app.calllog.data.ContactLookup;
import com.quavidex.client.callerid.HiyaCallerId;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds CallerIdResolver from its providers; each get() builds a new one.
 */
public final class CallerIdResolverFactory implements Factory<CallerIdResolver> {
    private final Provider<Context> contextProvider;
    private final Provider<HiyaCallerId> hiyaCallerIdProvider;
    private final Provider<ContactLookup> contactLookupProvider;
    private final Provider<CallerIdBuilder> callerIdBuilderProvider;

    public CallerIdResolverFactory(Provider<Context> contextProvider, Provider<HiyaCallerId> hiyaCallerIdProvider, Provider<ContactLookup> contactLookupProvider, Provider<CallerIdBuilder> callerIdBuilderProvider) {
        this.contextProvider = contextProvider;
        this.hiyaCallerIdProvider = hiyaCallerIdProvider;
        this.contactLookupProvider = contactLookupProvider;
        this.callerIdBuilderProvider = callerIdBuilderProvider;
    }

    public static CallerIdResolverFactory create(Provider<Context> contextProvider, Provider<HiyaCallerId> hiyaCallerIdProvider, Provider<ContactLookup> contactLookupProvider, Provider<CallerIdBuilder> callerIdBuilderProvider) {
        return new CallerIdResolverFactory(contextProvider, hiyaCallerIdProvider, contactLookupProvider, callerIdBuilderProvider);
    }

    public static CallerIdResolver newInstance(Context context, HiyaCallerId hiyaCallerId, ContactLookup contactLookup, CallerIdBuilder callerIdBuilder) {
        return new CallerIdResolver(context, hiyaCallerId, contactLookup, callerIdBuilder);
    }

    @Override
    public CallerIdResolver get() {
        return newInstance(contextProvider.get(), hiyaCallerIdProvider.get(), contactLookupProvider.get(), callerIdBuilderProvider.get());
    }
}
