/*
 * Feeds a RecyclerView one row per DetailSection, drawing on a DetailSectionFactory. setDetails
 * stores the call log item, display type, sections and activity that every later create and bind
 * uses. For each row, the section's ordinal becomes the view type, and that view type is turned
 * back into a DetailSection before the factory is asked for the section that builds or fills the
 * holder.
 */
package com.quavidex.stingray.ui.contactdetails;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.ui.contactdetails.section.DetailSectionFactory;

public class ContactDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final DetailSectionFactory sectionFactory;
    private CallLogItem callLogItem;
    private DetailDisplayType displayType;
    private DetailSection[] sections;
    private Activity activity;

    public ContactDetailAdapter(DetailSectionFactory sectionFactory) {
        this.sectionFactory = sectionFactory;
    }

    /**
     * Only stores state; no notify call is made here, so rows already on screen keep their old
     * content until the adapter is refreshed.
     */
    public void setDetails(CallLogItem callLogItem, DetailDisplayType type, DetailSection[] sections, Activity activity) {
        this.callLogItem = callLogItem;
        this.displayType = type;
        this.sections = sections;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Before setDetails runs, sections is null, so the list shows zero rows instead of
        // failing.
        return (this.sections != null) ? this.sections.length : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The section's ordinal is the view type, so the same section kind reuses holders of its
        // own kind; for example, RECENT_ACTIVITY gives view type 1.
        return sections[position].ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's view type is decoded back through DetailSection.values(), so view type 1
        // maps to RECENT_ACTIVITY again, and that section binds the stored item and display type.
        sectionFactory.selectSection(DetailSection.values()[holder.getItemViewType()], this.activity).bindViewHolder(holder, this.callLogItem, this.displayType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int type = viewType;
        // The same ordinal lookup as in binding, so the section that creates a holder is the same
        // kind as the one that later binds it.
        return sectionFactory.selectSection(DetailSection.values()[type], this.activity).createViewHolder(parent);
    }
}
