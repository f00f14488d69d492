package callerid.mapping;

import app.callerid2.DispositionMapper;
import app.callerid2.TerminationMapper;
import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() pulls all four providers afresh and builds a new PhoneEventMapper, so the providers
 * decide whether the dependencies are shared between mappers.
 */
public final class PhoneEventMapperFactory implements Factory<PhoneEventMapper> {
  private final Provider<Gson> gsonProvider;

  private final Provider<DispositionMapper> repositoryProvider;

  private final Provider<TerminationMapper> serviceProvider;

  private final Provider<EventProfileRequestMapper> helperProvider;

  public PhoneEventMapperFactory(Provider<Gson> gsonProvider,
      Provider<DispositionMapper> repositoryProvider, Provider<TerminationMapper> serviceProvider,
      Provider<EventProfileRequestMapper> helperProvider) {
    this.gsonProvider = gsonProvider;
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public PhoneEventMapper get() {
    return newInstance(gsonProvider.get(), repositoryProvider.get(), serviceProvider.get(), helperProvider.get());
  }

  public static PhoneEventMapperFactory create(Provider<Gson> gsonProvider,
      Provider<DispositionMapper> repositoryProvider, Provider<TerminationMapper> serviceProvider,
      Provider<EventProfileRequestMapper> helperProvider) {
    return new PhoneEventMapperFactory(gsonProvider, repositoryProvider, serviceProvider, helperProvider);
  }

  /**
   * Arguments go to the PhoneEventMapper constructor by position, so keep this order in step with
   * it and with get().
   */
  public static PhoneEventMapper newInstance(Gson gson,
      DispositionMapper repository, TerminationMapper service, EventProfileRequestMapper helper) {
    return new PhoneEventMapper(gson, repository, service, helper);
  }
}
