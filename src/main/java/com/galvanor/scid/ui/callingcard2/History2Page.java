/*
 * Shows a calling card's activity log as a list and turns taps on its rows into actions. showCard
 * takes the card's log items and either groups them under date header entries or substitutes a
 * single placeholder entry when there are none, then installs a RecentActivityAdapter that reads
 * the logItems field back from this page. Click handling maps list positions to that same list and
 * skips headers and the placeholder. Taps on calls and texts each log a tracking event and then
 * dial, open the blocked-text screen or start a text. bindViews must run before showCard, because
 * showCard sets the adapter on listView.
 */
package com.galvanor.scid.ui.callingcard2;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.webascender.callerid.R;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.CallingCard;
import com.galvanor.scid.data.LogItem;
import com.galvanor.scid.data.model.LogHistory;
import com.galvanor.scid.ui.ScidLinearLayout;
import com.galvanor.scid.ui.blocking.BlockedTextMessages;
import com.galvanor.scid.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class History2Page extends ScidLinearLayout {
    ListView listView;
    /**
     * Shared with the adapter, which reads it on every call, so after header views are subtracted
     * a list position is an index into this list.
     */
    List logItems;
    /**
     * Kept so the blocked-text intent can read the card's contact id.
     */
    CallingCard callingCard;

    public History2Page(Context context) {
        super(context);
    }

    public History2Page(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void onShow() {

    }

    @Override
    protected final void onHide() {

    }

    @Override
    protected final void bindViews() {
        listView = (ListView)findViewById(R.id.list);
        listView.setCacheColorHint(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View v, int position, long id) {
                // ListView header views take the first positions, so subtracting them gives an
                // index into logItems; with one header, tapping position 3 reads index 2, and
                // tapping the header gives -1 and returns.
                position -= listView.getHeaderViewsCount();
                if (position < 0) {
                    return;
                }

                LogItem logItem = (LogItem)logItems.get(position);
                // -10 marks a date section header and -11 the no-activity row; neither is clickable
                if (logItem.type == -10 || logItem.type == -11) {
                    return;
                }

                // Blocked calls are dialed like normal calls; any entry that is neither a call nor
                // a blocked text is treated as a text.
                if (logItem.isCall() || logItem.isBlockedCall()) {
                    app().tracker.trackEvent("ui_contact_card.activity", "call", "tap");
                    ScidApp.getInstance().phoneActions().call(logItem.phoneNumber);
                } else if (logItem.isBlockedText()) {
                    app().tracker.trackEvent("ui_contact_card.activity", "blocked_text", "tap");
                    // Uses callingCard as set by showCard, so a tap can only reach here after a
                    // card has been shown.
                    Intent intent = BlockedTextMessages.createIntent(getContext(), logItem.phoneNumber, callingCard.getScidEntity().contactId);
                    getContext().startActivity(intent);
                } else {
                    app().tracker.trackEvent("ui_contact_card.activity", "text", "tap");
                    ScidApp.getInstance().phoneActions().sendText(logItem.phoneNumber);
                }
            }
        });
    }

    public final void showCard(CallingCard card) {

        // A null or not-yet-loaded card leaves the current list and adapter as they are.
        if (card != null && card.isLoaded()) {
            this.callingCard = card;

            logItems = card.logHistory.items;
            // A non-empty list is rebuilt into a new list, so the items added are never written
            // into the card's own list.
            if (logItems != null && !logItems.isEmpty()) {
                buildLogItems(card.logHistory);
            } else {
                logItems = new ArrayList<LogItem>(1);
                LogItem logItem = new LogItem();
                logItem.title = resourceHelper().getString(R.string.no_log_activity);
                // -11 marks the "no activity" placeholder entry
                logItem.type = -11;
                logItems.add(logItem);
            }

            // A fresh adapter per card; it holds this page, not a copy of the items.
            RecentActivityAdapter logAdapter = new RecentActivityAdapter(this, getContext());
            listView.setAdapter(logAdapter);
        }
    }

    // Inserts a date section header before each run of items sharing the same date
    private void buildLogItems(LogHistory logHistory) {
        // Replaces logItems outright; 32 is only the starting capacity.
        logItems = new ArrayList<LogItem>(32);

        String lastHeader = "";
        for (LogItem logItem : (ArrayList<LogItem>) logHistory.items) {
            String dateStr = AppUtil.formatDate(getContext(), logItem.getTimestamp(), true, false);

            // Only neighbouring items are compared, so one header per run depends on items
            // arriving grouped by date; dates Mon, Mon, Tue give header Mon, item, item, header
            // Tue, item, while Mon, Tue, Mon would repeat the Mon header.
            if (!lastHeader.equalsIgnoreCase(dateStr)) {
                LogItem sectionHeaderItem = new LogItem();
                sectionHeaderItem.title = dateStr;
                sectionHeaderItem.type = -10;
                logItems.add(sectionHeaderItem);
                lastHeader = dateStr;
            }

            logItems.add(logItem);
        }
    }
}
