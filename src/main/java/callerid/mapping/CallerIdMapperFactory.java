/*
 * Supplies CallerIdMapper objects. create() returns the single factory from InstanceHolder,
 * initialised on first use, and each get() constructs a fresh CallerIdMapper with no arguments.
 */
package callerid.mapping;

import dagger.internal.Factory;

public final class CallerIdMapperFactory implements Factory<CallerIdMapper> {
  @Override
  public CallerIdMapper get() {
    return createInstance();
  }

  public static CallerIdMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CallerIdMapper createInstance() {
    return new CallerIdMapper();
  }

  private static final class InstanceHolder {
    private static final CallerIdMapperFactory INSTANCE = new CallerIdMapperFactory();
  }
}
