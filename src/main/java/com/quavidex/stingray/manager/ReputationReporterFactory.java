package com.quavidex.stingray.manager;

import android.content.Context;

/**
 * nameProvider is used only for field injection, never as a constructor argument.
 */
public final class ReputationReporterFactory implements vd.b_2<ReputationReporter> {
    private final vf.a_2<DataSourceIngestingAgent> agentProvider;
    private final vf.a_2<Context> contextProvider;
    private final vf.a_2<String> nameProvider;
    private final vf.a_2<UserSettingsManager> prefProvider;

    public ReputationReporterFactory(vf.a_2<Context> contextProvider, vf.a_2<DataSourceIngestingAgent> agentProvider, vf.a_2<UserSettingsManager> prefProvider, vf.a_2<String> nameProvider) {
        this.contextProvider = contextProvider;
        this.agentProvider = agentProvider;
        this.prefProvider = prefProvider;
        this.nameProvider = nameProvider;
    }

    public static ReputationReporterFactory create(vf.a_2<Context> contextProvider, vf.a_2<DataSourceIngestingAgent> agentProvider, vf.a_2<UserSettingsManager> prefProvider, vf.a_2<String> nameProvider) {
        return new ReputationReporterFactory(contextProvider, agentProvider, prefProvider, nameProvider);
    }

    /**
     * Leaves name unset; callers using this directly must also call
     * ReputationReporterMembersInjector.injectName.
     */
    public static ReputationReporter newInstance(Context context, DataSourceIngestingAgent agent, UserSettingsManager pref) {
        return new ReputationReporter(context, agent, pref);
    }

    @Override
    public ReputationReporter get() {
        // The name is injected only after the constructor returns, so it is not set while
        // ReputationReporter is being constructed.
        ReputationReporter instance = newInstance(this.contextProvider.get(), this.agentProvider.get(), this.prefProvider.get());
        ReputationReporterMembersInjector.injectName(instance, vd.a_2.a(this.nameProvider));
        return instance;
    }
}
