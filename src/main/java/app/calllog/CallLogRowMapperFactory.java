/*
 * Dagger factory for CallLogRowMapper; each get() or create() returns a new mapper that starts
 * with an empty normalization cache.
 */
package app.calllog;

import dagger.internal.Factory;

public final class CallLogRowMapperFactory implements Factory<CallLogRowMapper> {
  @Override
  public CallLogRowMapper get() {
    return create();
  }

  public static CallLogRowMapper create() {
    return new CallLogRowMapper();
  }

  private static final class Holder {
    private static final CallLogRowMapperFactory INSTANCE = new CallLogRowMapperFactory();
  }

  /**
   * Returns the one factory held by Holder, created on first use.
   */
  public static CallLogRowMapperFactory getInstance() {
    return CallLogRowMapperFactory.Holder.INSTANCE;
  }
}
