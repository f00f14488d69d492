package com.quavidex.stingray.data.db;

import vd.b_2;
import vf.a_2;

/**
 * Builds a new BlockListDao on each get(). No instance is cached here.
 */
public final class BlockListDao_Factory implements b_2<BlockListDao> {

    private final a_2<RealmDbProvider> provider;

    public BlockListDao_Factory(a_2<RealmDbProvider> provider) {
        this.provider = provider;
    }

    public static BlockListDao_Factory create(a_2<RealmDbProvider> provider) {
        return new BlockListDao_Factory(provider);
    }

    public static BlockListDao newInstance(RealmDbProvider realmDbProvider) {
        return new BlockListDao(realmDbProvider);
    }

    @Override
    public BlockListDao get() {
        return newInstance(provider.get());
    }
}
