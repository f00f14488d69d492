package com.quavidex.client.callerid.dao;

import api.IngestionApi;

/**
 * Wraps one IngestionApi in a PhoneEventSender, building a new sender on every get().
 */
public final class LoggerDaoFactory implements vd.b_2<PhoneEventSender> {
  private final vf.a_2<IngestionApi> ingestionApiProvider;

  public LoggerDaoFactory(vf.a_2<IngestionApi> ingestionApiProvider) {
    this.ingestionApiProvider = ingestionApiProvider;
  }

  @Override
  public PhoneEventSender get() {
    return newInstance(ingestionApiProvider.get());
  }

  public static LoggerDaoFactory create(vf.a_2<IngestionApi> ingestionApiProvider) {
    return new LoggerDaoFactory(ingestionApiProvider);
  }

  public static PhoneEventSender newInstance(IngestionApi ingestionApi) {
    return new PhoneEventSender(ingestionApi);
  }
}
