/*
 * Shows one log entry row. attach looks up the child views and applies the UI manager's typeface
 * to the time and duration views, so it must run before bindItem fills them from a LogItem. Only
 * calls that were not missed get a duration. A zero duration reads as declined for incoming calls
 * and not answered for outgoing ones, and any other value is shown in its largest whole unit. The
 * separator is shown or hidden together with the duration.
 */
package com.galvanor.scid.ui.callingcard2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.webascender.callerid.R;
import com.galvanor.scid.data.LogItem;
import com.galvanor.scid.ui.ScidRelativeLayout;

public class RecentHistory2ItemView extends ScidRelativeLayout {

    private ImageView typeIcon;
    private TextView timeView;
    private TextView phoneTypeView;
    private TextView durationView;

    private View separatorView;

    public RecentHistory2ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void attach() {
        timeView = (TextView)findViewById(R.id.recent_history_item_time);
        timeView.setTypeface(uiManager().getTypeface(getContext()));

        phoneTypeView = (TextView)findViewById(R.id.recent_history_item_phone_type);
        typeIcon = (ImageView)findViewById(R.id.recent_history_item_type);
        durationView = (TextView)findViewById(R.id.recent_history_item_duration);
        durationView.setTypeface(uiManager().getTypeface(getContext()));

        separatorView = findViewById(R.id.recent_history_separator);
    }

    protected final void onAttached() {

    }

    protected final void onDetached() {

    }

    /**
     * A null item leaves the views holding whatever they last showed.
     */
    public final void bindItem(LogItem logItem) {
        if (logItem != null) {
            timeView.setText(uiManager().formatTime(logItem.getTimestamp()));
            phoneTypeView.setText(logItem.getLogPhoneType().toUpperCase());
            typeIcon.setImageResource(logItem.getIconResourceId());

            String duration = null;
            // Missed calls, texts and other entries leave duration null, which hides both the
            // duration and the separator.
            if ((logItem.isCall() && !logItem.isMissed())) {
                if (logItem.isIncoming()) {
                    if (logItem.duration == 0) {
                        duration = resourceHelper().getString(R.string.duration_declined);
                    } else {
                        duration = formatDuration((int) logItem.duration);
                    }
                } else {
                    if (logItem.duration == 0) {
                        duration = resourceHelper().getString(R.string.duration_not_answered);
                    } else {
                        duration = formatDuration((int) logItem.duration);
                    }
                }
            }

            // The separator and duration are toggled together, so the separator never shows
            // without a duration beside it.
            if (duration != null) {
                durationView.setText(duration.toUpperCase());
                uiManager().setVisible(separatorView, true);
                uiManager().setVisible(durationView, true);
            } else {
                uiManager().setVisible(durationView, false);
                uiManager().setVisible(separatorView, false);
            }
        }

    }

    /**
     * Takes seconds and steps up through minutes, hours and days, truncating at each integer
     * division; 3725 becomes 62 minutes and then 1 hour, so the extra minutes are dropped, and
     * 90000 becomes 1500, then 25, then 1 day.
     */
    private String formatDuration(int duration) {
        if (duration < 60) {
            return resourceHelper().getQuantityString(duration, R.plurals.stats_secs);
        }

        duration /= 60;
        if (duration < 60) {
            return resourceHelper().getQuantityString(duration, R.plurals.stats_mins);
        }

        duration /= 60;
        if (duration < 24) {
            return resourceHelper().getQuantityString(duration, R.plurals.stats_hours);
        }

        // Days is the largest unit, so any count of 24 hours or more ends here with no upper
        // bound.
        duration /= 24;
        return resourceHelper().getQuantityString(duration, R.plurals.stats_days);

    }

}
