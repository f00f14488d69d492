/*
 * Dagger factory for CallHistoryRepository. Each get pulls one value from each of its four
 * providers and passes them to newInstance, so every call builds a new repository.
 */
package com.quavidex.stingray.data.db;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.quavidex.stingray.data.pref.AppPreferences;

public final class CallHistoryRepository_Factory implements Factory<CallHistoryRepository> {

    private final Provider<SmsReader> smsReaderProvider;

    /**
     * Feeds the repository's contact lookups, under the parameter name callLogReader.
     */
    private final Provider<ContactDataSource> callLogReaderProvider;

    private final Provider<CallLogDataSource> numberLookupProvider;

    private final Provider<AppPreferences> preferencesProvider;

    /**
     * Providers are stored in the repository constructor's order: SMS reader, contact source, call
     * log source, preferences.
     */
    public CallHistoryRepository_Factory(Provider<SmsReader> smsReaderProvider,
                                         Provider<ContactDataSource> callLogReaderProvider,
                                         Provider<CallLogDataSource> numberLookupProvider,
                                         Provider<AppPreferences> preferencesProvider) {
        this.smsReaderProvider = smsReaderProvider;
        this.callLogReaderProvider = callLogReaderProvider;
        this.numberLookupProvider = numberLookupProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Static helper that wraps the four providers in a new factory without calling them; values
     * are drawn only when get runs.
     */
    public static CallHistoryRepository_Factory create(Provider<SmsReader> smsReaderProvider,
                                                       Provider<ContactDataSource> callLogReaderProvider,
                                                       Provider<CallLogDataSource> numberLookupProvider,
                                                       Provider<AppPreferences> preferencesProvider) {
        return new CallHistoryRepository_Factory(smsReaderProvider,
                                                 callLogReaderProvider,
                                                 numberLookupProvider,
                                                 preferencesProvider);
    }

    /**
     * Builds a repository from ready values, passing them on in the same order, with no providers
     * involved.
     */
    public static CallHistoryRepository newInstance(SmsReader smsReader,
                                                    ContactDataSource callLogReader,
                                                    CallLogDataSource numberLookup,
                                                    AppPreferences preferences) {
        return new CallHistoryRepository(smsReader, callLogReader, numberLookup, preferences);
    }

    @Override
    public CallHistoryRepository get() {
        // Each provider's get runs on every call, so whether instances are shared depends on those
        // providers, not on this factory.
        return newInstance(this.smsReaderProvider.get(),
                           this.callLogReaderProvider.get(),
                           this.numberLookupProvider.get(),
                           this.preferencesProvider.get());
    }
}
