/*
 * Holds the views of the user-reports card: a section title, a progress bar and a list of spam
 * report categories. ButterKnife fills all three in the constructor.
 */
package com.quavidex.stingray.ui.contactdetails.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.webascender.callerid.R;

public class UserReportsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.section_text)
    public TextView sectionText;

    @BindView(R.id.pb_user_report)
    public ProgressBar progressBar;

    @BindView(R.id.spam_report_list)
    public RecyclerView spamCategoryList;

    /**
     * Binding runs during construction, so every field is set before the holder is returned.
     */
    public UserReportsViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
