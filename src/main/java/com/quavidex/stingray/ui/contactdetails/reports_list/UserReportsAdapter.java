/*
 * Binds a list of spam report items into comment rows. Each row shows a fixed comment icon, the
 * report description and a short date of month plus day-of-month built from the report timestamp.
 */
package com.quavidex.stingray.ui.contactdetails.reports_list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.stingray.model.SpamReportItem;
import com.quavidex.stingray.ui.contactdetails.viewholder.CommentsViewHolder;
import com.webascender.callerid.R;

import java.util.List;

import org.joda.time.DateTime;

public class UserReportsAdapter extends RecyclerView.Adapter<CommentsViewHolder> {

    /**
     * Set through setReports and read by getItemCount, so it must be set before the adapter is
     * attached to a RecyclerView. The list is held by reference, not copied.
     */
    private List<SpamReportItem> reports;

    @Override
    public void onBindViewHolder(@NonNull CommentsViewHolder holder, int position) {
        holder.imageView.setImageResource(R.drawable.ic_table_comment);
        holder.commentTv.setText(reports.get(position).getDescription());
        // The timestamp is converted with Joda's DateTime in the default time zone. A report on 5
        // March prints the short month text followed by 5, such as "Mar 5" in an English locale.
        DateTime time = new DateTime(reports.get(position).getTimestamp());
        holder.dateTv.setText(time.monthOfYear().getAsShortText() + " " + time.dayOfMonth().getAsText());
    }

    @NonNull
    @Override
    public CommentsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spam_comment_item, parent, false);
        return new CommentsViewHolder(view);
    }

    public void setReports(List<SpamReportItem> reports) {
        // No change notification is sent here, so a list that is already attached won't redraw
        // until the adapter is notified.
        this.reports = reports;
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }
}
