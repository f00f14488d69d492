/*
 * ButterKnife binding for SubmitReportFragment. The constructor assigns the toolbar, comment box,
 * submit button and category label from the inflated layout, and unbind sets them back to null.
 */
package com.quavidex.stingray.ui.submitreport;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.webascender.callerid.R;

public class SubmitReportFragment_ViewBinding implements Unbinder {
    private SubmitReportFragment target;

    public SubmitReportFragment_ViewBinding(SubmitReportFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has the wrong type,
        // so a layout change fails at bind time and not on first use.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.submit_report_toolbar, "field 'toolbar'", Toolbar.class);
        target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", EditText.class);
        target.submitReport = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'submitReport'", Button.class);
        target.categoryNameTv = Utils.findRequiredViewAsType(source, R.id.report_category_name, "field 'categoryNameTv'", TextView.class);
    }

    @Override
    public void unbind() {
        SubmitReportFragment target = this.target;
        // A second unbind fails, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.comments = null;
        target.submitReport = null;
        target.categoryNameTv = null;
    }
}
