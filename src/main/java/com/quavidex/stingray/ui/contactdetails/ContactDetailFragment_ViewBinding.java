/*
 * Binds the ten view fields of ContactDetailFragment to views found by id in the inflated layout,
 * and unbind clears the same ten fields. Each lookup is required: a missing id or a view of
 * another type throws an error naming the quoted field instead of leaving a null field. The
 * binding keeps the fragment as its target until unbind.
 */
package com.quavidex.stingray.ui.contactdetails;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.webascender.callerid.R;

public class ContactDetailFragment_ViewBinding implements Unbinder {
    private ContactDetailFragment target;

    /**
     * The binding writes straight into the fragment's package-private fields, so those fields
     * cannot be made private without breaking this class.
     */
    public ContactDetailFragment_ViewBinding(ContactDetailFragment target, View source) {
        this.target = target;

        target.contactDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.contact_detail_recycler_view, "field 'contactDetailRecyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.detail_toolbar, "field 'toolbar'", Toolbar.class);
        target.callButton = Utils.findRequiredViewAsType(source, R.id.call_bt, "field 'callButton'", FloatingActionButton.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appbar'", AppBarLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.contact_detail_header, "field 'headerView'", ViewGroup.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.header_content_layout, "field 'linearLayout'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.contact_title, "field 'title'", TextView.class);
        // callerStatusView is the card that the fragment later wraps in
        // ContactDetailCallerStatusView, so it must be bound before that wrapper is constructed.
        target.callerStatusView = Utils.findRequiredViewAsType(source, R.id.caller_status_card_view, "field 'callerStatusView'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        // Copying and then nulling this.target makes a repeated call throw the already-cleared
        // error.
        ContactDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing every field drops the fragment's references to the destroyed view hierarchy;
        // any later use of these fields before the next bind sees null.
        target.contactDetailRecyclerView = null;
        target.toolbar = null;
        target.callButton = null;
        target.collapsingToolbar = null;
        target.appbar = null;
        target.toolbarTitle = null;
        target.headerView = null;
        target.linearLayout = null;
        target.title = null;
        target.callerStatusView = null;
    }
}
