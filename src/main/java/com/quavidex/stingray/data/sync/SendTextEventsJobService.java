package com.quavidex.stingray.data.sync;

import android.app.job.JobParameters;

import com.quavidex.stingray.local.dto.CompositeCallLogDTO;
import com.quavidex.stingray.local.dto.json.JsonContactResult;
import com.quavidex.stingray.manager.DataSourceIngestingAgent;
import com.quavidex.stingray.manager.UserSettingsManager;
import com.quavidex.stingray.manager.SmsEventManager;
import com.quavidex.stingray.manager.SmsSyncManager;
import com.quavidex.stingray.util.ListUtils;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public final class SendTextEventsJobService extends BaseJobService {

    @Inject
    public SmsEventManager smsEventManager;

    @Inject
    public io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable;

    @Inject
    public SmsSyncManager smsSyncManager;

    @Inject
    public DataSourceIngestingAgent dataIngestingAgent;

    @Inject
    public UserSettingsManager deviceUserInfoManager;

    public static void forwardEvents(SendTextEventsJobService service, List<? extends CompositeCallLogDTO> compositeCallLogDTOs, JobParameters params) {
        service.sendSmsEvents(compositeCallLogDTOs, params);
    }

    private void sendSmsEvents(final List<? extends CompositeCallLogDTO> list, final JobParameters params) {
        Collection<Integer> ids = new ArrayList<>(list.size());
        Iterator<? extends CompositeCallLogDTO> iterator = list.iterator();
        while (iterator.hasNext()) {
            ids.add(iterator.next().getId());
        }
        // A set drops duplicate ids before the lookup.
        HashSet<Integer> callLogIds = new HashSet<>(ids);
        io.reactivex.rxjava3.disposables.Disposable disposable = smsEventManager.getResults(callLogIds).doAfterTerminate(new io.reactivex.rxjava3.functions.Action() {
            @Override
            public void run() {
                jobFinished(params, false);
            }
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe(new Consumer<Map<Integer, ? extends JsonContactResult>>() {
            @Override
            public void accept(Map<Integer, ? extends JsonContactResult> result) {
                // Only entries that pass shouldIngest are stored. For each one, the call log is
                // saved first, then its contact result if one came back, and then it is completed.
                for (CompositeCallLogDTO compositeCallLogDTO : list) {
                    if (compositeCallLogDTO.shouldIngest()) {
                        JsonContactResult jsonContactResult = result.get(compositeCallLogDTO.getId());
                        dataIngestingAgent.saveCallLog(compositeCallLogDTO.getId(), compositeCallLogDTO);
                        if (jsonContactResult != null) {
                            dataIngestingAgent.saveContactResult(jsonContactResult.getKey(), jsonContactResult);
                        }
                        dataIngestingAgent.completeCallLog(compositeCallLogDTO.getId());
                    }
                }
                // Lists coming from onStartJob are never empty, because takeWhile requires
                // hasNext. Only the first entry's timestamp is kept, so the order of the list
                // decides the stored time.
                deviceUserInfoManager.setLastTextEventTime(list.get(0).getTimestamp());
            }
        }, ErrorLogger.instance);
        compositeDisposable.add(disposable);
    }

    public final DataSourceIngestingAgent getDataIngestingAgent() {
        return dataIngestingAgent;
    }

    public final UserSettingsManager getDeviceUserInfoManager() {
        return deviceUserInfoManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initComponent();
        getComponent().inject(this);
    }

    @Override
    public boolean onStartJob(final JobParameters jobParams) {
        // Only job id 9004 is handled here; any other id is declined with false.
        if (jobParams.getJobId() != 9004) {
            timber.log.Timber.e(new UnsupportedOperationException("Unrecognized Job ID for SendTextEventsJobService"), "Job ID %d", jobParams.getJobId());
            return false;
        }
        io.reactivex.rxjava3.disposables.Disposable disposable = smsEventManager.getSmsEvents().takeWhile(new Predicate<List<? extends CompositeCallLogDTO>>() {
            @Override
            public boolean test(List<? extends CompositeCallLogDTO> list) {
                // The first empty list completes the stream and finishes the job. Every non-empty
                // list before it is forwarded as one batch.
                boolean moreToSend = ListUtils.isNotEmpty(list) && list.listIterator().hasNext();

                if (!moreToSend) {
                    jobFinished(jobParams, false);
                }

                return moreToSend;
            }
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe(new Consumer<List<? extends CompositeCallLogDTO>>() {
            @Override
            public void accept(List<? extends CompositeCallLogDTO> compositeCallLogDTOs) {
                forwardEvents(SendTextEventsJobService.this, compositeCallLogDTOs, jobParams);
            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                timber.log.Timber.e(error, "Failed to either save or send callback sms, sms event receiver");
                // On failure the job is finished without a retry.
                jobFinished(jobParams, false);
            }
        });

        compositeDisposable.add(disposable);

        // True keeps the job open until one of the jobFinished calls runs.
        return true;
    }

    @Override
    public boolean onStopJob(final JobParameters params) {
        timber.log.Timber.d("onStop SendTextEventsJobService time: %d", System.currentTimeMillis());
        // The composite is disposed only once. Returning false asks the scheduler not to
        // reschedule the stopped job.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        return false;
    }
}
