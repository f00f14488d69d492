/*
 * Dagger factory for ReputationTypeResolver; get() and create() each return a new resolver, which
 * holds no state and needs no dependencies.
 */
package app.calllog;

import dagger.internal.Factory;

public final class ReputationTypeResolverFactory implements Factory<ReputationTypeResolver> {
  @Override
  public ReputationTypeResolver get() {
    return create();
  }

  public static ReputationTypeResolver create() {
    return new ReputationTypeResolver();
  }

  private static final class Holder {
    private static final ReputationTypeResolverFactory INSTANCE = new ReputationTypeResolverFactory();
  }

  /**
   * Returns the single factory, created lazily when Holder is first loaded.
   */
  public static ReputationTypeResolverFactory getInstance() {
    return ReputationTypeResolverFactory.Holder.INSTANCE;
  }
}
