/*
 * Creates analytics loggers backed by Firebase Performance traces. Each logger times one
 * operation: start() records a first checkpoint and starts the trace, and addCheckpoint() stamps
 * named points in wall-clock milliseconds. stop() turns the gaps between consecutive checkpoints
 * into trace counters and then stops the trace. Loggers can also be written into and read back
 * from an Android Parcel, with their trace and checkpoints.
 */
package com.quavidex.client.callerid.ui.performance;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.perf.metrics.Trace;
import com.quavidex.client.callerid.ui.model.NameAndTimestamp;

import app.callerid.AnalyticsLogger;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.perf.FirebasePerformance;

import app.analytics2.AnalyticsLoggerFactory;

import app.logging.Logger2;

public class FirebasePerformanceAnalyticsManager implements AnalyticsLoggerFactory {

    private static final String TAG = FirebasePerformanceAnalyticsManager.class.getSimpleName();
    private final FirebasePerformance metricsFactory;

    public FirebasePerformanceAnalyticsManager(FirebasePerformance factory) {
        metricsFactory = factory;
    }

    @Override
    public AnalyticsLogger createLogger(String metricName) {
        // Each call makes a new trace with the metric name and uses the same name for the timer's
        // first checkpoint.
        return new OperationTimer(metricName, metricsFactory.newTrace(metricName));
    }

    /**
     * Expects calls in the order start(), any number of addCheckpoint() calls, then stop().
     */
    public static class OperationTimer implements Parcelable, AnalyticsLogger {
        private Trace trace;
        private String timerName;
        /**
         * Timestamps in wall-clock milliseconds in the order they were added; cleared on start and
         * again on stop.
         */
        List<NameAndTimestamp> checkpoints = new ArrayList<>();

        private OperationTimer(String traceName, Trace trace) {
            this.trace = trace;
            this.timerName = traceName;
        }

        private void incrementCounter(String counterName, long incrementBy) {
            Logger2.debugTag(TAG, "Timer records counter:%s, %s", counterName, incrementBy);
            trace.incrementMetric(counterName, incrementBy);
        }

        @Override
        public void start() {
            // Clears checkpoints left from an earlier run so each run measures only its own gaps.
            checkpoints.clear();
            addCheckpoint(timerName);

            trace.start();
            Logger2.debugTag(TAG, "Timer start");
        }

        @Override
        public void stop() {
            // Each checkpoint after the first adds to the counter named after it the time since
            // the checkpoint before it. For example, start at 1000 with "load" at 1250 and
            // "render" at 1400 adds 250 to "load" and 150 to "render". With fewer than two
            // checkpoints no counter is touched.
            for (int i = 1; i < checkpoints.size(); i++) {
                long prevTime = checkpoints.get(i - 1)
                                           .getTimestamp();
                long time = checkpoints.get(i)
                                       .getTimestamp();
                long timeDiff = time - prevTime;
                incrementCounter(checkpoints.get(i)
                                            .getName(), timeDiff);
            }

            Logger2.debugTag(TAG, "Timer stop");
            trace.stop();
            checkpoints.clear();
        }

        @Override
        public void addCheckpoint(String checkpoint) {
            checkpoints.add(new NameAndTimestamp(checkpoint, System.currentTimeMillis()));
        }

        /**
         * Reads the fields in the same order writeToParcel writes them, and that order must stay
         * the same on both sides.
         */
        protected OperationTimer(Parcel in) {
            trace = in.readParcelable(Trace.class.getClassLoader());
            timerName = in.readString();
            checkpoints = in.createTypedArrayList(NameAndTimestamp.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(trace, flags);
            dest.writeString(timerName);
            dest.writeTypedList(checkpoints);
        }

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
    }
}
