/*
 * Supplies OutgoingCallOperation instances to the injection graph as a Dagger Factory. Eight
 * providers are stored at construction and read only inside get(). get() hands the resolved values
 * to newInstance, which passes them on to the OutgoingCallOperation constructor. Compared with the
 * incoming-call factory in this package, it takes no CompositeDisposable and puts Context first.
 */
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
  /**
   * These are providers rather than values, so each dependency is fetched only when get() builds
   * an operation.
   */
  private final Provider<Context> contextProvider;

  private final Provider<OverlayManager> overlayManagerProvider;

  private final Provider<CallerIdResolver> callerIdResolverProvider;

  private final Provider<CallLogManager> callLogManagerProvider;

  private final Provider<OverlayPresenter> overlayPresenterProvider;

  private final Provider<SendPhoneEventHandler> sendPhoneEventHandlerProvider;

  private final Provider<CallerIdPreferences> callerIdPreferencesProvider;

  private final Provider<Tracer> tracerProvider;

  /**
   * Parameter order here is Context, OverlayManager, CallerIdResolver, CallLogManager,
   * OverlayPresenter, SendPhoneEventHandler, CallerIdPreferences, Tracer, which differs from
   * IncomingCallOperationFactory. The distinct types make the compiler reject any mix-up.
   */
  public OutgoingCallOperationFactory(Provider<Context> contextProvider,
      Provider<OverlayManager> overlayManagerProvider,
      Provider<CallerIdResolver> callerIdResolverProvider,
      Provider<CallLogManager> callLogManagerProvider,
      Provider<OverlayPresenter> overlayPresenterProvider,
      Provider<SendPhoneEventHandler> sendPhoneEventHandlerProvider,
      Provider<CallerIdPreferences> callerIdPreferencesProvider, Provider<Tracer> tracerProvider) {
    this.contextProvider = contextProvider;
    this.overlayManagerProvider = overlayManagerProvider;
    this.callerIdResolverProvider = callerIdResolverProvider;
    this.callLogManagerProvider = callLogManagerProvider;
    this.overlayPresenterProvider = overlayPresenterProvider;
    this.sendPhoneEventHandlerProvider = sendPhoneEventHandlerProvider;
    this.callerIdPreferencesProvider = callerIdPreferencesProvider;
    this.tracerProvider = tracerProvider;
  }

  /**
   * Static alias for the constructor with no caching; every call returns a new factory.
   */
  public static OutgoingCallOperationFactory create(Provider<Context> contextProvider,
      Provider<OverlayManager> overlayManagerProvider,
      Provider<CallerIdResolver> callerIdResolverProvider,
      Provider<CallLogManager> callLogManagerProvider,
      Provider<OverlayPresenter> overlayPresenterProvider,
      Provider<SendPhoneEventHandler> sendPhoneEventHandlerProvider,
      Provider<CallerIdPreferences> callerIdPreferencesProvider, Provider<Tracer> tracerProvider) {
    return new OutgoingCallOperationFactory(contextProvider, overlayManagerProvider, callerIdResolverProvider, callLogManagerProvider, overlayPresenterProvider, sendPhoneEventHandlerProvider, callerIdPreferencesProvider, tracerProvider);
  }

  /**
   * Constructs the operation from already-resolved values, bypassing the providers entirely.
   */
  public static OutgoingCallOperation newInstance(Context context, OverlayManager overlayManager,
                                                  CallerIdResolver callerIdResolver, CallLogManager callLogManager,
                                                  OverlayPresenter overlayPresenter, SendPhoneEventHandler sendPhoneEventHandler,
                                                  CallerIdPreferences callerIdPreferences, Tracer tracer) {
    return new OutgoingCallOperation(context, overlayManager, callerIdResolver, callLogManager, overlayPresenter, sendPhoneEventHandler, callerIdPreferences, tracer);
  }

  /**
   * Resolves all eight providers in argument order and builds a new OutgoingCallOperation on each
   * call. An exception from any provider stops construction and propagates to the caller.
   */
  @Override
  public OutgoingCallOperation get() {
    return newInstance(contextProvider.get(), overlayManagerProvider.get(), callerIdResolverProvider.get(), callLogManagerProvider.get(), overlayPresenterProvider.get(), sendPhoneEventHandlerProvider.get(), callerIdPreferencesProvider.get(), tracerProvider.get());
  }
}
