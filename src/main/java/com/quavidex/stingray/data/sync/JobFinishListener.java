package com.quavidex.stingray.data.sync;

import android.app.job.JobParameters;

/** Told by RequestsQueueHandler when a queue run is over. */
public interface JobFinishListener {
    void onJobComplete(JobParameters jobParameters, boolean needsReschedule);
}
