/*
 * Turns one call-log entry into the texts and icon of a row. bind branches on the call state.
 * Plain incoming and outgoing entries pass to a call or text helper. Missed, declined and blocked
 * entries are set inline. The timestamp is then formatted into the time and date fields. The date
 * field shows a relative label unless the relative formatter returns the "older" string.
 */
package com.quavidex.stingray.ui.contactdetails.section;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.model.CallState;
import com.quavidex.stingray.util.JsonUtils;
import com.quavidex.stingray.util.UiUtils;
import com.webascender.callerid.R;

/**
 * Fills one recent-activity row from a CallLogItem. Views are bound once in the constructor, so
 * bind can be called again to reuse the row for another entry.
 */
public class RecentActivityItemView {
    @BindView(R.id.recent_item_title)
    TextView title;

    @BindView(R.id.recent_item_subtitle)
    TextView subtitle;

    @BindView(R.id.recent_item_time)
    TextView timeInfo;

    @BindView(R.id.recent_item_date)
    TextView dateInfo;

    @BindView(R.id.icon_iv)
    ImageView icon;

    private final View rootView;

    public RecentActivityItemView(View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
    }

    /**
     * A zero duration means the call never connected, so an incoming call reads "missed" and an
     * outgoing one "canceled". For example, an outgoing call with duration 0 shows "canceled",
     * while duration 95 shows the formatted duration.
     */
    private void showCallInfo(boolean isIncoming, int duration) {
        title.setText(rootView.getContext().getString(isIncoming ? R.string.incoming_call : R.string.outgoing_call));
        if (duration == 0) {
            subtitle.setText(rootView.getContext().getString(isIncoming ? R.string.missed : R.string.canceled));
        } else {
            subtitle.setText(JsonUtils.formatCallDuration(rootView.getResources(), duration, false));
        }
        // The subtitle is made visible again because text and blocked rows hide it, and a reused
        // row may have been one of those.
        subtitle.setVisibility(View.VISIBLE);
    }

    private void showTextInfo(boolean isIncoming) {
        title.setText(rootView.getContext().getString(isIncoming ? R.string.received_text : R.string.sent_text));
        subtitle.setVisibility(View.GONE);
    }

    /**
     * A null entry fails here with IllegalArgumentException before any view is touched.
     */
    public void bind(CallLogItem logEntry) {
        com.google.common.base.Preconditions.checkArgument(logEntry != null);

        switch (logEntry.getCallState()) {
            case INCOMING:
            case OUTGOING:
                // Only INCOMING and OUTGOING reach this case, so this flag separates just those
                // two. It picks the texts and also the arrow icon.
                boolean isIncoming = logEntry.getCallState() == CallState.INCOMING;
                if (logEntry.isSms()) {
                    showTextInfo(isIncoming);
                } else {
                    showCallInfo(isIncoming, logEntry.getDuration());
                }
                icon.setImageResource(isIncoming ? R.drawable.ic_call_received_24 : R.drawable.ic_call_made_24);
                break;

            // Missed and declined entries always use the received icon and the incoming-call
            // title. Only the subtitle tells them apart.
            case MISSED:
            case DECLINED:
                icon.setImageResource(R.drawable.ic_call_received_24);
                title.setText(rootView.getContext().getString(R.string.incoming_call));
                subtitle.setText(logEntry.getCallState() == CallState.MISSED ? rootView.getContext().getString(R.string.missed) :
                        rootView.getContext().getString(R.string.declined));
                subtitle.setVisibility(View.VISIBLE);
                break;

            case BLOCKED:
                icon.setImageResource(R.drawable.ic_block_24);
                title.setText(rootView.getContext().getString(R.string.blocked_call));
                subtitle.setVisibility(View.GONE);
                break;

            // Any call state not listed above is rejected rather than left with stale text from an
            // earlier row.
            default:
                throw new IllegalArgumentException("Invalid Call State:" + logEntry.getCallState());
        }

        // Both the full date and the relative label are computed up front, though each branch
        // below shows only one of them in the date field.
        long timestamp = logEntry.getTimestamp();
        String fullDate = JsonUtils.formatDate(timestamp);
        String relativeDate = UiUtils.formatCallDate(rootView.getContext(), timestamp);
        // Entries beyond the relative range show other formatted values in both fields
        if (relativeDate.equals(rootView.getContext().getString(R.string.older))) {
            String time = JsonUtils.formatTime(timestamp);
            timeInfo.setText(time);
            dateInfo.setText(fullDate);
        } else {
            // The time field is filled the same way in both branches; only the date field changes.
            timeInfo.setText(JsonUtils.formatTime(timestamp));
            dateInfo.setText(relativeDate);
        }
    }
}
