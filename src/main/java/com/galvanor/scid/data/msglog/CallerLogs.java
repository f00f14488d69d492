package com.galvanor.scid.data.msglog;

import com.galvanor.scid.data.loadable.LoadableItem;

import java.util.ArrayList;

/** The caller log in one order, loaded in the background by DataManager. */
public class CallerLogs extends LoadableItem {
    private final CallerLogItem.Factory.CallersOrder order;
    private ArrayList<CallerLogItem> items = new ArrayList<>();

    public CallerLogs(CallerLogItem.Factory.CallersOrder order) {
        this.order = order;
    }

    public ArrayList<CallerLogItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<CallerLogItem> items) {
        this.items = items;
    }

    public CallerLogItem.Factory.CallersOrder getOrder() {
        return order;
    }

    public boolean matchesOrder(CallerLogItem.Factory.CallersOrder order) {
        return this.order == order;
    }

    public CallerLogs(CallerLogItem.Factory.CallersOrder order, int limit) {
        this(order);
    }

    public ArrayList<CallerLogItem> items() {
        return items;
    }
}
