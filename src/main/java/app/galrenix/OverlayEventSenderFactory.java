/*
 * Supplies OverlayEventSender instances to the injection graph. get() reads the OverlayManager and
 * SendPhoneEventHandler providers and passes both through newInstance to the OverlayEventSender
 * constructor, creating a new sender on each call.
 */
package app.galrenix;

import com.quavidex.client.callerid.ui.analytics.SendPhoneEventHandler;
import com.quavidex.client.callerid.ui.manager.OverlayManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * This class provides the required dependencies from the object graph
 *
 * @see Factory
 */
public final class OverlayEventSenderFactory implements Factory<OverlayEventSender> {
  private final Provider<OverlayManager> overlayManagerProvider;

  private final Provider<SendPhoneEventHandler> sendPhoneEventHandlerProvider;

  public OverlayEventSenderFactory(Provider<OverlayManager> overlayManagerProvider,
      Provider<SendPhoneEventHandler> sendPhoneEventHandlerProvider) {
    this.overlayManagerProvider = overlayManagerProvider;
    this.sendPhoneEventHandlerProvider = sendPhoneEventHandlerProvider;
  }

  /**
   * Static alias for the constructor; it adds no caching.
   */
  public static OverlayEventSenderFactory create(Provider<OverlayManager> overlayManagerProvider,
      Provider<SendPhoneEventHandler> sendPhoneEventHandlerProvider) {
    return new OverlayEventSenderFactory(overlayManagerProvider, sendPhoneEventHandlerProvider);
  }

  public static OverlayEventSender newInstance(OverlayManager overlayManager,
                                               SendPhoneEventHandler sendPhoneEventHandler) {
    return new OverlayEventSender(overlayManager, sendPhoneEventHandler);
  }

  /**
   * Both providers are read fresh on every call, so the sender receives whatever instances they
   * return at that moment.
   */
  @Override
  public OverlayEventSender get() {
    return newInstance(overlayManagerProvider.get(), sendPhoneEventHandlerProvider.get());
  }
}
