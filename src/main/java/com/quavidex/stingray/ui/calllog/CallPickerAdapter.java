/*
 * Shows a list of phone numbers, each with its type label, and places a call when a row is tapped.
 * setPhoneTypes splits the map into two lists of numbers and types that line up by row position.
 * getItemCount reads that map, so setPhoneTypes must run before the adapter is attached. A tap
 * logs an analytics event with the parameters given to setAnalyticsParams, dials the number for
 * that row and then tells the listener, so setListener must be called before any row can be
 * clicked.
 */
package com.quavidex.stingray.ui.calllog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.model.PhoneType;
import com.quavidex.stingray.ui.calllog.viewholder.CallPickerItemViewHolder;
import com.quavidex.stingray.util.ContactActions;
import com.quavidex.stingray.util.PhoneNumberFormatter2;
import com.quavidex.stingray.util.analytics.Parameters;
import com.webascender.callerid.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CallPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Map<String, PhoneType> phoneTypes;

    private List<String> phoneNumbers;

    private List<PhoneType> phoneTypeList;

    private final Context context;

    private CallListener listener;

    private Parameters analyticsParams;

    private final AnalyticsTracker analyticsManager;

    public CallPickerAdapter(Context context, AnalyticsTracker analyticsManager) {
        this.context = context;
        this.analyticsManager = analyticsManager;
    }

    /**
     * Runs in this order: log the event, start the call for the row's number, then notify the
     * listener.
     */
    private void onCallClick(final int pos, View view) {
        analyticsManager.logEventWithParameters("make_call", analyticsParams);
        ContactActions.callNumber(context, phoneNumbers.get(pos));
        listener.onCallPlaced();
    }

    public void setAnalyticsParams(Parameters analyticsParams) {
        this.analyticsParams = analyticsParams;
    }

    @Override
    public int getItemCount() {
        return phoneTypes.size();
    }

    public void setListener(CallListener listener) {
        this.listener = listener;
    }

    public void setPhoneTypes(Map<String, PhoneType> phoneTypes) {
        this.phoneTypes = phoneTypes;
        // Both lists are built from the same map in one step, so index i of phoneNumbers and
        // phoneTypeList describe the same row.
        phoneNumbers = new ArrayList<>(this.phoneTypes.keySet());
        phoneTypeList = new ArrayList<>(this.phoneTypes.values());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CallPickerItemViewHolder callPickerHolder = (CallPickerItemViewHolder) holder;
        callPickerHolder.phoneNumberTv.setText(PhoneNumberFormatter2.format(phoneNumbers.get(position)));
        String phoneType = phoneTypeList.get(position).toString();
        // Keeps the first character and lowercases the rest, so "MOBILE" is shown as "Mobile".
        // Names shorter than two characters are shown unchanged.
        if (phoneType.length() >= 2) {
            callPickerHolder.phoneTypeTv.setText(phoneType.charAt(0)
                    + phoneType.substring(1).toLowerCase());
        } else {
            callPickerHolder.phoneTypeTv.setText(phoneType);
        }
        // The click handler keeps the position passed to this bind call and uses it as the index
        // into phoneNumbers.
        callPickerHolder.callPickerLayout.setOnClickListener(view -> onCallClick(position, view));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holderView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.call_picker, parent, false);
        return new CallPickerItemViewHolder(holderView);
    }

    /**
     * Called after a call has been started from a row.
     */
    public interface CallListener {
        void onCallPlaced();
    }
}
