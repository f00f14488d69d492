/*
 * Supplies FirebasePerformance objects to the injection graph as a Dagger Factory. Seven providers
 * are stored at construction. get() resolves each one and passes the values through newInstance to
 * the FirebasePerformance constructor, creating a new object on each call. By type,
 * remoteConfigValueProvider yields an InstallationProvider, loggerProvider yields a ConfigProvider
 * of RemoteConfigValues, and draneTecProvider yields a ConfigResolver.
 */
package dranetec.factories;

import configvalues.RemoteConfigValues;

import app.installations.InstallationProvider;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import configprovider.ConfigProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * This class provides the required dependencies from the object graph
 *
 * @see Factory
 */
public final class FirebaseDraneTecFactory implements Factory<FirebasePerformance> {
  private final Provider<FirebaseApp> firebaseAppProvider;
  /**
   * The two ConfigProvider fields differ only in their type argument. Generics keep them apart at
   * compile time even though both erase to ConfigProvider at run time.
   */
  private final Provider<ConfigProvider<RemoteConfigComponent>> remoteConfigProvider;
  private final Provider<InstallationProvider> remoteConfigValueProvider;
  private final Provider<ConfigProvider<RemoteConfigValues>> loggerProvider;
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;
  private final Provider<ConfigResolver> draneTecProvider;
  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * The argument order is fixed and reused unchanged by create, newInstance and get; the
   * constructor only stores references.
   */
  public FirebaseDraneTecFactory(Provider<FirebaseApp> firebaseAppProvider,
      Provider<ConfigProvider<RemoteConfigComponent>> remoteConfigProvider,
      Provider<InstallationProvider> remoteConfigValueProvider,
      Provider<ConfigProvider<RemoteConfigValues>> loggerProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<ConfigResolver> draneTecProvider, Provider<SessionManager> sessionManagerProvider) {
    this.firebaseAppProvider = firebaseAppProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.remoteConfigValueProvider = remoteConfigValueProvider;
    this.loggerProvider = loggerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.draneTecProvider = draneTecProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static FirebaseDraneTecFactory create(Provider<FirebaseApp> firebaseAppProvider,
      Provider<ConfigProvider<RemoteConfigComponent>> remoteConfigProvider,
      Provider<InstallationProvider> remoteConfigValueProvider,
      Provider<ConfigProvider<RemoteConfigValues>> loggerProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<ConfigResolver> draneTecProvider, Provider<SessionManager> sessionManagerProvider) {
    return new FirebaseDraneTecFactory(firebaseAppProvider, remoteConfigProvider, remoteConfigValueProvider, loggerProvider, remoteConfigManagerProvider, draneTecProvider, sessionManagerProvider);
  }

  /**
   * Builds the FirebasePerformance directly from resolved values, for use when the dependencies
   * are already at hand and no providers exist.
   */
  public static FirebasePerformance newInstance(FirebaseApp firebaseApp,
      ConfigProvider<RemoteConfigComponent> remoteConfigProvider,
      InstallationProvider remoteConfigValueProvider,
      ConfigProvider<RemoteConfigValues> loggerProvider,
      RemoteConfigManager remoteConfigManager, ConfigResolver draneTec,
      SessionManager sessionManager) {
    return new FirebasePerformance(firebaseApp, remoteConfigProvider, remoteConfigValueProvider, loggerProvider, remoteConfigManager, draneTec, sessionManager);
  }

  /**
   * Every call resolves all seven providers in argument order and builds a new
   * FirebasePerformance, so any sharing of one instance has to come from outside this factory.
   */
  @Override
  public FirebasePerformance get() {
    return newInstance(firebaseAppProvider.get(), remoteConfigProvider.get(), remoteConfigValueProvider.get(), loggerProvider.get(), remoteConfigManagerProvider.get(), draneTecProvider.get(), sessionManagerProvider.get());
  }
}
