package com.quavidex.stingray.data.sync;

import android.app.job.JobParameters;

import com.quavidex.stingray.data.pref.AppPreferences;

import javax.inject.Inject;

public class RequestsQueueService extends BaseJobService implements JobFinishListener {

    @Inject
    RequestsQueueHandler queueHandler;

    @Inject
    AppPreferences commonSharedPreferences;

    @Override
    public void onJobComplete(JobParameters jobParameters, boolean needsReschedule) {
        // needsReschedule is passed through unchanged, so the handler alone decides whether the
        // scheduler retries.
        jobFinished(jobParameters, needsReschedule);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initComponent();
        getComponent().inject(this);
        // Registered only after injection, because queueHandler is unset before inject runs.
        queueHandler.setJobFinishListener(this);
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        // Without a stored schedule time the job is declined before the handler sees it.
        if (!commonSharedPreferences.contains("request_queue_last_job_schedule_time")) {
            return false;
        }
        timber.log.Timber.i("onStart Job with id: %d, RequestsQueueService time: %d", params.getJobId(), System.currentTimeMillis());
        return queueHandler.startJob(params);
    }

    @Override
    public boolean onStopJob(final JobParameters params) {
        timber.log.Timber.i("Stopping job - %d with time %d", params.getJobId(), System.currentTimeMillis());
        return queueHandler.stopJob(params);
    }
}
