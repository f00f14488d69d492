/*
 * Loads the most recent caller log items, up to the configured limit, and collapses repeats into
 * one entry per caller per calendar day. Items are walked in the order loadRecent returns them.
 * Each change of formatted day flushes the callers gathered so far into entries, labelled with the
 * caller's name plus a count when repeated. Only consecutive items of the same day are grouped, so
 * a day that reappears later starts a new group. deliverResults then appends entries to the loaded
 * CallerLogs.
 */
package com.galvanor.scid.cmd.msglog;

import com.quavidex.service.utils.HiyaLog;
import com.galvanor.scid.cmd.model.LoadLoadableItemCmd;
import com.galvanor.scid.data.msglog.CallerLogItem;
import com.galvanor.scid.data.msglog.CallerLogItem.Factory;
import com.galvanor.scid.data.msglog.CallerLogItemCount;
import com.galvanor.scid.data.msglog.CallerLogs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class LoadRecentCallersCmd extends LoadLoadableItemCmd<CallerLogs> {
    protected ArrayList<CallerLogItem> entries;

    public LoadRecentCallersCmd(CallerLogs logs) {
        super(logs);
    }

    @Override
    public void load() {
        HiyaLog.debug(this.getClass().getSimpleName(), "Starting to get caller logs");
        int limit = this.context().config().recentCallersLimit();
        // Created before the empty check so deliverResults always has a list to add, even when
        // nothing was loaded.
        this.entries = new ArrayList();
        ArrayList<CallerLogItem> items = CallerLogItem.Factory.loadRecent(limit);
        if (items.isEmpty()) {
            return;
        }
        // Days follow the default time zone, which SimpleDateFormat uses unless told otherwise.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = dateFormat.format(new Date(items.get(0).logEntry.getTimestamp()));
        // Keyed by callerKey; insertion order keeps callers in the order of their first item
        // within the day.
        LinkedHashMap<String, CallerLogItemCount> counts = new LinkedHashMap();


        Iterator iterator = items.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }

            CallerLogItem item = (CallerLogItem) iterator.next();
            String itemDate = dateFormat.format(new Date(item.logEntry.getTimestamp()));
            // The flush happens before this item is counted, so the item opens the new day's
            // group. For example, A, A, B on one day then A on the next yields A's name with "
            // (2)", B's name, then A's name alone.
            if (!itemDate.equals(currentDate)) {
                currentDate = this.collectCounts(counts, itemDate);
            }


            // Duplicates increment the dupe count
            if (counts.containsKey(item.callerKey)) {
                CallerLogItemCount count = counts.get(item.callerKey);
                count.increment();
                counts.put(item.callerKey, count);
            } else {
                CallerLogItemCount count = new CallerLogItemCount(item, 1);
                counts.put(item.callerKey, count);
            }

        }


        // Flushes the last day's group; the returned date is not used.
        if (counts.size() > 0) {
            this.collectCounts(counts, "");
        }
    }

    // Moves the grouped callers into entries and returns the given date as the new current one
    private String collectCounts(LinkedHashMap<String, CallerLogItemCount> counts, String date) {
        Iterator iterator = counts.values().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }

            CallerLogItemCount count = (CallerLogItemCount) iterator.next();

            // The label goes on the first item seen for that caller in the group, which is the
            // item added to entries.
            if (count.getCount() > 1) {
                count.getItem().displayText = count.getItem().getCaller().name + " (" + Integer.toString(count.getCount()) + ")";
            } else {
                count.getItem().displayText = count.getItem().getCaller().name;
            }


            this.entries.add(count.getItem());
        }

        counts.clear();
        return date;
    }

    @Override
    protected void deliverResults() {
        ((CallerLogs) this.item).getItems().addAll(this.entries);
        super.deliverResults();
    }
}
