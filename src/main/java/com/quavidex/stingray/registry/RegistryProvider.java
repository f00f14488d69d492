package com.quavidex.stingray.registry;

import android.content.Context;

import app.viewmodel.Injector;
import com.quavidex.stingray.registry.receivers.ReceiverRegistry;

/** Static route from a receiver's Context to its registry, the app's DaggerAppComponent. */
public final class RegistryProvider {
  private RegistryProvider() {
  }

  public static ReceiverRegistry getRegistry(Context context) {
    return (ReceiverRegistry) Injector.getServiceInjector(context);
  }
}
