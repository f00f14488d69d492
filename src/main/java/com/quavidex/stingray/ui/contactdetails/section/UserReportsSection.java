/*
 * Fills the user reports card. While the spam reports for the call's number and the current
 * country ISO load, it shows a progress bar and a default title, then hands the list to the shared
 * category adapter. When reports exist, the title shows their count, a divider is added once, and
 * the adapter's view-all action opens a full-screen report list in a new activity, with the
 * reports and the call log item as extras. An empty number, a load error and an empty result all
 * end with the progress bar hidden and the default title kept.
 */
package com.quavidex.stingray.ui.contactdetails.section;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Preconditions;
import com.quavidex.stingray.manager.SpamReportManager;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.model.SpamReportItem;
import com.quavidex.stingray.ui.common.SinglePanelFragmentActivity;
import com.quavidex.stingray.ui.contactdetails.CallerProfileTracker;
import com.quavidex.stingray.ui.contactdetails.DetailDisplayType;
import com.quavidex.stingray.ui.contactdetails.SpamReportsAdapter;
import com.quavidex.stingray.ui.contactdetails.reports_list.UserReportsListFragment;
import com.quavidex.stingray.ui.contactdetails.viewholder.UserReportsViewHolder;
import com.quavidex.stingray.util.PhoneUtils;
import com.webascender.callerid.R;

import app.recyclerview.SectionDecoration;

import app.viewmodel.EventTransformer;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class UserReportsSection implements ContactDetailsSection {

    private final Context context;
    /**
     * One adapter instance is shared across binds. Each bindSection replaces its reports and sets
     * it on the holder's list again.
     */
    private final SpamReportsAdapter categoryAdapter;
    private final SpamReportManager reportsManager;
    private final CallerProfileTracker callback;
    private final CompositeDisposable disposables;

    public UserReportsSection(Context context, SpamReportManager reportsManager, CallerProfileTracker callback, SpamReportsAdapter categoryAdapter, CompositeDisposable disposables) {
        this.context = context;
        this.reportsManager = reportsManager;
        this.callback = callback;
        this.categoryAdapter = categoryAdapter;
        this.disposables = disposables;
    }

    private void loadReports(String number, String iso, UserReportsViewHolder holder, CallLogItem item) {
        // The number must be non-null. An empty number skips the request and binds with no
        // reports.
        if (number.isEmpty()) {
            bindReports(holder, null, item);
            return;
        }
        Disposable subscribe = reportsManager.getSpamReports(number, iso).compose(new EventTransformer<>())
                .subscribe(list -> onReportsLoaded(holder, item, list), error -> onReportsError(holder, item, error));
        disposables.add(subscribe);
    }

    /**
     * Hides the progress bar before binding, for results and failures alike.
     */
    private void bindReports(UserReportsViewHolder holder, List<SpamReportItem> list, CallLogItem item) {
        holder.progressBar.setVisibility(View.GONE);
        bindSection(context, holder, list, item);
    }

    private void onReportsLoaded(UserReportsViewHolder holder, CallLogItem item, List<SpamReportItem> spamReportItems) throws Throwable {
        bindReports(holder, spamReportItems, item);
    }

    /**
     * Failures bind the card as if no reports were found.
     */
    private void onReportsError(UserReportsViewHolder holder, CallLogItem item, Throwable t) throws Throwable {
        bindReports(holder, null, item);
    }

    /**
     * Returns Unit because the click callback is a Kotlin function type. It opens the full list
     * and logs the tap.
     */
    private Unit openReportsScreen(@NonNull UserReportsViewHolder holder, List<SpamReportItem> spamReportItems, CallLogItem item) {
        startReportsActivity(holder.itemView.getContext(), spamReportItems, item);
        callback.logViewMoreReports();
        return Unit.INSTANCE;
    }

    private void bindSection(Context context, @NonNull UserReportsViewHolder holder, List<SpamReportItem> list, CallLogItem item) {
        // A null call log item is rejected before the adapter is touched.
        Preconditions.checkArgument(item != null);
        categoryAdapter.setReports(list);
        holder.spamCategoryList.setAdapter(categoryAdapter);
        if (list != null && !list.isEmpty()) {
            // Example: three reports select the plural form for 3 and pass 3 as the count
            // argument.
            String title = context.getResources().getQuantityString(R.plurals.user_reports_title, list.size(), list.size());
            holder.sectionText.setText(title);
            holder.sectionText.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);

            final SectionDecoration divider = new SectionDecoration(context, (int) context.getResources().getDimension(R.dimen.large_divider_start_offset));
            divider.setSkipLastItem(true);
            // A divider is added only when none exists yet, so rebinding a recycled holder does
            // not stack dividers.
            if (holder.spamCategoryList.getItemDecorationCount() == 0) {
                holder.spamCategoryList.addItemDecoration(divider);
            }
            // The view-all action captures this list and item, so it opens the reports from the
            // latest bind that had data.
            categoryAdapter.setOnViewAllClick(() -> openReportsScreen(holder, list, item));
        }
        // Called on every path, so the adapter redraws after setReports even when the list is null
        // or empty.
        categoryAdapter.notifyDataSetChanged();
    }

    private void startReportsActivity(Context context, List<SpamReportItem> spamReportItems, CallLogItem item) {
        Intent intent = SinglePanelFragmentActivity.createIntent(context, null, UserReportsListFragment.class);
        // The list is copied into an ArrayList for putParcelableArrayListExtra, and
        // UserReportsListFragment reads it back under the same key. The view-all action that leads
        // here is set only for non-empty lists.
        intent.putParcelableArrayListExtra("spam_reports_list", new ArrayList<>(spamReportItems));
        intent.putExtra("CALL_LOG_ITEM", item);
        context.startActivity(intent);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_detail_user_reports, parent, false);
        return new UserReportsViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, CallLogItem item, DetailDisplayType displayType) {
        UserReportsViewHolder userReportsViewHolder = (UserReportsViewHolder) holder;
        // Tints the spinner gray by multiplying its drawable colors.
        userReportsViewHolder.progressBar.getIndeterminateDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        userReportsViewHolder.progressBar.setVisibility(View.VISIBLE);
        // This default title stays when no reports arrive.
        userReportsViewHolder.sectionText.setText(context.getString(R.string.user_reports_no_num));
        userReportsViewHolder.spamCategoryList.setLayoutManager(new LinearLayoutManager(context));
        userReportsViewHolder.spamCategoryList.setNestedScrollingEnabled(false);
        // Looks up reports for the item's number in the device's current country ISO.
        loadReports(item.getPhone(), PhoneUtils.getCountryIso(), userReportsViewHolder, item);
    }
}
