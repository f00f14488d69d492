package com.quavidex.stingray.features.utils;

/**
 * OneTimeValue - Exposes a value once through {@link #take()}; later calls to take() return null.
 */
public class OneTimeValue<T> {

  private final T value;

  private boolean consumed;

  public OneTimeValue(T value) {
    this.value = value;
  }

  /**
   * A null value also returns null on the first call.
   */
  public final T take() {
    if (consumed) {
      return null;
    }
    consumed = true;
    return value;
  }

  /**
   * The value for the one observer that handles it, as take() gives it.
   */
  public final T getContent() {
    return take();
  }

  /**
   * Reads the value without consuming it, whatever take() has done.
   */
  public final T getValue() {
    return value;
  }
}
