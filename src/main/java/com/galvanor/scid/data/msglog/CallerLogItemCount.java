package com.galvanor.scid.data.msglog;

/** A caller's row of the recent list with how many times it repeats within its day. */
public class CallerLogItemCount {
    private final CallerLogItem item;
    private int count;

    public CallerLogItemCount(CallerLogItem item, int count) {
        this.item = item;
        this.count = count;
    }

    public void increment() {
        count++;
    }

    public int getCount() {
        return count;
    }

    public CallerLogItem getItem() {
        return item;
    }
}
