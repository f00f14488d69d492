/*
 * Dagger factory whose create() returns one shared factory, built on first access through the
 * holder class, while each get() constructs a new CallEventMapper.
 */
package app.calllog;

import dagger.internal.Factory;

public final class CallEventMapperFactory implements Factory<CallEventMapper> {
  @Override
  public CallEventMapper get() {
    return newInstance();
  }

  public static CallEventMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CallEventMapper newInstance() {
    return new CallEventMapper();
  }

  private static final class InstanceHolder {
    private static final CallEventMapperFactory INSTANCE = new CallEventMapperFactory();
  }
}
