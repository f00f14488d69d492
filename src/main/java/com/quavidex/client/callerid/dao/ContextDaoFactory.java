package com.quavidex.client.callerid.dao;

import android.content.Context;

/**
 * Produces HashedCountryCodeProvider from a Context and a CallerIdListSource.
 */
public final class ContextDaoFactory implements vd.b_2<HashedCountryCodeProvider> {
  private final vf.a_2<Context> contextProvider;

  private final vf.a_2<CallerIdListSource> callerIdListSourceProvider;

  public ContextDaoFactory(vf.a_2<Context> contextProvider,
      vf.a_2<CallerIdListSource> callerIdListSourceProvider) {
    this.contextProvider = contextProvider;
    this.callerIdListSourceProvider = callerIdListSourceProvider;
  }

  /**
   * Reads both fields and builds a new provider on every call.
   */
  @Override
  public HashedCountryCodeProvider get() {
    return newInstance(contextProvider.get(), callerIdListSourceProvider.get());
  }

  public static ContextDaoFactory create(vf.a_2<Context> contextProvider,
      vf.a_2<CallerIdListSource> callerIdListSourceProvider) {
    return new ContextDaoFactory(contextProvider, callerIdListSourceProvider);
  }

  public static HashedCountryCodeProvider newInstance(Context context,
      CallerIdListSource callerIdListSource) {
    return new HashedCountryCodeProvider(context, callerIdListSource);
  }
}
