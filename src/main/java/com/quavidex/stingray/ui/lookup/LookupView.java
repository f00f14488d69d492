/*
 * Display callbacks for a lookup screen: end progress, show one call log item, or show history
 * entries.
 */
package com.quavidex.stingray.ui.lookup;

import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.model.LookupHistoryEntry;

import java.util.List;

public interface LookupView {
  void hideProgress();

  void showCallLog(CallLogItem item);

  void showLookupHistory(List<LookupHistoryEntry> items);
}
