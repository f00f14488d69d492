/*
 * Shows search results as rows, or a single placeholder row when there is nothing to show, and
 * exposes row taps as an Observable. setSourceLists must be called first: it creates the
 * SearchFilter, copies the initial list into items and gives the filter its default and searchable
 * lists. After each filtering pass the filter calls setQuery and setItems. setItems replaces the
 * contents of items in place and emits INITIAL or QUERY on stateSubject. View type 0 is the empty
 * initial placeholder, 1 is the no-results row and 2 is a result row.
 */
package com.quavidex.stingray.ui.calllog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.model.IdentityData;
import com.webascender.callerid.R;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import searchholder.SearchItemViewHolder;
import callaction.CallAction;

public class SearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Exposed through hide(), so subscribers can listen but cannot push items.
     */
    private final PublishSubject<IdentityData> clickSubject = PublishSubject.create();

    /**
     * Receives INITIAL or QUERY each time setItems runs.
     */
    private final PublishSubject<SearchState> stateSubject = PublishSubject.create();

    private SearchFilter searchFilter;

    private List<IdentityData> items;

    private List<IdentityData> sourceItems;

    /**
     * The default list given to setSourceLists, which isSearchEmpty also checks.
     */
    private List<IdentityData> filteredItems;

    private String query;

    public boolean hideCallButton;

    private final CallAction callAction;

    private final PremiumManager premiumManager;

    public SearchListAdapter(CallAction callAction, PremiumManager premiumManager) {
        this.callAction = callAction;
        this.premiumManager = premiumManager;
    }

    /**
     * True only when there are no default items and no query, for example when the default list is
     * empty and the query is "".
     */
    private boolean isSearchEmpty() {
        return (filteredItems == null || filteredItems.isEmpty())
                && (query == null || query.isEmpty());
    }

    private void onItemClick(final int pos, View view) {
        clickSubject.onNext(items.get(pos));
    }

    @Override
    public Filter getFilter() {
        if (searchFilter == null) {
            // The premium flag is read once, here, and decides whether person entries stay in
            // results.
            searchFilter = new SearchFilter(this, sourceItems, premiumManager.isPremium());
        }
        return searchFilter;
    }

    @Override
    public int getItemCount() {
        // Returns 1 when there are no items, so the placeholder row still gets a slot.
        return items == null || items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With no query and no default items this returns 0. With query "bob" and no matches it
        // returns 1.
        if (isSearchEmpty()) {
            return 0;
        } else if (items == null || items.size() == 0) {
            return 1;
        }
        return 2;
    }

    public Observable<IdentityData> observeClicks() {
        return clickSubject.hide();
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setItems(List<IdentityData> items) {
        // Updates the existing list in place. A null argument clears it, and if items was never
        // created nothing is stored, but the state is still emitted.
        if (this.items != null && items != null) {
            this.items.clear();
            this.items.addAll(items);
        } else if (this.items != null) {
            this.items.clear();
        }

        stateSubject.onNext(isSearchEmpty() ? SearchState.INITIAL : SearchState.QUERY);
    }

    public void setSourceLists(List<IdentityData> items, List<IdentityData> sourceItems) {
        if (searchFilter == null) {
            searchFilter = new SearchFilter(this, sourceItems, premiumManager.isPremium());
        }
        // Only the first call creates items, and it does so as a copy, so clearing items in
        // setItems never empties the default list passed to the filter.
        if (this.items == null) {
            this.items = new ArrayList<>(items);
        }
        this.filteredItems = items;
        this.sourceItems = sourceItems;
        searchFilter.setDefaultItems(this.filteredItems);
        searchFilter.setSearchSource(this.sourceItems);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        // Placeholder types 0 and 1 need no binding.
        if (type == 2) {
            SearchItemViewHolder searchItemViewHolder = (SearchItemViewHolder) holder;
            searchItemViewHolder.searchItemView.setCallAction(callAction);
            searchItemViewHolder.searchItemView.bind(items.get(position), query, hideCallButton);
            searchItemViewHolder.searchItemView.searchItemWithoutButton.setOnClickListener(
                    view -> {
                        // The position is read at tap time, and taps are ignored while the holder
                        // has no adapter position.
                        int pos = searchItemViewHolder.getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION) {
                            onItemClick(pos, view);
                        }
                    }
            );
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 1: {
                View holderView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.no_results, parent, false);
                viewHolder = new NoResultsViewHolder(holderView);
                break;
            }
            case 0: {
                View holderView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.empty_initial_results, parent, false);
                viewHolder = new EmptyInitialResultsViewHolder(holderView);
                break;
            }
            // Any view type other than 0 or 1 gets a result row.
            default: {
                View holderView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_list_container, parent, false);
                viewHolder = new SearchItemViewHolder(holderView);
            }
        }
        return viewHolder;
    }

    /**
     * Emitted after each setItems: INITIAL when the search is empty, QUERY otherwise.
     */
    public enum SearchState {
        INITIAL,
        QUERY,
    }

    public static class NoResultsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.no_results)
        TextView noResults;

        public NoResultsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class EmptyInitialResultsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.empty_results)
        TextView emptyResults;

        public EmptyInitialResultsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
