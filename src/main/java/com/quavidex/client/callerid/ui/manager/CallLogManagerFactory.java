package com.quavidex.client.callerid.ui.manager;

import android.content.SharedPreferences;
import app.calllog.data.CallLogReader;
import app.calllog.data.ContactLookup;
import app.hiya.data.CallIdentityRepository;
import app.hiya.data.CallLogRepository2;
import com.quavidex.client.callerid.HiyaCallerId;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds CallLogManager from its providers; each get() builds a new one.
 */
public final class CallLogManagerFactory implements Factory<CallLogManager> {
    private final Provider<CallLogReader> callLogReaderProvider;
    private final Provider<CallLogRepository2> callLogRepositoryProvider;
    private final Provider<CallIdentityRepository> callIdentityRepositoryProvider;
    private final Provider<ContactLookup> contactLookupProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<String> countryIsoProvider;
    private final Provider<HiyaCallerId> hiyaCallerIdProvider;
    private final Provider<CallerIdPreferences> callerIdPreferencesProvider;

    public CallLogManagerFactory(Provider<CallLogReader> callLogReaderProvider, Provider<CallLogRepository2> callLogRepositoryProvider, Provider<CallIdentityRepository> callIdentityRepositoryProvider, Provider<ContactLookup> contactLookupProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<String> countryIsoProvider, Provider<HiyaCallerId> hiyaCallerIdProvider, Provider<CallerIdPreferences> callerIdPreferencesProvider) {
        this.callLogReaderProvider = callLogReaderProvider;
        this.callLogRepositoryProvider = callLogRepositoryProvider;
        this.callIdentityRepositoryProvider = callIdentityRepositoryProvider;
        this.contactLookupProvider = contactLookupProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.countryIsoProvider = countryIsoProvider;
        this.hiyaCallerIdProvider = hiyaCallerIdProvider;
        this.callerIdPreferencesProvider = callerIdPreferencesProvider;
    }

    public static CallLogManagerFactory create(Provider<CallLogReader> callLogReaderProvider, Provider<CallLogRepository2> callLogRepositoryProvider, Provider<CallIdentityRepository> callIdentityRepositoryProvider, Provider<ContactLookup> contactLookupProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<String> countryIsoProvider, Provider<HiyaCallerId> hiyaCallerIdProvider, Provider<CallerIdPreferences> callerIdPreferencesProvider) {
        return new CallLogManagerFactory(callLogReaderProvider, callLogRepositoryProvider, callIdentityRepositoryProvider, contactLookupProvider, sharedPreferencesProvider, countryIsoProvider, hiyaCallerIdProvider, callerIdPreferencesProvider);
    }

    public static CallLogManager newInstance(CallLogReader callLogReader, CallLogRepository2 callLogRepository, CallIdentityRepository callIdentityRepository, ContactLookup contactLookup, SharedPreferences sharedPreferences, Provider<String> countryIso, HiyaCallerId hiyaCallerId, CallerIdPreferences callerIdPreferences) {
        return new CallLogManager(callLogReader, callLogRepository, callIdentityRepository, contactLookup, sharedPreferences, countryIso, hiyaCallerId, callerIdPreferences);
    }

    @Override
    public CallLogManager get() {
        return newInstance(callLogReaderProvider.get(), callLogRepositoryProvider.get(), callIdentityRepositoryProvider.get(), contactLookupProvider.get(), sharedPreferencesProvider.get(), countryIsoProvider, hiyaCallerIdProvider.get(), callerIdPreferencesProvider.get());
    }
}
