/*
 * Assembles a PhoneEventMapper from a Gson instance, disposition and termination mappers and an
 * EventProfileRequestMapper, each pulled from its Provider inside get(). The factory holds only
 * the four providers, so it can be created before any of those values exists. create() wraps the
 * constructor, and newInstance is the direct path when all four values are already at hand.
 */
package callerid.mapping;

import app.callerid2.DispositionMapper;
import app.callerid2.TerminationMapper;
import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PhoneEventMapperFactory implements Factory<PhoneEventMapper> {
  private final Provider<Gson> gsonProvider;

  private final Provider<DispositionMapper> dispositionMapperProvider;

  private final Provider<TerminationMapper> terminationMapperProvider;

  private final Provider<EventProfileRequestMapper> eventProfileRequestMapperProvider;

  public PhoneEventMapperFactory(Provider<Gson> gsonProvider,
      Provider<DispositionMapper> dispositionMapperProvider, Provider<TerminationMapper> terminationMapperProvider,
      Provider<EventProfileRequestMapper> eventProfileRequestMapperProvider) {
    this.gsonProvider = gsonProvider;
    this.dispositionMapperProvider = dispositionMapperProvider;
    this.terminationMapperProvider = terminationMapperProvider;
    this.eventProfileRequestMapperProvider = eventProfileRequestMapperProvider;
  }

  @Override
  public PhoneEventMapper get() {
    // Java evaluates the arguments left to right, so the Gson provider runs first. If a provider
    // throws, the call stops before the later providers run.
    return newInstance(gsonProvider.get(), dispositionMapperProvider.get(), terminationMapperProvider.get(), eventProfileRequestMapperProvider.get());
  }

  public static PhoneEventMapperFactory create(Provider<Gson> gsonProvider,
      Provider<DispositionMapper> dispositionMapperProvider, Provider<TerminationMapper> terminationMapperProvider,
      Provider<EventProfileRequestMapper> eventProfileRequestMapperProvider) {
    return new PhoneEventMapperFactory(gsonProvider, dispositionMapperProvider, terminationMapperProvider, eventProfileRequestMapperProvider);
  }

  /**
   * Passes the four values unchanged, in the same order as the PhoneEventMapper constructor
   * parameters.
   */
  public static PhoneEventMapper newInstance(Gson gson,
      DispositionMapper dispositionMapper, TerminationMapper terminationMapper, EventProfileRequestMapper eventProfileRequestMapper) {
    return new PhoneEventMapper(gson, dispositionMapper, terminationMapper, eventProfileRequestMapper);
  }
}
