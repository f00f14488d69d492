/*
 * Finds the empty-results text view by id under the given root and stores it in the holder's
 * emptyResults field. unbind sets that field back to null and can run only once.
 */
package com.quavidex.stingray.ui.calllog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.webascender.callerid.R;

public class SearchListAdapter$EmptyInitialResultsViewHolder_ViewBinding implements Unbinder {
    private SearchListAdapter.EmptyInitialResultsViewHolder target;

    public SearchListAdapter$EmptyInitialResultsViewHolder_ViewBinding(SearchListAdapter.EmptyInitialResultsViewHolder target, View source) {
        this.target = target;

        target.emptyResults = Utils.findRequiredViewAsType(source, R.id.empty_results, "field 'emptyResults'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchListAdapter.EmptyInitialResultsViewHolder target = this.target;
        // A second unbind throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyResults = null;
    }
}
