/*
 * Dagger factory whose get() and create() each build a new RealmPhoneReceivedEventMapper with no
 * arguments.
 */
package app.calllog;

import dagger.internal.Factory;

public final class CallLogRawFactory implements Factory<RealmPhoneReceivedEventMapper> {
  @Override
  public RealmPhoneReceivedEventMapper get() {
    return create();
  }

  public static RealmPhoneReceivedEventMapper create() {
    return new RealmPhoneReceivedEventMapper();
  }

  private static final class Holder {
    private static final CallLogRawFactory INSTANCE = new CallLogRawFactory();
  }

  /**
   * The single shared factory is created lazily, when Holder is first loaded.
   */
  public static CallLogRawFactory getInstance() {
    return CallLogRawFactory.Holder.INSTANCE;
  }
}
