/*
 * Creates a CallLogDataSource through DatabaseModule.provideCallLogDataSource. The Context,
 * CallLogRowMapper and RxEventBus are taken eagerly from their providers, and a String is taken
 * lazily. The String is the only deferred dependency: it is wrapped with DoubleCheck.lazy, so it
 * is not requested until the data source first reads it.
 */
package app.di.factory;

import android.content.Context;

import app.calllog.CallLogRowMapper;
import com.quavidex.stingray.data.db.CallLogDataSource;
import com.quavidex.stingray.util.RxEventBus;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CallLogDataSourceFactory implements Factory<CallLogDataSource> {
    private final DatabaseModule module;

    private final Provider<Context> contextProvider;

    private final Provider<CallLogRowMapper> callLogRowMapperProvider;

    private final Provider<RxEventBus> rxEventBusProvider;

    /**
     * Source of the String handed over as a Lazy. get() never calls it directly, only through the
     * Lazy wrapper.
     */
    private final Provider<String> stringProvider;

    public CallLogDataSourceFactory(DatabaseModule databaseModule, Provider<Context> provider, Provider<CallLogRowMapper> provider2, Provider<RxEventBus> provider3, Provider<String> provider4) {
        this.module = databaseModule;
        this.contextProvider = provider;
        this.callLogRowMapperProvider = provider2;
        this.rxEventBusProvider = provider3;
        this.stringProvider = provider4;
    }

    public static CallLogDataSourceFactory create(DatabaseModule databaseModule, Provider<Context> provider, Provider<CallLogRowMapper> provider2, Provider<RxEventBus> provider3, Provider<String> provider4) {
        return new CallLogDataSourceFactory(databaseModule, provider, provider2, provider3, provider4);
    }

    public static CallLogDataSource provideDbHelper(DatabaseModule databaseModule, Context context, CallLogRowMapper callLogRowMapper, RxEventBus rxEventBus, Lazy<String> lazy) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideCallLogDataSource(context, callLogRowMapper, rxEventBus, lazy));
    }

    @Override
    public CallLogDataSource get() {
        // DoubleCheck.lazy memoizes: the first get() on the Lazy calls stringProvider once, and
        // later calls return that same value. A fresh Lazy is made for each CallLogDataSource
        // built here.
        return provideDbHelper(this.module, this.contextProvider.get(), this.callLogRowMapperProvider.get(), this.rxEventBusProvider.get(), DoubleCheck.lazy(this.stringProvider));
    }
}
