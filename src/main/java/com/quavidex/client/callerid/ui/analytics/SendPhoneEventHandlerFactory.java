package com.quavidex.client.callerid.ui.analytics;

import android.content.Context;
import com.quavidex.client.callerid.HiyaCallerId;
import com.quavidex.client.callerid.ui.manager.CallLogManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds SendPhoneEventHandler from its providers; each get() builds a new one.
 */
public final class SendPhoneEventHandlerFactory implements Factory<SendPhoneEventHandler> {
    private final Provider<Context> contextProvider;
    private final Provider<HiyaCallerId> hiyaCallerIdProvider;
    private final Provider<CallLogManager> callLogManagerProvider;
    private final Provider<PhoneEventCache> phoneEventCacheProvider;

    public SendPhoneEventHandlerFactory(Provider<Context> contextProvider, Provider<HiyaCallerId> hiyaCallerIdProvider, Provider<CallLogManager> callLogManagerProvider, Provider<PhoneEventCache> phoneEventCacheProvider) {
        this.contextProvider = contextProvider;
        this.hiyaCallerIdProvider = hiyaCallerIdProvider;
        this.callLogManagerProvider = callLogManagerProvider;
        this.phoneEventCacheProvider = phoneEventCacheProvider;
    }

    public static SendPhoneEventHandlerFactory create(Provider<Context> contextProvider, Provider<HiyaCallerId> hiyaCallerIdProvider, Provider<CallLogManager> callLogManagerProvider, Provider<PhoneEventCache> phoneEventCacheProvider) {
        return new SendPhoneEventHandlerFactory(contextProvider, hiyaCallerIdProvider, callLogManagerProvider, phoneEventCacheProvider);
    }

    public static SendPhoneEventHandler newInstance(Context context, HiyaCallerId hiyaCallerId, CallLogManager callLogManager, PhoneEventCache phoneEventCache) {
        return new SendPhoneEventHandler(context, hiyaCallerId, callLogManager, phoneEventCache);
    }

    @Override
    public SendPhoneEventHandler get() {
        return newInstance(contextProvider.get(), hiyaCallerIdProvider.get(), callLogManagerProvider.get(), phoneEventCacheProvider.get());
    }
}
