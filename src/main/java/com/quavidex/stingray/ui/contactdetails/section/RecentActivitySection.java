/*
 * Fills the recent-activity card on a contact's details screen with that contact's call log. For
 * PRIVATE display, bindViewHolder shows the given item directly. Otherwise it asks the call log
 * manager for entries matching the contact's numbers and the current user, then rebuilds the
 * list's section adapter. bindRecentActivity shows at most two rows in the shared row adapter,
 * plus a view-all entry when more exist. Tapping view-all logs the action and opens a separate
 * screen for the same numbers. The single RecentActivityAdapter instance is reused by every bind,
 * so each bind's rows replace the previous ones.
 */
package com.quavidex.stingray.ui.contactdetails.section;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.quavidex.stingray.manager.AccountManager;
import com.quavidex.stingray.manager.CallLogManager2;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.ui.common.SinglePanelFragmentActivity;
import com.quavidex.stingray.ui.common.error.ErrorHandlingHelper;
import com.quavidex.stingray.ui.contactdetails.CallerProfileTracker;
import com.quavidex.stingray.ui.contactdetails.DetailDisplayType;
import com.quavidex.stingray.ui.contactdetails.recentactivity.RecentActivitiesFragment;
import com.quavidex.stingray.ui.contactdetails.viewholder.RecentActivityViewHolder;
import com.quavidex.stingray.util.RxEventBus;
import com.quavidex.stingray.util.UiUtils;
import com.quavidex.stingray.util.ViewUtils;
import com.webascender.callerid.R;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel.EventTransformer;

import events.ErrorEvent;

import kotlin.Unit;

import app.recyclerview.SectionAdapter;
import app.recyclerview.SectionDecoration;
import app.calllog2.RecentActivityAdapter;

public class RecentActivitySection implements ContactDetailsSection {
    private final Context context;
    private final CallLogManager2 callLogManager;
    private final ErrorHandlingHelper errorHandler;
    /**
     * Used here only to post an ErrorEvent when loading the call log fails.
     */
    private final RxEventBus crashReporter;
    private final CallerProfileTracker detailsCallback;
    /**
     * Single row adapter reused across binds; setupAdapter wraps it in a fresh SectionAdapter each
     * time.
     */
    private final RecentActivityAdapter adapter;
    private final AccountManager accountManager;

    public RecentActivitySection(
            Context context,
            CallLogManager2 callLogManager,
            ErrorHandlingHelper errorHandler,
            RxEventBus crashReporter,
            CallerProfileTracker detailsCallback,
            RecentActivityAdapter adapter,
            AccountManager manager
    ) {
        this.context = context;
        this.callLogManager = callLogManager;
        this.errorHandler = errorHandler;
        this.crashReporter = crashReporter;
        this.detailsCallback = detailsCallback;
        this.adapter = adapter;
        accountManager = manager;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_detail_recent_activity, parent, false);
        return new RecentActivityViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, CallLogItem callLogItem, DetailDisplayType displayType) {
        RecentActivityViewHolder activityHolder = (RecentActivityViewHolder) holder;

        if (displayType == DetailDisplayType.PRIVATE) {
            bindRecentActivity(activityHolder, Lists.newArrayList(new CallLogItem[]{callLogItem}));
        } else {
            loadCallLog(callLogItem, activityHolder);
        }
        // Runs in both branches. If the fetch completes later, the shared row adapter is already
        // attached here, and its notifyDataSetChanged call in bindRecentActivity refreshes the
        // list.
        setupAdapter(activityHolder);
    }

    private void loadCallLog(CallLogItem caller, final RecentActivityViewHolder holder) {

        // If the contact's phone-type map has more than one entry, every key is queried; with one
        // entry or none, only the item's own phone is used. For example, a map with numbers A and
        // B queries both, while a map holding only A queries the item's phone.
        List<String> phones = caller.getIdentityData().getPhoneTypeMap().size() > 1
                ? Lists.newArrayList(caller.getIdentityData().getPhoneTypeMap().keySet())
                : Lists.newArrayList(new String[]{caller.getPhone()});

        // Failures go to onCallLogError instead of propagating, so a failed load hides the card
        // rather than crashing the screen.
        callLogManager
                .getCallLogsForNumbers(phones, 3, accountManager.getUserId())
                .compose(new EventTransformer<>())
                .subscribe(response -> onCallLogLoaded(holder, response),
                        error -> onCallLogError(holder, error));
    }

    private void onCallLogLoaded(RecentActivityViewHolder holder, List<CallLogItem> callLogItems) {
        bindRecentActivity(holder, callLogItems);
    }

    /**
     * Hides the whole item view; a later successful bindRecentActivity makes it visible again.
     */
    private void onCallLogError(RecentActivityViewHolder holder, Throwable error) {
        holder.itemView.setVisibility(View.GONE);
        errorHandler.logError(error);
        crashReporter.post(new ErrorEvent(RecentActivitySection.class, "Failed to get a call log data", error));
    }

    /**
     * Returns Unit so it can serve as the adapter's view-all listener. It picks the phones the
     * same way loadCallLog does, but from the first loaded item. The list is not empty here,
     * because bindRecentActivity returns before setting the listener when the list is empty.
     */
    private Unit openRecentActivities(
            List<CallLogItem> callLogItems,
            final RecentActivityViewHolder holder
    ) {
        detailsCallback.logViewCommunicationActivity();
        if (callLogItems.get(0).getIdentityData().getPhoneTypeMap().size() > 1) {
            startRecentActivity(holder.itemView.getContext(), Lists.newArrayList(callLogItems.get(0).getIdentityData().getPhoneTypeMap().keySet()));
        } else {
            startRecentActivity(holder.itemView.getContext(), Lists.newArrayList(new String[]{callLogItems.get(0).getPhone()}));
        }

        return Unit.INSTANCE;
    }

    /**
     * Builds a new SectionAdapter with one header at position 0, titled and subtitled from the
     * recent activity strings, wrapping the shared row adapter.
     */
    private void setupAdapter(RecentActivityViewHolder holder) {
        List<SectionAdapter.Section> sections = new ArrayList<>();
        sections.add(new SectionAdapter.Section(0, context.getString(R.string.recent_activity), null, context.getString(R.string.recent_activity_verified_subtitle)));
        SectionAdapter adapter =
                new SectionAdapter<>(context, R.color.white, R.layout.detail_section,
                        R.id.section_text, this.adapter, R.id.section_subtext);
        adapter.setSections(sections);
        holder.recentActivityList.setLayoutManager(new LinearLayoutManager(context));
        holder.recentActivityList.setNestedScrollingEnabled(false);
        SectionDecoration decoration = UiUtils.createDivider(context, adapter);
        decoration.setEnabled(true);
        // Removes the earlier divider so that rebinding a recycled holder does not stack
        // decorations. Only the decoration at index 0 is removed.
        if (holder.recentActivityList.getItemDecorationCount() > 0) {
            holder.recentActivityList.removeItemDecorationAt(0);
        }
        ViewUtils.addDecoration(holder.recentActivityList, decoration);
        holder.recentActivityList.setAdapter(adapter);
    }

    /**
     * Puts the numbers in a Bundle under recent_list_phone and starts a single-panel activity
     * hosting RecentActivitiesFragment.
     */
    private void startRecentActivity(Context context, ArrayList<String> list) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("recent_list_phone", list);
        context.startActivity(
                SinglePanelFragmentActivity.createIntent(context, bundle, RecentActivitiesFragment.class)
        );
    }

    private void bindRecentActivity(RecentActivityViewHolder holder, List<CallLogItem> callLogItems) {
        // A null list throws IllegalArgumentException. An empty list hides only the inner layout
        // and leaves the item view's visibility as it was.
        Preconditions.checkArgument(callLogItems != null);

        if (callLogItems.size() == 0) {
            holder.recentActivityLayout.setVisibility(View.GONE);
            return;
        }

        holder.itemView.setVisibility(View.VISIBLE);
        holder.recentActivityLayout.setVisibility(View.VISIBLE);

        // For example, 5 items show 2 rows with view-all on, 2 items show 2 rows with view-all
        // off, and 1 item shows 1 row.
        int itemsToDisplay = Math.min(2, callLogItems.size());

        adapter.setItems(callLogItems.subList(0, itemsToDisplay));

        adapter.setShowViewAll(callLogItems.size() > 2);
        // The listener captures this bind's list and holder, so view-all uses the numbers from the
        // latest bind.
        adapter.setViewAllListener(() -> openRecentActivities(callLogItems, holder));
        adapter.notifyDataSetChanged();
    }
}
