package com.quavidex.stingray.manager;

public final class ReputationReporterMembersInjector {
    /**
     * Stores the holder itself, not a resolved String.
     */
    public static void injectName(ReputationReporter instance, dagger.Lazy<String> name) {
        instance.name = name;
    }
}
