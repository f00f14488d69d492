/*
 * Builds PhoneEventSender from one IngestionApi. get() resolves the stored provider and passes the
 * API to newInstance, which constructs a new sender each time. create() wraps the constructor.
 */
package com.quavidex.client.callerid.dao;

import api.IngestionApi;

public final class PhoneEventSenderFactory implements dagger.internal.Factory<PhoneEventSender> {
  private final javax.inject.Provider<IngestionApi> ingestionApiProvider;

  public PhoneEventSenderFactory(javax.inject.Provider<IngestionApi> ingestionApiProvider) {
    this.ingestionApiProvider = ingestionApiProvider;
  }

  @Override
  public PhoneEventSender get() {
    return newInstance(ingestionApiProvider.get());
  }

  public static PhoneEventSenderFactory create(javax.inject.Provider<IngestionApi> ingestionApiProvider) {
    return new PhoneEventSenderFactory(ingestionApiProvider);
  }

  /**
   * Skips the provider for callers that already hold an IngestionApi.
   */
  public static PhoneEventSender newInstance(IngestionApi ingestionApi) {
    return new PhoneEventSender(ingestionApi);
  }
}
