package com.quavidex.stingray.data.sync;

import android.app.job.JobParameters;

import com.quavidex.stingray.local.preferences.CommonSharedPreferences;
import com.quavidex.stingray.manager.RemoteConfigManager;

import javax.inject.Inject;

public final class RemoteConfigSyncService extends BaseJobService {
    @Inject
    public f.c.b0.c.a compositeDisposable;

    @Inject
    public RemoteConfigManager remoteConfigManager;

    @Inject
    public CommonSharedPreferences commonSharedPreferences;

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
            o.a.a.f(new UnsupportedOperationException("Unrecognized Job ID"), "Unrecognized Job ID " + params.getJobId());
        }

        // Mask 1 leaves the first argument at its default value.
        f.c.b0.c.c_2 disposable = RemoteConfigManager.fetchConfig(remoteConfigManager, null, 1, null).o(new f.c.b0.d.a() {
            @Override
            public void run() {
                // False means the scheduler will not retry this run.
                jobFinished(params, false);
            }
        }).B(ErrorLoggingPredicate.instance).E();
        compositeDisposable.b(disposable);
        // True keeps the job open until jobFinished is called from the fetch chain.
        return true;
    }

    @Override
    public boolean onStopJob(final JobParameters job) {
        return false;
    }
}
