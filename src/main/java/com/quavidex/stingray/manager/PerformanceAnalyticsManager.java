/*
 * Creates named operation timers that record wall-clock points and, on report, turn consecutive
 * points into durations. start() clears the list and records the label as the first point. split()
 * appends a named point, and report() passes each point's name with the time since the previous
 * point to recordSplit, then clears the list. The timers are Parcelable, carrying the label and
 * the recorded points across a Parcel.
 */
package com.quavidex.stingray.manager;

import android.os.Parcel;
import android.os.Parcelable;

import app.callerid.AnalyticsLogger;
import app.callerid.TrackerFactory;

import com.quavidex.client.callerid.ui.model.NameAndTimestamp;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages performance analytics
 */
public class PerformanceAnalyticsManager implements TrackerFactory {
  @Override
  public AnalyticsLogger createLogger(String tag) {
    return createTimer(tag);
  }

  public OperationTimer createTimer(String tag) {
    return new OperationTimer(tag);
  }

  public static class OperationTimer implements Parcelable, AnalyticsLogger {
    public static final Creator<OperationTimer> CREATOR = new Creator<OperationTimer>() {
      @Override
      public OperationTimer createFromParcel(Parcel in) {
        return new OperationTimer(in);
      }

      @Override
      public OperationTimer[] newArray(int size) {
        return new OperationTimer[size];
      }
    };
    List<NameAndTimestamp> timestamps = new ArrayList<>();
    private final String label;

    protected OperationTimer(Parcel in) {
      label = in.readString();
      timestamps = in.createTypedArrayList(NameAndTimestamp.CREATOR);
    }

    private OperationTimer(String label) {
      this.label = label;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void report() {
      long recent;
      long last;
      // Starts at index 1 because the first point has no predecessor. For example, start() at time
      // 0 followed by split("a") at 250 ms gives recordSplit("a", 250). Fewer than two points give
      // no calls.
      for (int i = 1; i < timestamps.size(); i++) {
        last = timestamps.get(i - 1).getTimestamp();
        recent = timestamps.get(i).getTimestamp();
        recordSplit(timestamps.get(i).getName(), recent - last);
      }

      timestamps.clear();
    }

    @Override
    public void split(String split) {
      // Stores the current wall-clock time, not a duration.
      timestamps.add(new NameAndTimestamp(split, System.currentTimeMillis()));
    }

    @Override
    public void start() {
      timestamps.clear();
      split(label);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // Must stay in the order the Parcel constructor reads: label first, then the points.
      dest.writeString(label);
      dest.writeTypedList(timestamps);
    }


    void recordSplit(String split, long timestamp) {
      // No-op.
    }
  }
}
