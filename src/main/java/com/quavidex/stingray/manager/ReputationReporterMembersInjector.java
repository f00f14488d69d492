package com.quavidex.stingray.manager;

public final class ReputationReporterMembersInjector implements ud.b_2<ReputationReporter> {
    /**
     * Stores the holder itself, not a resolved String.
     */
    public static void injectName(ReputationReporter instance, ud.a_2<String> name) {
        instance.name = name;
    }
}
