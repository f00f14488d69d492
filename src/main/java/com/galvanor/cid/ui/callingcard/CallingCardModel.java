/*
 * Holds the data for one row of the calling card list, including the view type the list adapter
 * uses for the row. The constructor builds a nested adapter only for types 1 and 4. Other types
 * use the title, log items, click listeners and optional action set afterwards.
 */
package com.galvanor.cid.ui.callingcard;

import android.content.Context;
import android.view.View;

import com.galvanor.cid.ui.common.ListAction.ACTION_TYPE;
import com.galvanor.cid.ui.common.RecyclerBaseAdapter;
import com.galvanor.scid.data.LogItem;

import java.util.ArrayList;
import java.util.List;

public class CallingCardModel {

    private int viewType;
    /**
     * Null for every view type except 1 and 4.
     */
    private RecyclerBaseAdapter subAdapter;

    //recent activity
    private String title;
    /**
     * Null until the first addLogItem, so getLogItems returns null for a row with no items.
     */
    private ArrayList<LogItem> logItems;
    private View.OnClickListener itemClickListener;

    //action modules
    private boolean hasAction;
    private View.OnClickListener actionClickListener;
    private String actionText;
    private ACTION_TYPE actionType;
    /**
     * Color resource id for the action text; 0 until setAction is called.
     */
    private int actionColorRes;

    public CallingCardModel(int viewType, Context context) {
        this.viewType = viewType;
        hasAction = false;
        if (viewType == 1) { // contact info
            subAdapter = new ContactInfoViewAdapter(context);
        } else if(viewType == 4) { // spam report
            subAdapter = new SpamReportViewAdapter(context);
        }

    }

    public int getViewType(){
        return viewType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    public void addLogItem(LogItem item) {
        if (logItems == null) {
            logItems = new ArrayList<>();
        }
        logItems.add(item);
    }

    /**
     * The only place hasAction becomes true, and all four action fields are set together.
     */
    public void setAction(String actionText, View.OnClickListener listener, ACTION_TYPE type, int colorRes) {
        hasAction = true;
        actionClickListener = listener;
        this.actionText = actionText;
        actionType = type;
        actionColorRes = colorRes;
    }

    public List<LogItem> getLogItems() {
        return logItems;
    }

    public LogItem getLogItem(int index) {
        // Throws if no item was added or the index is past the items added.
        return logItems.get(index);
    }

    public View.OnClickListener getItemClickListener() {
        return itemClickListener;
    }

    public RecyclerBaseAdapter getSubAdapter() {
        return subAdapter;
    }

    public boolean hasAction() {
        return hasAction;
    }

    public View.OnClickListener getActionClickListener() {
        return actionClickListener;
    }

    public ACTION_TYPE getActionType() {
        return actionType;
    }

    public String getActionText() {
        return actionText;
    }

    public int getActionColorRes() {
        return actionColorRes;
    }
}
