/*
 * Builds SmsReader from a Context, an RxEventBus and a CallLogCursorMapper by calling
 * DatabaseModule.provideSmsReader. get() resolves the three dependencies on every call and keeps
 * no instance between calls.
 */
package app.di.factory;

import android.content.Context;

import com.quavidex.stingray.data.db.SmsReader;
import com.quavidex.stingray.util.RxEventBus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.calllog.CallLogCursorMapper;

public final class SmsReaderFactory implements Factory<SmsReader> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RxEventBus> utilProvider;

  /**
   * Provider for the CallLogCursorMapper passed as the module's helper argument; it is called once
   * per get().
   */
  private final Provider<CallLogCursorMapper> helperProvider;

  public SmsReaderFactory(DatabaseModule module, Provider<Context> contextProvider,
      Provider<RxEventBus> utilProvider, Provider<CallLogCursorMapper> helperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.utilProvider = utilProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public SmsReader get() {
    // Argument order matches the parameters of provideSmsReader; the providers are called left to
    // right, so the Context is resolved before the event bus and the mapper.
    return provideDatabaseHelper(module, contextProvider.get(), utilProvider.get(), helperProvider.get());
  }

  public static SmsReaderFactory create(DatabaseModule module,
      Provider<Context> contextProvider, Provider<RxEventBus> utilProvider,
      Provider<CallLogCursorMapper> helperProvider) {
    return new SmsReaderFactory(module, contextProvider, utilProvider, helperProvider);
  }

  /**
   * Throws NullPointerException when the module returns no reader.
   */
  public static SmsReader provideDatabaseHelper(DatabaseModule instance,
      Context context, RxEventBus util, CallLogCursorMapper helper) {
    return Preconditions.checkNotNullFromProvides(instance.provideSmsReader(context, util, helper));
  }
}
