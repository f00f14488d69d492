package app.calllog;

import com.quavidex.stingray.model.CallLogRawItem;

import app.model.calllog.CallLogRow;

// Maps a call log row to the simpler raw call log model
public class CallLogRawMapper {

  public CallLogRawItem toRawItem(CallLogRow rawItem) {
    com.google.common.base.Preconditions.checkArgument(rawItem != null);
    // Arguments follow create's order: id, number, type, date, duration.
    return CallLogRawItem.create(rawItem.getId(), rawItem.getNumber(),
            rawItem.getType(), rawItem.getDate(), rawItem.getDuration());
  }
}
