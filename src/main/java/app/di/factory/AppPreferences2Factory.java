/*
 * Wires the user preferences store into the graph: get() resolves a Context, passes it to the
 * module and null-checks the result, keeping no instance between calls.
 */
package app.di.factory;

import android.content.Context;

import com.quavidex.stingray.data.pref.AppPreferences2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies AppPreferences2 via AppModule.provideUserPreferences. This is a separate type from the
 * AppPreferences bound by AppPreferencesFactory.
 */
public final class AppPreferences2Factory implements Factory<AppPreferences2> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppPreferences2Factory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPreferences2 get() {
    // The Context is fetched from its provider on each call, so whether the same Context is reused
    // depends on that provider's own binding.
    return providePreferenceStore(module, contextProvider.get());
  }

  public static AppPreferences2Factory create(AppModule module, Provider<Context> contextProvider) {
    return new AppPreferences2Factory(module, contextProvider);
  }

  /**
   * Throws NullPointerException if provideUserPreferences returns null, so consumers never receive
   * a null store.
   */
  public static AppPreferences2 providePreferenceStore(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserPreferences(context));
  }
}
