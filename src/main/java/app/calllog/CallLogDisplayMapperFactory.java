/*
 * Dagger factory for CallLogDisplayMapper that holds providers for the premium manager and both
 * resolvers and resolves them only when a mapper is built.
 */
package app.calllog;

import com.quavidex.stingray.manager.PremiumManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallLogDisplayMapperFactory implements Factory<CallLogDisplayMapper> {
  /**
   * The providers are only stored here; nothing is requested from them until get() runs.
   */
  private final Provider<PremiumManager> premiumManagerProvider;
  private final Provider<IdentityTypeResolver> identityResolverProvider;
  private final Provider<ReputationTypeResolver> reputationResolverProvider;

  public CallLogDisplayMapperFactory(
      Provider<PremiumManager> premiumManagerProvider,
      Provider<IdentityTypeResolver> identityResolverProvider,
      Provider<ReputationTypeResolver> reputationResolverProvider) {
    this.premiumManagerProvider = premiumManagerProvider;
    this.identityResolverProvider = identityResolverProvider;
    this.reputationResolverProvider = reputationResolverProvider;
  }

  @Override
  public CallLogDisplayMapper get() {
    // Each get() asks all three providers again and constructs a new mapper; whether the
    // collaborators are shared depends on how those providers are bound.
    return newInstance(
        premiumManagerProvider.get(),
        identityResolverProvider.get(),
        reputationResolverProvider.get());
  }

  public static CallLogDisplayMapperFactory create(
      Provider<PremiumManager> premiumManagerProvider,
      Provider<IdentityTypeResolver> identityResolverProvider,
      Provider<ReputationTypeResolver> reputationResolverProvider) {
    return new CallLogDisplayMapperFactory(
        premiumManagerProvider, identityResolverProvider, reputationResolverProvider);
  }

  /**
   * Builds a mapper directly from ready instances and bypasses the providers entirely.
   */
  public static CallLogDisplayMapper newInstance(
      PremiumManager premiumManager,
      IdentityTypeResolver identityResolver,
      ReputationTypeResolver reputationResolver) {
    return new CallLogDisplayMapper(premiumManager, identityResolver, reputationResolver);
  }
}
