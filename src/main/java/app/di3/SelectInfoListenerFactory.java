package app.di3;

import app.select.SelectInfoListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the SelectInfoListener from provideSelectInfoChangeListener. It takes no inputs, so
 * every get() simply asks the module again.
 */
public final class SelectInfoListenerFactory implements Factory<SelectInfoListener> {
  private final ServiceComponent module;

  public SelectInfoListenerFactory(ServiceComponent module) {
    this.module = module;
  }

  public static SelectInfoListenerFactory create(ServiceComponent module) {
    return new SelectInfoListenerFactory(module);
  }

  public static SelectInfoListener provideSelectInfoListener(ServiceComponent module) {
    return Preconditions.checkNotNullFromProvides(module.provideSelectInfoChangeListener());
  }

  @Override
  public SelectInfoListener get() {
    return provideSelectInfoListener(module);
  }
}
