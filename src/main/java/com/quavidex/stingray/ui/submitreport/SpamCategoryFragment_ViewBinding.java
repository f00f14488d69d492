/*
 * ButterKnife binding for SpamCategoryFragment. The constructor looks up three views in the
 * inflated layout and assigns them to the fragment's fields, and unbind sets those fields back to
 * null.
 */
package com.quavidex.stingray.ui.submitreport;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.webascender.callerid.R;

public class SpamCategoryFragment_ViewBinding implements Unbinder {
    private SpamCategoryFragment target;

    public SpamCategoryFragment_ViewBinding(SpamCategoryFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not in the layout or the view has the wrong
        // type; the quoted text names the field in that error.
        target.categoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.spam_category_list, "field 'categoryRecyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", Toolbar.class);
        target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.spam_category_empty, "field 'emptyMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        SpamCategoryFragment target = this.target;
        // target is set to null on the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.categoryRecyclerView = null;
        target.toolbar = null;
        target.emptyMessage = null;
    }
}
