/*
 * Factory for EmptyCountryCodeProvider with no inputs. create() always returns one shared factory
 * kept in a holder class, while each get() or newInstance() call builds a new provider.
 */
package com.quavidex.client.callerid.dao;

public final class EmptyCountryCodeProviderFactory implements dagger.internal.Factory<EmptyCountryCodeProvider> {
  @Override
  public EmptyCountryCodeProvider get() {
    return newInstance();
  }

  public static EmptyCountryCodeProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EmptyCountryCodeProvider newInstance() {
    return new EmptyCountryCodeProvider();
  }

  private static final class InstanceHolder {
    private static final EmptyCountryCodeProviderFactory INSTANCE = new EmptyCountryCodeProviderFactory();
  }
}
