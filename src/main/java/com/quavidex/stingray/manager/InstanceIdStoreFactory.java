/*
 * Dagger factory that builds a new InstanceIdStore on every get(); the store reads the context's
 * default shared preferences.
 */
package com.quavidex.stingray.manager;

import android.content.Context;

public final class InstanceIdStoreFactory implements dagger.internal.Factory<InstanceIdStore> {
  private final javax.inject.Provider<Context> contextProvider;

  public InstanceIdStoreFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static InstanceIdStoreFactory create(javax.inject.Provider<Context> contextProvider) {
    return new InstanceIdStoreFactory(contextProvider);
  }

  /**
   * Direct construction path for callers that already have a Context.
   */
  public static InstanceIdStore provideInstance(Context context) {
    return new InstanceIdStore(context);
  }

  @Override
  public InstanceIdStore get() {
    return provideInstance(contextProvider.get());
  }
}
