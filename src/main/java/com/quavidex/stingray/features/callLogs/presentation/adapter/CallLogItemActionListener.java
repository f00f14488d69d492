/*
 * Callback for an action on a call log item, given the item, its display type and an int action
 * code.
 */
package com.quavidex.stingray.features.callLogs.presentation.adapter;

import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.ui.CallLogDisplayType;

public interface CallLogItemActionListener {
  void onItemAction(CallLogItem callLogItem, CallLogDisplayType type, int actionCode);
}
