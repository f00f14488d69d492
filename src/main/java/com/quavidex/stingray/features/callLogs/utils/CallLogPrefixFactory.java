/*
 * Wraps a single String, taken from its provider, into a new CallLogContactMatcher each time get
 * is called.
 */
package com.quavidex.stingray.features.callLogs.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallLogPrefixFactory implements Factory<CallLogContactMatcher> {
  /**
   * The String type alone does not set this value apart from other strings, so which string
   * arrives is decided wherever this provider is built.
   */
  private final Provider<String> prefixProvider;

  public CallLogPrefixFactory(Provider<String> prefixProvider) {
    this.prefixProvider = prefixProvider;
  }

  public static CallLogPrefixFactory create(Provider<String> prefixProvider) {
    return new CallLogPrefixFactory(prefixProvider);
  }

  public static CallLogContactMatcher createCallLogPrefix(String prefix) {
    return new CallLogContactMatcher(prefix);
  }

  @Override
  public CallLogContactMatcher get() {
    return createCallLogPrefix(prefixProvider.get());
  }
}
