/*
 * Hands out one shared factory that has no dependencies; its get builds a new PerformanceManager
 * each time.
 */
package com.quavidex.stingray.manager;

public final class PerformanceManagerFactory implements dagger.internal.Factory<PerformanceManager> {
  @Override
  public PerformanceManager get() {
    return newInstance();
  }

  public static PerformanceManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PerformanceManager newInstance() {
    return new PerformanceManager();
  }

  /**
   * Holder class: INSTANCE is built when create first touches this class, and JVM class
   * initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final PerformanceManagerFactory INSTANCE = new PerformanceManagerFactory();
  }
}
