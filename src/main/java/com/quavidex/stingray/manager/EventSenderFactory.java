package com.quavidex.stingray.manager;

import app.calllog.RealmPhoneSendEventMapper;

import com.quavidex.stingray.data.db.RealmDbProvider;

/**
 * Produces PhoneEventManager instances. Each get() reads all four providers again and builds a new
 * one.
 */
public final class EventSenderFactory implements vd.b_2<PhoneEventManager> {
  private final vf.a_2<RealmDbProvider> dbProvider;

  private final vf.a_2<RealmPhoneSendEventMapper> apiProvider;

  /**
   * Supplies the AnalyticsEventLogger.
   */
  private final vf.a_2<AnalyticsEventLogger> userProvider;

  /**
   * Supplies the PhoneNumberEventProcessor.
   */
  private final vf.a_2<PhoneNumberEventProcessor> paramsProvider;

  public EventSenderFactory(vf.a_2<RealmDbProvider> dbProvider,
      vf.a_2<RealmPhoneSendEventMapper> apiProvider, vf.a_2<AnalyticsEventLogger> userProvider,
      vf.a_2<PhoneNumberEventProcessor> paramsProvider) {
    this.dbProvider = dbProvider;
    this.apiProvider = apiProvider;
    this.userProvider = userProvider;
    this.paramsProvider = paramsProvider;
  }

  public static EventSenderFactory create(vf.a_2<RealmDbProvider> dbProvider,
      vf.a_2<RealmPhoneSendEventMapper> apiProvider, vf.a_2<AnalyticsEventLogger> userProvider,
      vf.a_2<PhoneNumberEventProcessor> paramsProvider) {
    return new EventSenderFactory(dbProvider, apiProvider, userProvider, paramsProvider);
  }

  public static PhoneEventManager provideInstance(RealmDbProvider realmDbProvider,
      RealmPhoneSendEventMapper realmPhoneSendEventMapper,
      AnalyticsEventLogger analyticsEventLogger,
      PhoneNumberEventProcessor phoneNumberEventProcessor) {
    // The argument order must match the PhoneEventManager constructor: database, mapper, analytics
    // logger, number processor.
    return new PhoneEventManager(realmDbProvider, realmPhoneSendEventMapper, analyticsEventLogger, phoneNumberEventProcessor);
  }

  @Override
  public PhoneEventManager get() {
    return provideInstance(dbProvider.get(), apiProvider.get(), userProvider.get(), paramsProvider.get());
  }
}
