/*
 * Finds each of SearchItemView's six views by id under the given root and stores them in the
 * target's fields. unbind sets those fields back to null. The quoted string in each lookup names
 * the field being bound.
 */
package com.quavidex.stingray.ui.calllog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.webascender.callerid.R;

public class SearchItemView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as already cleared.
     */
    private SearchItemView target;

    public SearchItemView_ViewBinding(SearchItemView target, View source) {
        this.target = target;

        target.searchItemWithoutButton = Utils.findRequiredViewAsType(source, R.id.search_list_layout, "field 'searchItemWithoutButton'", LinearLayout.class);
        target.iconIv = Utils.findRequiredViewAsType(source, R.id.search_item_image, "field 'iconIv'", ImageView.class);
        target.initialsTv = Utils.findRequiredViewAsType(source, R.id.identity_tv, "field 'initialsTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.subtitleTv = Utils.findRequiredViewAsType(source, R.id.subtitle_tv, "field 'subtitleTv'", TextView.class);
        target.callIb = Utils.findRequiredViewAsType(source, R.id.grey_call_button, "field 'callIb'", ImageButton.class);
    }

    @Override
    public void unbind() {
        SearchItemView target = this.target;
        // Calling unbind a second time throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchItemWithoutButton = null;
        target.iconIv = null;
        target.initialsTv = null;
        target.titleTv = null;
        target.subtitleTv = null;
        target.callIb = null;
    }
}
