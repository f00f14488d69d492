/*
 * Chains the country-hashing pieces. A RemoteConfigManager becomes a HashedCountriesProvider
 * exposed as a StringListProvider, and that provider feeds a HashingCountriesNormalizer. The
 * normalizer, together with a PhoneEventManager, a lazy String and a Context, builds a
 * DataSourceIngestingAgent.
 */
package app.di.factory;

import android.content.Context;

import app.account.data.HashedCountriesProvider;
import app.account.data.StringListProvider;
import com.quavidex.stingray.data.db.HashingCountriesNormalizer;
import com.quavidex.stingray.manager.DataSourceIngestingAgent;
import com.quavidex.stingray.manager.PhoneEventManager;
import com.quavidex.stingray.manager.RemoteConfigManager;

import dagger.Lazy;

public class DataModule {
    StringListProvider provideRemoteConfigWrapper(RemoteConfigManager remoteConfigManager) {
        return new HashedCountriesProvider(remoteConfigManager);
    }

    HashingCountriesNormalizer provideDatabaseWrapper(StringListProvider stringListProvider) {
        return new HashingCountriesNormalizer(stringListProvider);
    }

    /**
     * Passes the Lazy through unresolved, so the String is fetched only if the agent reads it.
     */
    DataSourceIngestingAgent provideDataSourceIngestingAgent(PhoneEventManager phoneEventManager, Lazy<String> lazy, HashingCountriesNormalizer hashingCountriesNormalizer, Context context) {
        return new DataSourceIngestingAgent(phoneEventManager, lazy, hashingCountriesNormalizer, context);
    }
}
