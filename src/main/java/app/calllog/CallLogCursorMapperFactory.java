/*
 * Dagger factory that builds a new CallLogCursorMapper on each get(), so each mapper starts with
 * its own empty formatted-number cache.
 */
package app.calllog;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallLogCursorMapperFactory implements Factory<CallLogCursorMapper> {
  private final Provider<String> regionProvider;

  public CallLogCursorMapperFactory(Provider<String> regionProvider) {
    this.regionProvider = regionProvider;
  }

  @Override
  public CallLogCursorMapper get() {
    // DoubleCheck.lazy wraps the provider, so each mapper asks it for the region at most once, and
    // only when a lookup first needs it.
    return newInstance(DoubleCheck.lazy(regionProvider));
  }

  public static CallLogCursorMapperFactory create(Provider<String> regionProvider) {
    return new CallLogCursorMapperFactory(regionProvider);
  }

  public static CallLogCursorMapper newInstance(Lazy<String> regionProvider) {
    return new CallLogCursorMapper(regionProvider);
  }
}
