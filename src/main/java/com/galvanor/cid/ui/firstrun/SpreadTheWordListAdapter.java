/*
 * Adapts CallerLogItem rows to checkbox views and tracks each row's checked state in a map keyed
 * by item. updateFrequentData replaces the rows and marks each one checked. getView binds the
 * name, photo and check state and records toggles in the map. The activity reads that map through
 * getLogItemStatus when Continue is pressed.
 */
package com.galvanor.cid.ui.firstrun;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.galvanor.cid.ui.utils.circularImage.CircularImageView;
import com.galvanor.scid.R;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.SlimCidEntity;
import com.galvanor.scid.data.msglog.CallerLogItem;
import com.galvanor.scid.data.msglog.CallerLogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SpreadTheWordListAdapter extends ArrayAdapter<CallerLogItem> {
    private static final String TAG = SpreadTheWordListAdapter.class.getSimpleName();
    /**
     * Items missing from the map count as checked in getView; because it is a HashMap, equal items
     * share one state.
     */
    private Map<CallerLogItem, Boolean> _logItemsChecked = new HashMap<>();
    private ArrayList<Pair<Integer,Integer>> mIndexes;

    public SpreadTheWordListAdapter(Context ctx) {
        // Uses resource 0 because getView inflates its own row layout.
        super(ctx, 0);
    }

    public void updateFrequentData(CallerLogs frequents) {
        clear();
        addAll(frequents.items());
        // Every new row starts checked, and earlier toggles are discarded.
        _logItemsChecked.clear();
        for (CallerLogItem item : frequents.items()) {
            _logItemsChecked.put(item, true);
        }
    }

    public Map<CallerLogItem,Boolean> getLogItemStatus() {
        // Returns the adapter's own map, so later toggles show in it.
        return _logItemsChecked;
    }

    @Override
    public boolean isEnabled(int position) {
        // List items are not clickable as rows; the CheckedTextView handles its own clicks.
        return false;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LinearLayout spreadTheWordItem;
        // Reuses a recycled row when the list offers one.
        if (view == null) {
            spreadTheWordItem = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.cid_spread_the_word_item, parent, false);
        } else {
            spreadTheWordItem = (LinearLayout) view;
        }
        CallerLogItem logItem = getItem(position);
        boolean isChecked = true;
        if (_logItemsChecked.containsKey(logItem)) {
            isChecked = _logItemsChecked.get(logItem);
        }
        CheckedTextView contactTextField = ((CheckedTextView) spreadTheWordItem.findViewById(R.id.chtIncludeForContacts));
        contactTextField.setChecked(isChecked);
        // Each bind sets a new listener, so a recycled row toggles the item at its current
        // position.
        contactTextField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckedTextView tcv = (CheckedTextView)v;
                // Toggles first, then stores the new state; a checked box becomes false in the
                // map.
                tcv.toggle();
                CallerLogItem logItem = getItem(position);
                _logItemsChecked.put(logItem, tcv.isChecked());
            }
        });
        SlimCidEntity slimCidEntity = logItem.getSlimScid();
        contactTextField.setText(slimCidEntity.name);

        CircularImageView imageView = (CircularImageView)spreadTheWordItem.findViewById(R.id.spread_the_word_list_img);
        // Passes the no-photo resource and the initials along with the parsed photo URI.
        imageView.setUri(Uri.parse(slimCidEntity.photoUrl), ((ScidApp)getContext().getApplicationContext()).dm().noPhotoResId(), slimCidEntity.initials);
        return spreadTheWordItem;
    }
}
