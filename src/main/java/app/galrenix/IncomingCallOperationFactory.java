package app.galrenix;

import android.content.Context;

import com.quavidex.client.callerid.HiyaCallerId;
import com.quavidex.client.callerid.ui.analytics.SendPhoneEventHandler;
import com.quavidex.client.callerid.ui.manager.CallLogManager;
import com.quavidex.client.callerid.ui.manager.CallerIdPreferences;
import com.quavidex.client.callerid.ui.manager.CallerIdResolver;
import com.quavidex.client.callerid.ui.manager.OverlayManager;
import com.quavidex.client.callerid.ui.overlay.OverlayPresenter;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import tracing.Tracer;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * This class provides the required dependencies from the object graph
 *
 * @see Factory
 */
public final class IncomingCallOperationFactory implements Factory<IncomingCallOperation> {
  private final Provider<OverlayManager> overlayManagerProvider;

  /**
   * Each new IncomingCallOperation receives whatever CompositeDisposable this provider returns at
   * that moment; this factory does not keep one.
   */
  private final Provider<CompositeDisposable> disposablesProvider;

  private final Provider<OverlayPresenter> overlayViewProvider;

  private final Provider<CallerIdResolver> callerIdManagerProvider;

  private final Provider<CallLogManager> callLogManagerProvider;

  private final Provider<SendPhoneEventHandler> sendPhoneEventHandlerProvider;

  /**
   * Go by type here: callerIdManagerProvider yields a CallerIdResolver, callerIdProvider a
   * HiyaCallerId, phoneNumberProvider CallerIdPreferences and settingsProvider a Tracer.
   */
  private final Provider<HiyaCallerId> callerIdProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CallerIdPreferences> phoneNumberProvider;

  private final Provider<Tracer> settingsProvider;

  /**
   * The ten providers are stored without checks; a null one surfaces as NullPointerException only
   * on get().
   */
  public IncomingCallOperationFactory(Provider<OverlayManager> overlayManagerProvider,
                               Provider<CompositeDisposable> disposablesProvider,
                               Provider<OverlayPresenter> overlayViewProvider,
                               Provider<CallerIdResolver> callerIdManagerProvider,
                               Provider<CallLogManager> callLogManagerProvider,
                               Provider<SendPhoneEventHandler> sendPhoneEventHandlerProvider,
                               Provider<HiyaCallerId> callerIdProvider, Provider<Context> contextProvider,
                               Provider<CallerIdPreferences> phoneNumberProvider, Provider<Tracer> settingsProvider) {
    this.overlayManagerProvider = overlayManagerProvider;
    this.disposablesProvider = disposablesProvider;
    this.overlayViewProvider = overlayViewProvider;
    this.callerIdManagerProvider = callerIdManagerProvider;
    this.callLogManagerProvider = callLogManagerProvider;
    this.sendPhoneEventHandlerProvider = sendPhoneEventHandlerProvider;
    this.callerIdProvider = callerIdProvider;
    this.contextProvider = contextProvider;
    this.phoneNumberProvider = phoneNumberProvider;
    this.settingsProvider = settingsProvider;
  }

  public static IncomingCallOperationFactory create(Provider<OverlayManager> overlayManagerProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<OverlayPresenter> overlayViewProvider,
      Provider<CallerIdResolver> callerIdManagerProvider,
      Provider<CallLogManager> callLogManagerProvider,
      Provider<SendPhoneEventHandler> sendPhoneEventHandlerProvider,
      Provider<HiyaCallerId> callerIdProvider, Provider<Context> contextProvider,
      Provider<CallerIdPreferences> phoneNumberProvider, Provider<Tracer> settingsProvider) {
    return new IncomingCallOperationFactory(overlayManagerProvider, disposablesProvider, overlayViewProvider, callerIdManagerProvider, callLogManagerProvider, sendPhoneEventHandlerProvider, callerIdProvider, contextProvider, phoneNumberProvider, settingsProvider);
  }

  /**
   * The argument order must match the IncomingCallOperation constructor. Context is eighth here,
   * while OutgoingCallOperation takes it first, so the two lists cannot be copied across.
   */
  public static IncomingCallOperation newInstance(OverlayManager overlayManager, CompositeDisposable disposables,
                                                  OverlayPresenter overlayView, CallerIdResolver callerIdManager,
                                                  CallLogManager callLogManager,
                                                  SendPhoneEventHandler sendPhoneEventHandler, HiyaCallerId callerId,
                                                  Context context, CallerIdPreferences phoneNumber, Tracer settings) {
    return new IncomingCallOperation(overlayManager, disposables, overlayView, callerIdManager, callLogManager, sendPhoneEventHandler, callerId, context, phoneNumber, settings);
  }

  @Override
  public IncomingCallOperation get() {
    // Every call builds a new IncomingCallOperation from ten providers queried left to right;
    // nothing is cached.
    return newInstance(overlayManagerProvider.get(), disposablesProvider.get(), overlayViewProvider.get(), callerIdManagerProvider.get(), callLogManagerProvider.get(), sendPhoneEventHandlerProvider.get(), callerIdProvider.get(), contextProvider.get(), phoneNumberProvider.get(), settingsProvider.get());
  }
}
