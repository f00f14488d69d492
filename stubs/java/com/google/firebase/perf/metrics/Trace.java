// Stand-in for Firebase Performance's Trace: keeps its times and metrics locally.
package com.google.firebase.perf.metrics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class Trace implements Parcelable {
    public static final Creator<Trace> CREATOR = new Creator<Trace>() {
        @Override
        public Trace createFromParcel(Parcel in) {
            return new Trace(in);
        }

        @Override
        public Trace[] newArray(int size) {
            return new Trace[size];
        }
    };

    private final String name;
    private final Map<String, Long> metrics = new HashMap<>();
    private long startTime;
    private long stopTime;

    public Trace(String name) {
        this.name = name;
    }

    protected Trace(Parcel in) {
        name = in.readString();
        startTime = in.readLong();
        stopTime = in.readLong();
        in.readMap(metrics, Long.class.getClassLoader());
    }

    public void start() {
        startTime = System.currentTimeMillis();
        stopTime = 0;
    }

    public void stop() {
        if (startTime != 0 && stopTime == 0) {
            stopTime = System.currentTimeMillis();
        }
    }

    public void putMetric(String metricName, long value) {
        metrics.put(metricName, value);
    }

    public void incrementMetric(String metricName, long incrementBy) {
        Long current = metrics.get(metricName);
        metrics.put(metricName, (current == null ? 0 : current) + incrementBy);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeLong(startTime);
        dest.writeLong(stopTime);
        dest.writeMap(metrics);
    }
}
