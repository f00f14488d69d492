/*
 * Dagger factory that supplies CallLogBuilder instances from providers of a ReputationTypeResolver
 * and an IdentityDataMapper. create wraps the two providers in a factory, while newInstance builds
 * a CallLogBuilder directly from dependencies already in hand.
 */
package app.calllog;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class CallLogBuilderFactory implements Factory<CallLogBuilder> {
  private final Provider<ReputationTypeResolver> typeResolverProvider;

  private final Provider<IdentityDataMapper> identityMapperProvider;

  public CallLogBuilderFactory(Provider<ReputationTypeResolver> typeResolverProvider,
                               Provider<IdentityDataMapper> identityMapperProvider) {
    this.typeResolverProvider = typeResolverProvider;
    this.identityMapperProvider = identityMapperProvider;
  }

  @Override
  public CallLogBuilder get() {
    // Each get() asks both providers again and returns a new CallLogBuilder; the factory keeps no
    // instance of its own.
    return newInstance(typeResolverProvider.get(), identityMapperProvider.get());
  }

  public static CallLogBuilderFactory create(Provider<ReputationTypeResolver> typeResolverProvider,
                                             Provider<IdentityDataMapper> identityMapperProvider) {
    return new CallLogBuilderFactory(typeResolverProvider, identityMapperProvider);
  }

  /**
   * Used by get() once the providers have been resolved.
   */
  public static CallLogBuilder newInstance(ReputationTypeResolver typeResolver,
                                           IdentityDataMapper identityMapper) {
    return new CallLogBuilder(typeResolver, identityMapper);
  }
}
