package com.quavidex.stingray.data.sync;

import android.app.job.JobParameters;

import com.quavidex.stingray.data.pref.AppPreferences;
import com.quavidex.stingray.manager.RemoteConfigManager;

import javax.inject.Inject;

public final class RemoteConfigSyncService extends BaseJobService {
    @Inject
    public io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable;

    @Inject
    public RemoteConfigManager remoteConfigManager;

    @Inject
    public AppPreferences commonSharedPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        initComponent();
        getComponent().inject(this);
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        // The job is declined with false until a schedule time has been stored under this key, so
        // no fetch runs before scheduling.
        if (!commonSharedPreferences.contains("remote_config_last_schedule_time")) {
            return false;
        }
        if (9001 != params.getJobId()) {
            timber.log.Timber.e(new UnsupportedOperationException("Unrecognized Job ID"), "Unrecognized Job ID " + params.getJobId());
        }

        // Mask 1 leaves the first argument at its default value.
        io.reactivex.rxjava3.disposables.Disposable disposable = remoteConfigManager.fetchAsCompletable(null).onErrorComplete(ErrorLoggingPredicate.instance).doOnComplete(new io.reactivex.rxjava3.functions.Action() {
            @Override
            public void run() {
                // False means the scheduler will not retry this run.
                jobFinished(params, false);
            }
        }).subscribe();
        compositeDisposable.add(disposable);
        // True keeps the job open until jobFinished is called from the fetch chain.
        return true;
    }

    @Override
    public boolean onStopJob(final JobParameters job) {
        return false;
    }
}
