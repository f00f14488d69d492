package com.quavidex.stingray.data.sync;

import android.app.job.JobParameters;

import com.quavidex.stingray.local.dto.CompositeCallLogDTO;
import com.quavidex.stingray.local.dto.json.JsonContactResult;
import com.quavidex.stingray.manager.DataIngestingAgent;
import com.quavidex.stingray.manager.UserSettingsManager;
import com.quavidex.stingray.manager.SmsEventManager;
import com.quavidex.stingray.manager.SmsSyncManager;
import com.quavidex.stingray.util.ListUtils;

import f.c.b0.d.g_2;
import f.c.b0.d.q_2;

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
    public f.c.b0.c.a compositeDisposable;

    @Inject
    public SmsSyncManager smsSyncManager;

    @Inject
    public DataIngestingAgent dataIngestingAgent;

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
        f.c.b0.c.c_2 disposable = smsEventManager.getResults(callLogIds).doAfterTerminate(new f.c.b0.d.a() {
            @Override
            public void run() {
                jobFinished(params, false);
            }
        }).subscribeOn(f.c.b0.j.a.b()).subscribe(new g_2<Map<Integer, ? extends JsonContactResult>>() {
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
        compositeDisposable.b(disposable);
    }

    public final DataIngestingAgent getDataIngestingAgent() {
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
            o.a.a.f(new UnsupportedOperationException("Unrecognized Job ID for SendTextEventsJobService"), "Job ID %d", jobParams.getJobId());
            return false;
        }
        f.c.b0.c.c_2 disposable = smsEventManager.getSmsEvents().takeWhile(new q_2<List<? extends CompositeCallLogDTO>>() {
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
        }).subscribeOn(f.c.b0.j.a.b()).subscribe(new g_2<List<? extends CompositeCallLogDTO>>() {
            @Override
            public void accept(List<? extends CompositeCallLogDTO> compositeCallLogDTOs) {
                forwardEvents(SendTextEventsJobService.this, compositeCallLogDTOs, jobParams);
            }

        }, new g_2<Throwable>() {
            @Override
            public void accept(Throwable error) {
                o.a.a.f(error, "Failed to either save or send callback sms, sms event receiver");
                // On failure the job is finished without a retry.
                jobFinished(jobParams, false);
            }
        });

        compositeDisposable.b(disposable);

        // True keeps the job open until one of the jobFinished calls runs.
        return true;
    }

    @Override
    public boolean onStopJob(final JobParameters params) {
        o.a.a.a("onStop SendTextEventsJobService time: %d", System.currentTimeMillis());
        // The composite is disposed only once. Returning false asks the scheduler not to
        // reschedule the stopped job.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        return false;
    }
}
