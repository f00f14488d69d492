/*
 * Factory for IdentityNameMapper with no inputs. create() hands out one shared factory from a
 * holder class, and each get() or newInstance() call builds a new mapper.
 */
package com.quavidex.client.callerid.dao;

public final class IdentityNameMapperFactory implements dagger.internal.Factory<IdentityNameMapper> {
  @Override
  public IdentityNameMapper get() {
    return newInstance();
  }

  public static IdentityNameMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IdentityNameMapper newInstance() {
    return new IdentityNameMapper();
  }

  private static final class InstanceHolder {
    private static final IdentityNameMapperFactory INSTANCE = new IdentityNameMapperFactory();
  }
}
