/*
 * Turns a batch of deserializer tasks into entities in parallel, on a fixed-size pool that lives
 * for one call only. A null or empty batch returns an empty list without creating a pool.
 */
package com.galvanor.scid.data.helpers;

import com.crashlytics.android.Crashlytics;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.quavidex.service.utils.HiyaLog;
import com.galvanor.scid.data.ScidEntity;
import com.galvanor.scid.util.AppUtil;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

public class ScidEntityDeserializer {


    public List<ScidEntity> deserializeAll(List<ScidEntityDeserializerTask> tasks) {
        List<ScidEntity> deserializedEntities = Lists.newArrayList();

        if(tasks == null || tasks.size() == 0) {
            return deserializedEntities;
        }

        // A new pool, sized by AppUtil.threadPoolSize, for each call; the finally block shuts it
        // down so its threads do not outlive the batch.
        ListeningExecutorService threadPool = MoreExecutors.listeningDecorator(Executors.newFixedThreadPool(AppUtil.threadPoolSize()));

        try {
            // invokeAll waits until every task completes and returns the futures in task order.
            deserializedEntities = (List<ScidEntity>) Futures.a(threadPool.invokeAll(tasks)).get();
        } catch (ExecutionException | InterruptedException e) {
            Crashlytics.logException(e);
            HiyaLog.logDebugFormatted(getClass().getCanonicalName(), "Failed in deserializing ScidEntity", new Object[]{e});
        } finally {
            threadPool.shutdownNow();
        }

        return deserializedEntities;

    }
}
