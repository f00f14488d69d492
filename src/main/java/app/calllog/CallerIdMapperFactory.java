/*
 * Dagger factory for CallerIdMapper; get() and create() each construct a new mapper with no
 * arguments.
 */
package app.calllog;

import dagger.internal.Factory;

public final class CallerIdMapperFactory implements Factory<CallerIdMapper> {
  @Override
  public CallerIdMapper get() {
    return create();
  }

  public static CallerIdMapper create() {
    return new CallerIdMapper();
  }

  private static final class Holder {
    private static final CallerIdMapperFactory INSTANCE = new CallerIdMapperFactory();
  }

  /**
   * Returns the one factory held by Holder, created on first use.
   */
  public static CallerIdMapperFactory getInstance() {
    return CallerIdMapperFactory.Holder.INSTANCE;
  }
}
