/*
 * Dagger factory for CallLogRawMapper; get() and create() each return a new mapper with no
 * dependencies.
 */
package app.calllog;

import dagger.internal.Factory;

public final class CallLogRawMapperFactory implements Factory<CallLogRawMapper> {
  @Override
  public CallLogRawMapper get() {
    return create();
  }

  public static CallLogRawMapper create() {
    return new CallLogRawMapper();
  }

  private static final class Holder {
    private static final CallLogRawMapperFactory INSTANCE = new CallLogRawMapperFactory();
  }

  /**
   * Returns the one factory held by Holder, created on first use.
   */
  public static CallLogRawMapperFactory getInstance() {
    return CallLogRawMapperFactory.Holder.INSTANCE;
  }
}
