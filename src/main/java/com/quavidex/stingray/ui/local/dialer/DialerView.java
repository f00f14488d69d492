/*
 * Dialer screen contract: it shows call-log and contact search results as two lists, supplies a
 * context, and takes call requests tagged by CallSource.
 */
package com.quavidex.stingray.ui.local.dialer;

import android.content.Context;

import com.quavidex.stingray.model.IdentityData;

import java.util.List;

/**
 * Dialer View.
 */
public interface DialerView {

  void showSearchResults(List<? extends IdentityData> callLogItems, List<? extends IdentityData> contactItems);

  Context getContext();

  void onCallRequested(String number, CallSource type);

  /**
   * Records whether a call request came from a list item or from the dial pad.
   */
  enum CallSource {
    LIST_ITEM, DIAL_PAD
  }
}
