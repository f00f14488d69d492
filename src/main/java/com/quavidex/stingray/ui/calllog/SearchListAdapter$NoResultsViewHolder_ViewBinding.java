/*
 * Finds the no-results text view by id under the given root and stores it in the holder's
 * noResults field. unbind clears the field and throws if called again.
 */
package com.quavidex.stingray.ui.calllog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.webascender.callerid.R;

public class SearchListAdapter$NoResultsViewHolder_ViewBinding implements Unbinder {
    private SearchListAdapter.NoResultsViewHolder target;

    public SearchListAdapter$NoResultsViewHolder_ViewBinding(SearchListAdapter.NoResultsViewHolder target, View source) {
        this.target = target;

        target.noResults = Utils.findRequiredViewAsType(source, R.id.no_results, "field 'noResults'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchListAdapter.NoResultsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noResults = null;
    }
}
