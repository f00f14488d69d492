/*
 * Runs a scheduled background job that loads the caller list through CallerGridHelper on an io
 * thread and saves it back through the same helper. It does this for one job id only, and only
 * when the required permissions are granted. onStartJob starts the work and keeps its subscription
 * in the injected CompositeDisposable, and onStopJob disposes that container to cancel work still
 * running. Each outcome is reported to the scheduler with jobFinished, which asks for a retry when
 * loading or saving fails.
 */
package com.quavidex.stingray.data.sync;

import android.app.job.JobParameters;

import com.quavidex.stingray.ui.callergrid.CallerGridHelper;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;
import com.quavidex.stingray.util.Permissions;

import java.util.List;

import javax.inject.Inject;

public final class CallerGridRankingService extends BaseJobService {
    @Inject
    public CallerGridHelper callerGridHelper;

    @Inject
    public io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable;
    @Inject
    public PermissionHelper permissionHandler;

    public CallerGridRankingService() {
    }

    public final CallerGridHelper getCallerGridHelper() {
        CallerGridHelper helper = this.callerGridHelper;

        return helper;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection happens in onCreate, which the platform runs before any onStartJob, so all
        // three fields are set by the time a job starts.
        this.initComponent();
        this.getComponent().inject(this);
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        // Stays false for an unhandled job id, which tells the scheduler no work is pending. True
        // means the job keeps running until jobFinished is called.
        boolean started = false;
        int jobId;
        if (params != null) {
            jobId = params.getJobId();
        } else {
            // A null params becomes -9, which matches no handled id and falls to the error branch.
            jobId = -9;
        }

        PermissionHelper handler;
        if (jobId == 9005) {
            handler = this.permissionHandler;

            // Returning false here ends the job without asking for a retry.
            if (!handler.hasPermissions(this.getApplicationContext(), Permissions.REQUIRED_PERMISSIONS)) {
                timber.log.Timber.d("CallerGridRankingService required permissions not granted, exiting.");
                return false;
            }

            CallerGridHelper helper = this.callerGridHelper;

            // The load runs on Schedulers.io. No observeOn is applied, so both callbacks run on
            // whatever thread emits.
            io.reactivex.rxjava3.disposables.Disposable disposable = helper.loadCallers().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe(new io.reactivex.rxjava3.functions.Consumer<List>() {
                @Override
                public final void accept(List callers) {
                    CallerGridHelper gridHelper = CallerGridRankingService.this.getCallerGridHelper();
                    boolean saved = gridHelper.saveCallers(callers);
                    if (saved) {
                        timber.log.Timber.d("CallerGridRankingService completed at time " + System.currentTimeMillis());
                        CallerGridRankingService.this.jobFinished(params, false);
                    } else {
                        timber.log.Timber.e("CallerGridRankingService job failed to persist to SharedPreferences.");
                        // Passing true asks the scheduler to reschedule the job.
                        CallerGridRankingService.this.jobFinished(params, true);
                    }

                }
            }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
                @Override
                public final void accept(Throwable it) {
                    timber.log.Timber.e(it, "CallerGridRankingService job failed. ");
                    CallerGridRankingService.this.jobFinished(params, true);
                }
            });
            io.reactivex.rxjava3.disposables.CompositeDisposable disposables = this.compositeDisposable;

            // Kept so onStopJob can cancel the load if the system stops the job early.
            disposables.add(disposable);
            started = true;
        } else {
            Object[] args = new Object[1];
            Throwable error = new UnsupportedOperationException("Unrecognized Job ID for CallerGridRankingService");
            // Stays null when params is null, so the log shows null rather than -9.
            Integer loggedJobId = null;
            if (params != null) {
                loggedJobId = params.getJobId();
            }

            args[0] = loggedJobId;
            timber.log.Timber.e(error, "Job ID %d", args);
        }

        return started;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        timber.log.Timber.d("onStopJob called for CallerGridRankingService at time : " + System.currentTimeMillis());
        io.reactivex.rxjava3.disposables.CompositeDisposable disposables = this.compositeDisposable;

        if (!disposables.isDisposed()) {
            disposables = this.compositeDisposable;

            disposables.dispose();
        }

        // Returning true asks the scheduler to run the job again later.
        return true;
    }
}
