/*
 * Dagger factory for ReputationMapper; get() and create() each return a new mapper with no
 * dependencies.
 */
package app.calllog;

import dagger.internal.Factory;

public final class ReputationMapperFactory implements Factory<ReputationMapper> {
  @Override
  public ReputationMapper get() {
    return create();
  }

  public static ReputationMapper create() {
    return new ReputationMapper();
  }

  private static final class Holder {
    private static final ReputationMapperFactory INSTANCE = new ReputationMapperFactory();
  }

  /**
   * Returns the one factory held by Holder, created on first use.
   */
  public static ReputationMapperFactory getInstance() {
    return ReputationMapperFactory.Holder.INSTANCE;
  }
}
