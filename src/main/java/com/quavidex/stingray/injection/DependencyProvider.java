package com.quavidex.stingray.injection;

import android.content.Context;

import app.viewmodel.Injector;
import com.quavidex.stingray.injection.component.ReceiverRegistry;

/** Static route from a receiver's Context to its injector, the app's DaggerAppComponent. */
public final class DependencyProvider {
  private DependencyProvider() {
  }

  public static ReceiverRegistry getReceiverRegistry(Context context) {
    return (ReceiverRegistry) Injector.getServiceInjector(context);
  }
}
