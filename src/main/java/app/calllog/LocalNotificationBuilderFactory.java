/*
 * Dagger factory for LocalNotificationBuilder; get() and create() each return a new builder that
 * needs no dependencies.
 */
package app.calllog;

import dagger.internal.Factory;

public final class LocalNotificationBuilderFactory implements Factory<LocalNotificationBuilder> {
  @Override
  public LocalNotificationBuilder get() {
    return create();
  }

  public static LocalNotificationBuilder create() {
    return new LocalNotificationBuilder();
  }

  private static final class Holder {
    private static final LocalNotificationBuilderFactory INSTANCE = new LocalNotificationBuilderFactory();
  }

  /**
   * Returns the single factory, created lazily when Holder is first loaded.
   */
  public static LocalNotificationBuilderFactory getInstance() {
    return LocalNotificationBuilderFactory.Holder.INSTANCE;
  }
}
