/*
 * Shows recent caller log items, one RecentItemView per item, with no header rows of its own.
 * groupByDay buckets the items into a TreeMap keyed by a day count clamped to at most 5.
 * getDayHeaderPositions and getDayTitles each rebuild that map and walk its keys in ascending
 * order, so their lists line up index by index for an outside header decoration. Both read the
 * current date on every call.
 */
package com.galvanor.cid.ui.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.webascender.callerid.R;
import com.galvanor.cid.ui.common.RecentItemView;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.msglog.CallerLogItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * Items are bucketed by day age for section headers. onBindViewHolder indexes items directly;
 * only getDayHeaderPositions applies the header offset.
 */
public class RecentContactsAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Never null: the constructor, setItems and clear all substitute an empty list for null, which
     * getItemCount relies on.
     */
    public List<CallerLogItem> items;
    /**
     * Replaced on every groupByDay call, so it reflects only the most recent grouping.
     */
    public TreeMap<Integer, List<CallerLogItem>> itemsByDay;
    View.OnClickListener clickListener;
    View.OnLongClickListener longClickListener;
    private Context context;
    private int filterPosition;

    public void setItems(List<CallerLogItem> items,
                         View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
        // items is replaced even for null or empty input (null becomes an empty list). Listeners
        // apply only to a non-empty list; the notification is always sent.
        this.items = items != null ? items : new ArrayList<CallerLogItem>();
        if (items == null || items.isEmpty()){
            notifyDataSetChanged();
            return;
        }
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        notifyDataSetChanged();
    }

    public void clear(){
        items = new ArrayList<CallerLogItem>();
        notifyDataSetChanged();
    }
    public void setFilterPosition(int position) {
        filterPosition = position;
    }

    public int getFilterPosition() {
        return filterPosition;
    }

    public RecentContactsAdapter(Context context,
                                 List<CallerLogItem> logItems) {
        this.context = context;
        if (logItems != null) {
            items = logItems;
        }
        else{
            items = new ArrayList<CallerLogItem>();
        }
    }

    /**
     * Only one view type exists, so every position is inflated as a recent item row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecentItemView v = (RecentItemView)
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cid_item_recent, parent, false);
        return new RecentContactsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecentContactsViewHolder recentContactsViewHolder = (RecentContactsViewHolder) holder;

        // Adapter positions map directly to items; getItemCount returns items.size().
        if (hasHeader()) {
            recentContactsViewHolder.recentItemView.setRecentCallerLogItem(items
                    .get(position));
        } else {
            recentContactsViewHolder.recentItemView.setRecentCallerLogItem(items
                    .get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * True if either settings key "0" or "1" is enabled; it adds one to the first header position
     * in getDayHeaderPositions.
     */
    public boolean hasHeader() {
        return ScidApp.instance().dataManager().settings().isEnabled("0") || ScidApp
                .instance().dataManager().settings().isEnabled("1");
    }

    public Map<Integer, List<CallerLogItem>> groupByDay() {

        itemsByDay = new TreeMap<Integer, List<CallerLogItem>>();

        Calendar cal = Calendar.getInstance();
        LocalDate now = new LocalDate(cal);

        for (int i = 0; i < items.size(); i++) {
            CallerLogItem item = items.get(i);
            LocalDate logTs = new LocalDate(item.entry.getTimestamp());
            Days days = Days.a(logTs, now);

            // The bucket key is the value from days.c(), clamped below so that every larger value
            // shares key 5.
            int numDays = days.c();

            // logs older than 5 days are grouped together
            if (numDays > 5) {
                numDays = 5;
            }

            List<CallerLogItem> dayLog;
            // Each key's list keeps the items in their order in items.
            if (itemsByDay.get(numDays) == null) {
                dayLog = new ArrayList<CallerLogItem>();

            } else {
                dayLog = itemsByDay.get(numDays);
            }
            dayLog.add(item);
            itemsByDay.put(numDays, dayLog);
        }

        return itemsByDay;

    }

    /*
    returns header positions that have header View
     */
    public List<Integer> getDayHeaderPositions() {
        List<Integer> headerPos = new ArrayList<Integer>();
        Map<Integer, List<CallerLogItem>> entriesByDay = groupByDay();

        // Example: with hasHeader true and buckets 0, 1 and 5 holding 3, 2 and 4 items, the
        // positions are 2, 5 and 7.
        int pos = 1;
        if (hasHeader() == true) {
            pos++;
        }
        // TreeMap key order is ascending, which keeps these positions aligned with the titles from
        // getDayTitles.
        List<Integer> pklist = new ArrayList<Integer>(entriesByDay.keySet());

        for (int i = 0; i < pklist.size(); i++) {
            int day = pklist.get(i);
            // this is the position of header
            headerPos.add(pos);
            // increment the pos with the number of entries in each day block
            pos = pos + entriesByDay.get(day).size();
        }

        return headerPos;
    }

    public List<String> getDayTitles() {

        List<String> itemTitles = new ArrayList<String>();
        Map<Integer, List<CallerLogItem>> entriesByDay = groupByDay();
        List<Integer> pklist = new ArrayList<Integer>(entriesByDay.keySet());
        Calendar cal = Calendar.getInstance();
        LocalDate today = new LocalDate(cal);

        for (int i = 0; i < pklist.size(); i++) {
            int day = pklist.get(i);

            // Keys 0 and 1 use fixed string resources, and keys 2 to 4 use a call chain on today's
            // date with the key as its argument.
            if (day == logDay.TODAY.dayOffset) {
                itemTitles.add(context.getResources().getString(R.string.today));
            } else if (day == logDay.YESTERDAY.dayOffset) {
                itemTitles.add(context.getResources().getString(R.string.Yesterday));
            } else if (day == logDay.TWO_DAYS_AGO.dayOffset) {

                itemTitles.add(today.b(2).e().g());
            } else if (day == logDay.THREE_DAYS_AGO.dayOffset) {

                itemTitles.add(today.b(3).e().g());
            } else if (day == logDay.FOUR_DAYS_AGO.dayOffset) {

                itemTitles.add(today.b(4).e().g());
            } else {
                // Key 5, the clamped bucket, and any key not matched above get the "older" title.
                itemTitles.add(context.getResources().getString(R.string.older));
            }

        }

        return itemTitles;
    }

    public enum logDay {
        TODAY(0),
        YESTERDAY(1),
        TWO_DAYS_AGO(2),
        THREE_DAYS_AGO(3),
        FOUR_DAYS_AGO(4);
        
        int dayOffset;
        
        logDay(int offset){
            dayOffset = offset;
        }
    }

    /**
     * Returns an empty string when there are no items, since getDayTitles then returns an empty
     * list.
     */
    public String getFirstDayTitle() {

        List<String> titles = getDayTitles();
        if (titles != null && (titles.size() > 0)) {
            return titles.get(0);

        }
        return "";

    }

    public class RecentContactsViewHolder extends RecyclerView.ViewHolder {
        public RecentItemView recentItemView;

        final RecentContactsAdapter adapter;

        RecentContactsViewHolder(RecentItemView recentItemView) {
            super(recentItemView);

            this.adapter = RecentContactsAdapter.this;

            this.recentItemView = recentItemView;
            // The listeners are read at construction, so holders created before a non-empty
            // setItems keep the earlier (possibly null) listeners.
            this.recentItemView.setOnClickListener(adapter.clickListener);
            this.recentItemView.setOnLongClickListener(adapter.longClickListener);
        }
    }
}
