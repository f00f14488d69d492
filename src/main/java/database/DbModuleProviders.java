package database;

import com.quavidex.client.database.db.HiyaRoomDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Room database from DbModule.
 */
public final class DbModuleProviders implements Factory<HiyaRoomDb> {
    private final DbModule module;

    public DbModuleProviders(DbModule module) {
        this.module = module;
    }

    public static DbModuleProviders create(DbModule module) {
        return new DbModuleProviders(module);
    }

    public static HiyaRoomDb provideDatabase(DbModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideDatabase());
    }

    @Override
    public HiyaRoomDb get() {
        return provideDatabase(module);
    }
}
