/*
 * Builds SpamReportApi from five dependencies through AuthModule.provideSignInRepository: a
 * SessionStore, an IngestionApi, a SessionCache, a RecentItemsRepository and a SpamReportMapper.
 * The providers are numbered by position, and that position is the only link between each field
 * and the module parameter it feeds. get() resolves all five on every call, left to right, and
 * null-checks the result.
 */
package app.di.factory;

import app.account.data.SpamReportApi;
import com.quavidex.stingray.data.db.RecentItemsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import remote.IngestionApi;
import javax.inject.Provider;
import app.calllog.SpamReportMapper;
import api.SessionCache;
import api.SessionStore;

public final class SpamReportApiFactory implements Factory<SpamReportApi> {
  private final AuthModule module;

  private final Provider<SessionStore> firstProvider;

  private final Provider<IngestionApi> secondProvider;

  private final Provider<SessionCache> thirdProvider;

  private final Provider<RecentItemsRepository> fourthProvider;

  private final Provider<SpamReportMapper> fifthProvider;

  public SpamReportApiFactory(AuthModule module, Provider<SessionStore> firstProvider,
      Provider<IngestionApi> secondProvider, Provider<SessionCache> thirdProvider,
      Provider<RecentItemsRepository> fourthProvider,
      Provider<SpamReportMapper> fifthProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  @Override
  public SpamReportApi get() {
    // The order must match the parameters of provideSignInRepository; because all five types
    // differ, a swapped argument fails to compile rather than binding the wrong value.
    return provideUseCase(module, firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get());
  }

  public static SpamReportApiFactory create(AuthModule module,
      Provider<SessionStore> firstProvider,
      Provider<IngestionApi> secondProvider,
      Provider<SessionCache> thirdProvider,
      Provider<RecentItemsRepository> fourthProvider,
      Provider<SpamReportMapper> fifthProvider) {
    return new SpamReportApiFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
  }

  /**
   * Static entry point shared with get(); throws NullPointerException if the module returns null.
   */
  public static SpamReportApi provideUseCase(AuthModule instance,
      SessionStore first, IngestionApi second, SessionCache third, RecentItemsRepository fourth,
      SpamReportMapper fifth) {
    return Preconditions.checkNotNullFromProvides(instance.provideSignInRepository(first, second, third, fourth, fifth));
  }
}
