/*
 * Dagger factory that supplies DataIngestCoordinator instances from providers of a
 * DataSourceIngestingAgent and an IdentityDataMapper. create wraps the two providers in a factory,
 * while newInstance builds a coordinator from dependencies already obtained.
 */
package app.calllog;

import com.quavidex.stingray.manager.DataSourceIngestingAgent;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class DataIngestCoordinatorFactory implements Factory<DataIngestCoordinator> {
  private final Provider<DataSourceIngestingAgent> agentProvider;

  private final Provider<IdentityDataMapper> identityMapperProvider;

  public DataIngestCoordinatorFactory(Provider<DataSourceIngestingAgent> agentProvider,
                                      Provider<IdentityDataMapper> identityMapperProvider) {
    this.agentProvider = agentProvider;
    this.identityMapperProvider = identityMapperProvider;
  }

  @Override
  public DataIngestCoordinator get() {
    // Both providers are queried on every get(), and each call constructs a new coordinator.
    return newInstance(agentProvider.get(), identityMapperProvider.get());
  }

  public static DataIngestCoordinatorFactory create(
          Provider<DataSourceIngestingAgent> agentProvider,
          Provider<IdentityDataMapper> identityMapperProvider) {
    return new DataIngestCoordinatorFactory(agentProvider, identityMapperProvider);
  }

  /**
   * Takes the resolved agent and mapper and passes them straight to the coordinator's constructor.
   */
  public static DataIngestCoordinator newInstance(
          com.quavidex.stingray.manager.DataSourceIngestingAgent agent,
          IdentityDataMapper identityMapper) {
    return new DataIngestCoordinator(agent, identityMapper);
  }
}
