/*
 * Produces the DenyAllowListApi by resolving a DenyAllowListRemoteApi, a BlockListDao, a
 * BlockListMapper and a Context, then calling AuthModule.provideAuthRepository, which returns a
 * DenyAllowListRepository. A remote API and a local DAO are handed to that repository together
 * with one mapper. Nothing is cached between get() calls.
 */
package app.di.factory;

import android.content.Context;

import app.calllog.BlockListMapper;
import app.account.data.DenyAllowListApi;
import com.quavidex.stingray.data.db.BlockListDao;
import api.DenyAllowListRemoteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DenyAllowListApiFactory implements Factory<DenyAllowListApi> {
    private final AuthModule module;

    /**
     * Supplies the DenyAllowListRemoteApi, the first module argument.
     */
    private final Provider<DenyAllowListRemoteApi> sessionManagerProvider;

    private final Provider<BlockListDao> blockListDaoProvider;

    private final Provider<BlockListMapper> blockListMapperProvider;

    private final Provider<Context> contextProvider;

    public DenyAllowListApiFactory(AuthModule authModule, Provider<DenyAllowListRemoteApi> provider, Provider<BlockListDao> provider2, Provider<BlockListMapper> provider3, Provider<Context> provider4) {
        this.module = authModule;
        this.sessionManagerProvider = provider;
        this.blockListDaoProvider = provider2;
        this.blockListMapperProvider = provider3;
        this.contextProvider = provider4;
    }

    public static DenyAllowListApiFactory create(AuthModule authModule, Provider<DenyAllowListRemoteApi> provider, Provider<BlockListDao> provider2, Provider<BlockListMapper> provider3, Provider<Context> provider4) {
        return new DenyAllowListApiFactory(authModule, provider, provider2, provider3, provider4);
    }

    /**
     * Static form for callers with resolved instances. A null from the module fails Dagger's
     * provides null check here.
     */
    public static DenyAllowListApi provideAuth(AuthModule authModule, DenyAllowListRemoteApi sessionManager, BlockListDao blockListDao, BlockListMapper blockListMapper, Context context) {
        return Preconditions.checkNotNullFromProvides(authModule.provideAuthRepository(sessionManager, blockListDao, blockListMapper, context));
    }

    @Override
    public DenyAllowListApi get() {
        // All four providers are called on every get(), in declaration order.
        return provideAuth(this.module, this.sessionManagerProvider.get(), this.blockListDaoProvider.get(), this.blockListMapperProvider.get(), this.contextProvider.get());
    }
}
