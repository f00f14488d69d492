/*
 * Sends items of type X to a remote service through subclass hooks, with a shared in-memory
 * pending list and local storage as a fallback when a send fails. Callers add items with
 * enqueueItem or enqueueItems, which start the command only if it is not already running. Each run
 * first sends pending items with sendBatch. If that succeeds, it uploads stored rows through
 * loadSaved, sendMapped and removeSent, then drains pending once more. Pending items that fail go
 * to saveForLater, unless shouldRetry accepts the exception, in which case they stay in memory.
 */
package com.quavidex.service.cmd;

import com.quavidex.service.db.DataAccessHelper;
import com.quavidex.service.exception.HiyaApiException;
import com.quavidex.service.exception.ExcessiveRequestsException;
import com.quavidex.service.utils.HiyaLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;

abstract class HandleFailedDataCmd<T, X> extends ThriftCmd<T> {
    /**
     * Shared by the enqueue methods and drainPending. The synchronized wrapper makes only each
     * single call atomic, so drainPending works on a copy and removes what was sent instead of
     * clearing the list, which keeps items added in between.
     */
    protected List<X> pending = Collections.synchronizedList(new ArrayList<X>());

    public HandleFailedDataCmd(ApiContext context, String tag) {
        super(context, tag);
        // Both retry counts are zero, so a failed request is not repeated here; unsent items are
        // saved to storage instead.
        setMaxRetries(0);
        setMaxFailoverRetries(0);
    }

    /**
     * A null list adds nothing but still starts a run, which can flush stored rows. If a run is
     * already active, the items are only queued and are sent when a drainPending pass next sees
     * them.
     */
    public synchronized void enqueueItems(List<X> data) throws HiyaApiException {
        if (data != null) {
            this.pending.addAll(data);
        }
        if (!isRunning()) {
            HiyaLog.debug(getTag(), "Command isn't running so running it");
            execute();
        } else {
            HiyaLog.debug(getTag(), "Reports command is already running so not running it");
        }
    }

    /**
     * Adds no items. It only starts a run when none is active, so stored rows get another upload
     * attempt once pending drains.
     */
    public synchronized void resetRetryState() throws HiyaApiException {
        if (!isRunning()) {
            HiyaLog.debug(getTag(), "Command isn't running so running it");
            execute();
        } else {
            HiyaLog.debug(getTag(), "Reports command is already running so not running it");
        }
    }

    /**
     * Works like enqueueItems for a single item; a null item is skipped but still triggers a run.
     */
    public synchronized void enqueueItem(X item) throws HiyaApiException {
        if (item != null) {
            this.pending.add(item);
        }
        if (!isRunning()) {
            HiyaLog.debug(getTag(), "Command isn't running so running it");
            execute();
        } else {
            HiyaLog.debug(getTag(), "Reports command is already running so not running it");
        }
    }

    @Override
    public T runRequest() throws ExcessiveRequestsException, TException {
        // One helper per run, shared by the save, load and delete steps below.
        DataAccessHelper dbAccessor = new DataAccessHelper(this.apiContext.context);
        // drainPending rethrows on any failure, so stored rows are uploaded only after pending has
        // been fully sent in this run.
        boolean pendingWorked = this.drainPending(dbAccessor);
        if (pendingWorked) {
            this.sendQueued(dbAccessor);
        }
        //re-check pending
        this.drainPending(dbAccessor);
        // Always returns null, whatever T is; results live in the sent lists and in storage.
        return null;
    }

    /**
     * Loops until loadSaved returns null or an empty map. Any exception ends the loop and is
     * logged rather than thrown. The finally block passes to removeSent the ids that sendMapped
     * recorded, even when a batch failed partway, and the rows that were not sent stay stored.
     */
    protected void sendQueued(DataAccessHelper dbAccessor) {
        boolean moreData = true;
        while (moreData) {
            List<String> sentIds = null;
            try {
                Map<X, String> rowsMap = this.loadSaved(dbAccessor);
                if (rowsMap == null || rowsMap.isEmpty()) {
                    HiyaLog.debug(getTag(), "No more data to send");
                    moreData = false;
                    break;
                }

                HiyaLog.debug(getTag(), "List of saved items been uploaded is = " + rowsMap.size());
                sentIds = new ArrayList<>();
                this.sendMapped(rowsMap, sentIds);
            } catch (Exception e) {
                moreData = false;
                HiyaLog.logError(getTag(), "Sending items from queue failed ", e);
            } finally {
                // sentIds is still null when loadSaved threw or returned nothing, so nothing is
                // removed.
                if (null != sentIds && !sentIds.isEmpty()) {
                    this.removeSent(dbAccessor, sentIds);
                }
            }
        }
    }

    /**
     * Each pass snapshots pending, hands the copy to sendBatch and removes whatever sendBatch put
     * in sent. The loop repeats if items arrived during the send. Every failure leaves by a
     * rethrow, so a normal return means pending was emptied.
     */
    protected boolean drainPending(DataAccessHelper dbAccessor) throws ExcessiveRequestsException, TException {
        boolean drained = true;
        List<X> failed = null;
        while (drained && !pending.isEmpty()) {
            List<X> toProcess = null;
            List<X> sent = null;
            try {
                toProcess = new ArrayList<>(pending);
                sent = new ArrayList<>();
                this.sendBatch(toProcess, sent);
                pending.removeAll(sent);
            } catch (Exception e) {
                drained = false;
                if (sent != null) {
                    pending.removeAll(sent);
                }
                // These errors propagate with the unsent items left in pending, not saved.
                if (this.shouldRetry(e)) {
                    throw e;
                }
                // items that were not sent are stored so a later run can upload them
                if (toProcess != null) {
                    // Whatever is left in toProcess counts as unsent, because sendBatch removes
                    // items as they succeed. For example, with pending [a, b, c] and a failure
                    // after a, sent holds a and toProcess holds b and c. Taking them out of
                    // pending keeps each item in memory or in storage, not both.
                    pending.removeAll(toProcess);
                    if (failed == null) {
                        failed = new ArrayList<>();
                    }
                    failed.addAll(toProcess);
                }
                boolean save = failed != null && !failed.isEmpty();
                if (save) {
                    HiyaLog.debug(this.getTag(), "Cmd failed, saving data to upload later");
                    this.saveForLater(dbAccessor, failed);
                }
                throw e;
            }
        }
        return drained;
    }

    @Override
    public boolean handleException(Exception e) {
        return false;
    }

    protected abstract void saveForLater(DataAccessHelper helper, List<X> items);

    /**
     * Must add each sent item to sent and remove it from fromQueue, because after a failure
     * drainPending stores whatever remains in fromQueue.
     */
    protected abstract void sendBatch(List<X> fromQueue, List<X> sent) throws ExcessiveRequestsException, TException;

    /**
     * retrievedData maps each stored item to its record id. The id of each sent item must be added
     * to sentIds, because those ids are removed even when a later item fails.
     */
    protected abstract void sendMapped(Map<X, String> retrievedData, List<String> sentIds) throws
            ExcessiveRequestsException, TException;

    protected abstract void removeSent(DataAccessHelper dbAccessor, List<String> sentIds);

    /**
     * A null or empty result ends the upload loop in sendQueued.
     */
    protected abstract Map<X, String> loadSaved(DataAccessHelper dbAccessor);
}
