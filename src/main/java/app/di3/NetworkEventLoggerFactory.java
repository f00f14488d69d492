/*
 * Supplies a NetworkEventLogger by passing the Gson from its provider to
 * NetworkModule.createJsonStore; each get() resolves the Gson again and null-checks the module's
 * result.
 */
package app.di3;

import com.google.gson.Gson;

import app.network.log.NetworkEventLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Yields a NetworkEventLogger, not a Gson adapter, from createJsonStore with the injected Gson.
 * EventsInterceptorFactory consumes this logger.
 */
public final class NetworkEventLoggerFactory implements Factory<NetworkEventLogger> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  public NetworkEventLoggerFactory(NetworkModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  public static NetworkEventLoggerFactory create(NetworkModule module, Provider<Gson> gsonProvider) {
    return new NetworkEventLoggerFactory(module, gsonProvider);
  }

  /**
   * Callable without a factory instance when a Gson is already at hand; only createJsonStore
   * decides how the logger uses that Gson.
   */
  public static NetworkEventLogger provideGsonAdapter(NetworkModule module, Gson gson) {
    return Preconditions.checkNotNullFromProvides(module.createJsonStore(gson));
  }

  @Override
  public NetworkEventLogger get() {
    return provideGsonAdapter(module, gsonProvider.get());
  }
}
