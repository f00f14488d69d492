/*
 * Supplies a SelectInfoListener from CoreModule.provideSelectInfoChangeListener, which takes no
 * inputs; each get() asks the module again, and a null result throws NullPointerException.
 */
package app.di3;

import app.select.SelectInfoListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectInfoListenerFactory implements Factory<SelectInfoListener> {
  private final CoreModule module;

  public SelectInfoListenerFactory(CoreModule module) {
    this.module = module;
  }

  public static SelectInfoListenerFactory create(CoreModule module) {
    return new SelectInfoListenerFactory(module);
  }

  /**
   * This class keeps no reference to the listener, so any single-instance rule has to come from
   * the module or from the binding's scope.
   */
  public static SelectInfoListener provideSelectInfoListener(CoreModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideSelectInfoChangeListener());
  }

  @Override
  public SelectInfoListener get() {
    return provideSelectInfoListener(module);
  }
}
