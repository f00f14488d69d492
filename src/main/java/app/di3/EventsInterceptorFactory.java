/*
 * Supplies an EventsInterceptor: get() resolves a Context first, then a NetworkEventLogger, passes
 * both to NetworkModule.createCacheStore and returns the module's result after a null check.
 */
package app.di3;

import android.content.Context;

import app.events.EventsInterceptor;
import app.network.log.NetworkEventLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EventsInterceptorFactory implements Factory<EventsInterceptor> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  /**
   * Named adapterProvider, but it yields the NetworkEventLogger that is passed as
   * createCacheStore's second argument.
   */
  private final Provider<NetworkEventLogger> adapterProvider;

  public EventsInterceptorFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<NetworkEventLogger> adapterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  public static EventsInterceptorFactory create(NetworkModule module, Provider<Context> contextProvider,
      Provider<NetworkEventLogger> adapterProvider) {
    return new EventsInterceptorFactory(module, contextProvider, adapterProvider);
  }

  /**
   * Static entry point; a null from createCacheStore throws NullPointerException.
   * OkHttpClientFactory takes an EventsInterceptor as its store input.
   */
  public static EventsInterceptor provideStorage(NetworkModule module, Context context,
      NetworkEventLogger adapter) {
    return Preconditions.checkNotNullFromProvides(module.createCacheStore(context, adapter));
  }

  @Override
  public EventsInterceptor get() {
    return provideStorage(module, contextProvider.get(), adapterProvider.get());
  }
}
