package com.quavidex.stingray.data.db;

import vd.b_2;
import vf.a_2;

import com.quavidex.stingray.data.pref.AppPreferences;

/**
 * Creates a new repository on each get(), pulling every dependency from its provider at that
 * moment.
 */
public final class CallHistoryRepository_Factory implements b_2<CallHistoryRepository> {

    private final a_2<SmsReader> smsReaderProvider;

    private final a_2<ContactDataSource> callLogReaderProvider;

    private final a_2<CallLogDataSource> numberLookupProvider;

    private final a_2<AppPreferences> preferencesProvider;

    /**
     * Only stores the providers. Nothing is resolved until get() is called.
     */
    public CallHistoryRepository_Factory(a_2<SmsReader> smsReaderProvider,
                                         a_2<ContactDataSource> callLogReaderProvider,
                                         a_2<CallLogDataSource> numberLookupProvider,
                                         a_2<AppPreferences> preferencesProvider) {
        this.smsReaderProvider = smsReaderProvider;
        this.callLogReaderProvider = callLogReaderProvider;
        this.numberLookupProvider = numberLookupProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static CallHistoryRepository_Factory create(a_2<SmsReader> smsReaderProvider,
                                                       a_2<ContactDataSource> callLogReaderProvider,
                                                       a_2<CallLogDataSource> numberLookupProvider,
                                                       a_2<AppPreferences> preferencesProvider) {
        return new CallHistoryRepository_Factory(smsReaderProvider,
                                                 callLogReaderProvider,
                                                 numberLookupProvider,
                                                 preferencesProvider);
    }

    /**
     * Skips the providers entirely. The arguments go straight to the constructor in the same
     * order.
     */
    public static CallHistoryRepository newInstance(SmsReader smsReader,
                                                    ContactDataSource callLogReader,
                                                    CallLogDataSource numberLookup,
                                                    AppPreferences preferences) {
        return new CallHistoryRepository(smsReader, callLogReader, numberLookup, preferences);
    }

    @Override
    public CallHistoryRepository get() {
        return newInstance(this.smsReaderProvider.get(),
                           this.callLogReaderProvider.get(),
                           this.numberLookupProvider.get(),
                           this.preferencesProvider.get());
    }
}
