package com.quavidex.stingray.manager;

public final class ReputationReporterMembersInjector {
    /**
     * Stores the holder itself, not a resolved String: the country code is read on first use.
     */
    public static void injectName(ReputationReporter instance, dagger.Lazy<String> name) {
        instance.lazyCountryIso = name::get;
    }
}
