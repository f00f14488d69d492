/*
 * Builds a DataSourceIngestingAgent through DataModule.provideDataSourceIngestingAgent from a
 * PhoneEventManager, a Lazy String, a HashingCountriesNormalizer and a Context. Three of these are
 * resolved when get() runs, while the String stays deferred behind DoubleCheck.lazy. The static
 * method and get() share one construction path, and no result is cached between calls.
 */
package app.di.factory;

import android.content.Context;

import com.quavidex.stingray.data.db.HashingCountriesNormalizer;
import com.quavidex.stingray.manager.DataSourceIngestingAgent;
import com.quavidex.stingray.manager.PhoneEventManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DataSourceIngestingAgentFactory implements Factory<DataSourceIngestingAgent> {
    private final DataModule module;

    private final Provider<PhoneEventManager> phoneEventManagerProvider;

    private final Provider<String> stringProvider;

    /**
     * Supplies the HashingCountriesNormalizer passed as the third module argument.
     */
    private final Provider<HashingCountriesNormalizer> databaseProvider;

    private final Provider<Context> contextProvider;

    public DataSourceIngestingAgentFactory(DataModule dataModule, Provider<PhoneEventManager> provider, Provider<String> provider2, Provider<HashingCountriesNormalizer> provider3, Provider<Context> provider4) {
        this.module = dataModule;
        this.phoneEventManagerProvider = provider;
        this.stringProvider = provider2;
        this.databaseProvider = provider3;
        this.contextProvider = provider4;
    }

    public static DataSourceIngestingAgentFactory create(DataModule dataModule, Provider<PhoneEventManager> provider, Provider<String> provider2, Provider<HashingCountriesNormalizer> provider3, Provider<Context> provider4) {
        return new DataSourceIngestingAgentFactory(dataModule, provider, provider2, provider3, provider4);
    }

    /**
     * Static form for callers that already hold the instances. A null from the module triggers
     * Dagger's provides null check.
     */
    public static DataSourceIngestingAgent provideDataSourceIngestingAgent(DataModule dataModule, PhoneEventManager phoneEventManager, Lazy<String> lazy, HashingCountriesNormalizer hashingCountriesNormalizer, Context context) {
        return Preconditions.checkNotNullFromProvides(dataModule.provideDataSourceIngestingAgent(phoneEventManager, lazy, hashingCountriesNormalizer, context));
    }

    @Override
    public DataSourceIngestingAgent get() {
        // Java evaluates arguments left to right, so the PhoneEventManager is resolved before the
        // Lazy is created, and the normalizer and Context after it. The Lazy caches its String
        // after its first get().
        return provideDataSourceIngestingAgent(this.module, this.phoneEventManagerProvider.get(), DoubleCheck.lazy(this.stringProvider), this.databaseProvider.get(), this.contextProvider.get());
    }
}
