/*
 * Supplies IncomingCallOperation instances to the dependency-injection graph as a Dagger Factory.
 * The ten Provider fields are captured once at construction, and nothing is resolved until get()
 * runs. get() asks every provider for its current value and passes the results, in a fixed order,
 * to newInstance, which calls the IncomingCallOperation constructor. create is a static alias for
 * the constructor, and newInstance lets a caller that already holds the dependencies build an
 * operation without any providers. Apart from the providers themselves, no state carries over
 * between get() calls.
 */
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
  /**
   * Each field holds a source, not a value, so no dependency is obtained until an operation is
   * actually requested through get().
   */
  private final Provider<OverlayManager> overlayManagerProvider;

  private final Provider<CompositeDisposable> disposablesProvider;

  private final Provider<OverlayPresenter> overlayPresenterProvider;

  private final Provider<CallerIdResolver> callerIdResolverProvider;

  private final Provider<CallLogManager> callLogManagerProvider;

  private final Provider<SendPhoneEventHandler> sendPhoneEventHandlerProvider;

  private final Provider<HiyaCallerId> hiyaCallerIdProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CallerIdPreferences> callerIdPreferencesProvider;

  private final Provider<Tracer> tracerProvider;

  /**
   * The constructor only stores references, in the same order as create's parameters. All ten
   * parameter types differ, so wiring a provider into the wrong slot fails to compile instead of
   * silently swapping dependencies.
   */
  public IncomingCallOperationFactory(Provider<OverlayManager> overlayManagerProvider,
                               Provider<CompositeDisposable> disposablesProvider,
                               Provider<OverlayPresenter> overlayPresenterProvider,
                               Provider<CallerIdResolver> callerIdResolverProvider,
                               Provider<CallLogManager> callLogManagerProvider,
                               Provider<SendPhoneEventHandler> sendPhoneEventHandlerProvider,
                               Provider<HiyaCallerId> hiyaCallerIdProvider, Provider<Context> contextProvider,
                               Provider<CallerIdPreferences> callerIdPreferencesProvider, Provider<Tracer> tracerProvider) {
    this.overlayManagerProvider = overlayManagerProvider;
    this.disposablesProvider = disposablesProvider;
    this.overlayPresenterProvider = overlayPresenterProvider;
    this.callerIdResolverProvider = callerIdResolverProvider;
    this.callLogManagerProvider = callLogManagerProvider;
    this.sendPhoneEventHandlerProvider = sendPhoneEventHandlerProvider;
    this.hiyaCallerIdProvider = hiyaCallerIdProvider;
    this.contextProvider = contextProvider;
    this.callerIdPreferencesProvider = callerIdPreferencesProvider;
    this.tracerProvider = tracerProvider;
  }

  /**
   * Static entry point equivalent to the constructor; it adds no caching, so every call yields a
   * separate factory object.
   */
  public static IncomingCallOperationFactory create(Provider<OverlayManager> overlayManagerProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<OverlayPresenter> overlayPresenterProvider,
      Provider<CallerIdResolver> callerIdResolverProvider,
      Provider<CallLogManager> callLogManagerProvider,
      Provider<SendPhoneEventHandler> sendPhoneEventHandlerProvider,
      Provider<HiyaCallerId> hiyaCallerIdProvider, Provider<Context> contextProvider,
      Provider<CallerIdPreferences> callerIdPreferencesProvider, Provider<Tracer> tracerProvider) {
    return new IncomingCallOperationFactory(overlayManagerProvider, disposablesProvider, overlayPresenterProvider, callerIdResolverProvider, callLogManagerProvider, sendPhoneEventHandlerProvider, hiyaCallerIdProvider, contextProvider, callerIdPreferencesProvider, tracerProvider);
  }

  /**
   * Builds one operation directly from already-resolved dependencies, with no provider involved;
   * the argument order follows the IncomingCallOperation constructor exactly.
   */
  public static IncomingCallOperation newInstance(OverlayManager overlayManager, CompositeDisposable disposables,
                                                  OverlayPresenter overlayPresenter, CallerIdResolver callerIdResolver,
                                                  CallLogManager callLogManager,
                                                  SendPhoneEventHandler sendPhoneEventHandler, HiyaCallerId hiyaCallerId,
                                                  Context context, CallerIdPreferences callerIdPreferences, Tracer tracer) {
    return new IncomingCallOperation(overlayManager, disposables, overlayPresenter, callerIdResolver, callLogManager, sendPhoneEventHandler, hiyaCallerId, context, callerIdPreferences, tracer);
  }

  /**
   * Each call resolves all ten providers left to right, as Java evaluates arguments in order, and
   * constructs a fresh IncomingCallOperation. Whether two calls receive the same OverlayManager or
   * CompositeDisposable depends only on what those providers return. If any provider throws, no
   * operation is built and the exception propagates.
   */
  @Override
  public IncomingCallOperation get() {
    return newInstance(overlayManagerProvider.get(), disposablesProvider.get(), overlayPresenterProvider.get(), callerIdResolverProvider.get(), callLogManagerProvider.get(), sendPhoneEventHandlerProvider.get(), hiyaCallerIdProvider.get(), contextProvider.get(), callerIdPreferencesProvider.get(), tracerProvider.get());
  }
}
