/*
 * Dagger factory for ReputationReporter. get() builds the instance from the context, agent and
 * settings providers, then injects the name provider as a lazy value. The name is not a
 * constructor argument, so it is set only after construction and the constructor cannot use it.
 * Calling newInstance alone skips that step.
 */
package com.quavidex.stingray.manager;

import android.content.Context;

public final class ReputationReporterFactory implements dagger.internal.Factory<ReputationReporter> {
    private final javax.inject.Provider<DataSourceIngestingAgent> agentProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<String> nameProvider;
    private final javax.inject.Provider<UserSettingsManager> prefProvider;

    public ReputationReporterFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<DataSourceIngestingAgent> agentProvider, javax.inject.Provider<UserSettingsManager> prefProvider, javax.inject.Provider<String> nameProvider) {
        this.contextProvider = contextProvider;
        this.agentProvider = agentProvider;
        this.prefProvider = prefProvider;
        this.nameProvider = nameProvider;
    }

    public static ReputationReporterFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<DataSourceIngestingAgent> agentProvider, javax.inject.Provider<UserSettingsManager> prefProvider, javax.inject.Provider<String> nameProvider) {
        return new ReputationReporterFactory(contextProvider, agentProvider, prefProvider, nameProvider);
    }

    public static ReputationReporter newInstance(Context context, DataSourceIngestingAgent agent, UserSettingsManager pref) {
        return new ReputationReporter(context, agent, pref);
    }

    @Override
    public ReputationReporter get() {
        ReputationReporter instance = newInstance(this.contextProvider.get(), this.agentProvider.get(), this.prefProvider.get());
        // DoubleCheck.lazy resolves nameProvider on the first get() and returns that same String
        // afterwards, so no String is read at construction.
        ReputationReporterMembersInjector.injectName(instance, dagger.internal.DoubleCheck.lazy(this.nameProvider));
        return instance;
    }
}
