/*
 * Supplies RealmDbProvider by handing a RealmProvider to DatabaseModule.provideRealmDbProvider;
 * the factory holds no instance between calls.
 */
package app.di.factory;

import com.quavidex.stingray.data.db.RealmDbProvider;
import com.quavidex.stingray.data.db.RealmProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RealmDbProviderFactory implements Factory<RealmDbProvider> {
  private final DatabaseModule module;

  private final Provider<RealmProvider> databaseProvider;

  public RealmDbProviderFactory(DatabaseModule module, Provider<RealmProvider> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RealmDbProvider get() {
    // The RealmProvider is looked up again on each call; whether it is shared depends on how its
    // own binding is scoped.
    return provideLocalDao(module, databaseProvider.get());
  }

  public static RealmDbProviderFactory create(DatabaseModule module,
      Provider<RealmProvider> databaseProvider) {
    return new RealmDbProviderFactory(module, databaseProvider);
  }

  /**
   * Throws NullPointerException if the module returns null, so get() never yields a null
   * RealmDbProvider.
   */
  public static RealmDbProvider provideLocalDao(DatabaseModule instance, RealmProvider database) {
    return Preconditions.checkNotNullFromProvides(instance.provideRealmDbProvider(database));
  }
}
