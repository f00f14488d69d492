/*
 * Declares what a keypad screen offers its caller: dialing state, a context, the entered number,
 * and switches for dialing, keypad and search visibility. It also shows a call-log item or a
 * message.
 */
package com.quavidex.stingray.ui.keypad;

import android.content.Context;

import com.quavidex.stingray.model.CallLogItem;

/**
 * Keypad view
 */
public interface KeypadView {

  boolean isDialing();

  Context getViewContext();

  String getPhoneNumber();

  void setPhoneNumber(String number);

  void setDialEnabled(boolean enabled);

  void showCallLogItem(CallLogItem callLog);

  void showMessage(String text, int duration, Integer actionButtonText);

  void setKeypadVisible(boolean visible);

  void setSearchVisible(boolean visible);


}
