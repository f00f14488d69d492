/*
 * Builds an IdentityDataMapper from a ConfigSource, then injects a lazily resolved string into its
 * voiceMailNumber field.
 */
package app.calllog;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfiguredFactory implements Factory<IdentityDataMapper> {
  private final Provider<ConfigSource> sourceProvider;
  private final Provider<String> valueProvider;

  public ConfiguredFactory(
      Provider<ConfigSource> sourceProvider, Provider<String> valueProvider) {
    this.sourceProvider = sourceProvider;
    this.valueProvider = valueProvider;
  }

  @Override
  public IdentityDataMapper get() {
    // Construction must come before injection; newInstance alone returns a mapper whose
    // voiceMailNumber is not yet set. DoubleCheck.lazy makes the string resolve at most once, on
    // first use.
    IdentityDataMapper instance = newInstance(sourceProvider.get());
    ConfiguredInjector.injectValue(instance, DoubleCheck.lazy(valueProvider));
    return instance;
  }

  public static ConfiguredFactory create(
      Provider<ConfigSource> sourceProvider, Provider<String> valueProvider) {
    return new ConfiguredFactory(sourceProvider, valueProvider);
  }

  public static IdentityDataMapper newInstance(ConfigSource source) {
    return new IdentityDataMapper(source);
  }
}
