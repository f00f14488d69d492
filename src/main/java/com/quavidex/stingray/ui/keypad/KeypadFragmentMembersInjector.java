/*
 * Assigns a supplied KeypadPresenter directly into a KeypadFragment's presenter field, replacing
 * any earlier value.
 */
package com.quavidex.stingray.ui.keypad;

public final class KeypadFragmentMembersInjector {
  public static void injectPresenter(KeypadFragment instance, KeypadPresenter presenter) {
    instance.presenter = presenter;
  }
}
