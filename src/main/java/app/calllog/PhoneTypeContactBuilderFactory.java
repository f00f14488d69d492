/*
 * Dagger factory that supplies PhoneTypeContactBuilder instances, each built around a
 * ReputationMapper taken from a provider. newInstance builds one directly from a mapper already in
 * hand.
 */
package app.calllog;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class PhoneTypeContactBuilderFactory implements Factory<PhoneTypeContactBuilder> {
  private final Provider<ReputationMapper> reputationMapperProvider;

  public PhoneTypeContactBuilderFactory(Provider<ReputationMapper> reputationMapperProvider) {
    this.reputationMapperProvider = reputationMapperProvider;
  }

  @Override
  public PhoneTypeContactBuilder get() {
    // The provider is queried on every get(), so each call returns a new builder.
    return newInstance(reputationMapperProvider.get());
  }

  public static PhoneTypeContactBuilderFactory create(
          Provider<ReputationMapper> reputationMapperProvider) {
    return new PhoneTypeContactBuilderFactory(reputationMapperProvider);
  }

  public static PhoneTypeContactBuilder newInstance(ReputationMapper reputationMapper) {
    return new PhoneTypeContactBuilder(reputationMapper);
  }
}
