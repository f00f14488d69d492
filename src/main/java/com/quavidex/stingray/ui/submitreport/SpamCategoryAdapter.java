/*
 * Shows spam report categories as rows of one title each and sends each tapped category to
 * subscribers through a PublishSubject.
 */
package com.quavidex.stingray.ui.submitreport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.stingray.model.SpamReportCategory;
import com.webascender.callerid.R;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.List;

public class SpamCategoryAdapter extends RecyclerView.Adapter<SpamCategoryAdapter.CategoryViewHolder> {

    /**
     * Null until setCategories runs, and getItemCount reads its size, so setCategories must be
     * called before the adapter is attached. The list is stored as given, not copied.
     */
    private List<SpamReportCategory> categories;

    /**
     * A PublishSubject keeps no history, so a click reaches only the subscribers that exist when
     * it happens.
     */
    private final PublishSubject<SpamReportCategory> clickSubject = PublishSubject.create();

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        SpamReportCategory category = categories.get(position);
        holder.titleTextView.setText(category.getName());
        // The listener is replaced on every bind so that a recycled row reports its current
        // category and not the one it showed before.
        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickSubject.onNext(category);
                    }
                });
    }

    public Observable<SpamReportCategory> observeCategoryClicks() {
        // hide() returns a plain Observable, so callers can subscribe but cannot cast it back and
        // push their own items.
        return clickSubject.hide();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.spam_category_item_view, parent, false);
        return new SpamCategoryAdapter.CategoryViewHolder(v);
    }

    /**
     * Does not redraw the rows; the caller must call notifyDataSetChanged afterwards, as
     * showCategories does.
     */
    public void setCategories(List<SpamReportCategory> spamReportCategories) {
        categories = spamReportCategories;
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleTextView;

        public CategoryViewHolder(View v) {
            super(v);
            titleTextView = (TextView) v.findViewById(R.id.category_text_view);
        }
    }
}
