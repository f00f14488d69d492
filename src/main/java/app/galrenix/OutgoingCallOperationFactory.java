package app.galrenix;

import android.content.Context;

import com.quavidex.client.callerid.ui.analytics.SendPhoneEventHandler;
import com.quavidex.client.callerid.ui.manager.CallLogManager;
import com.quavidex.client.callerid.ui.manager.CallerIdPreferences;
import com.quavidex.client.callerid.ui.manager.CallerIdResolver;
import com.quavidex.client.callerid.ui.manager.OverlayManager;
import com.quavidex.client.callerid.ui.overlay.OverlayPresenter;

import tracing.Tracer;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * This class provides the required dependencies from the object graph
 *
 * @see Factory
 */
public final class OutgoingCallOperationFactory implements Factory<OutgoingCallOperation> {
  private final Provider<Context> contextProvider;

  private final Provider<OverlayManager> overlayManagerProvider;

  /**
   * Go by type here: callerIdManagerProvider yields a CallerIdResolver, overlayViewProvider an
   * OverlayPresenter, phoneNumberProvider CallerIdPreferences and settingsProvider a Tracer.
   */
  private final Provider<CallerIdResolver> callerIdManagerProvider;

  private final Provider<CallLogManager> callLogManagerProvider;

  private final Provider<OverlayPresenter> overlayViewProvider;

  private final Provider<SendPhoneEventHandler> sendPhoneEventHandlerProvider;

  private final Provider<CallerIdPreferences> phoneNumberProvider;

  private final Provider<Tracer> settingsProvider;

  /**
   * The eight providers are stored without checks; a null one surfaces as NullPointerException
   * only on get().
   */
  public OutgoingCallOperationFactory(Provider<Context> contextProvider,
      Provider<OverlayManager> overlayManagerProvider,
      Provider<CallerIdResolver> callerIdManagerProvider,
      Provider<CallLogManager> callLogManagerProvider,
      Provider<OverlayPresenter> overlayViewProvider,
      Provider<SendPhoneEventHandler> sendPhoneEventHandlerProvider,
      Provider<CallerIdPreferences> phoneNumberProvider, Provider<Tracer> settingsProvider) {
    this.contextProvider = contextProvider;
    this.overlayManagerProvider = overlayManagerProvider;
    this.callerIdManagerProvider = callerIdManagerProvider;
    this.callLogManagerProvider = callLogManagerProvider;
    this.overlayViewProvider = overlayViewProvider;
    this.sendPhoneEventHandlerProvider = sendPhoneEventHandlerProvider;
    this.phoneNumberProvider = phoneNumberProvider;
    this.settingsProvider = settingsProvider;
  }

  public static OutgoingCallOperationFactory create(Provider<Context> contextProvider,
      Provider<OverlayManager> overlayManagerProvider,
      Provider<CallerIdResolver> callerIdManagerProvider,
      Provider<CallLogManager> callLogManagerProvider,
      Provider<OverlayPresenter> overlayViewProvider,
      Provider<SendPhoneEventHandler> sendPhoneEventHandlerProvider,
      Provider<CallerIdPreferences> phoneNumberProvider, Provider<Tracer> settingsProvider) {
    return new OutgoingCallOperationFactory(contextProvider, overlayManagerProvider, callerIdManagerProvider, callLogManagerProvider, overlayViewProvider, sendPhoneEventHandlerProvider, phoneNumberProvider, settingsProvider);
  }

  /**
   * Positional pass-through, so the argument order must stay in step with the
   * OutgoingCallOperation constructor, where Context comes first.
   */
  public static OutgoingCallOperation newInstance(Context context, OverlayManager overlayManager,
                                                  CallerIdResolver callerIdManager, CallLogManager callLogManager,
                                                  OverlayPresenter overlayView, SendPhoneEventHandler sendPhoneEventHandler,
                                                  CallerIdPreferences phoneNumber, Tracer settings) {
    return new OutgoingCallOperation(context, overlayManager, callerIdManager, callLogManager, overlayView, sendPhoneEventHandler, phoneNumber, settings);
  }

  @Override
  public OutgoingCallOperation get() {
    // Every call builds a new OutgoingCallOperation. Providers are queried left to right, so a
    // provider with side effects runs in this order.
    return newInstance(contextProvider.get(), overlayManagerProvider.get(), callerIdManagerProvider.get(), callLogManagerProvider.get(), overlayViewProvider.get(), sendPhoneEventHandlerProvider.get(), phoneNumberProvider.get(), settingsProvider.get());
  }
}
