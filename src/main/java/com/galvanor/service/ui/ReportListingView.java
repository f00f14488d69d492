/*
 * A linear layout that inflates its child views from a layout resource into itself and starts out
 * invisible.
 */
package com.galvanor.service.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;


import com.galvanor.search.lib.R;

public class ReportListingView extends LinearLayout
{

    private View inflatedLayout;

    public ReportListingView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflatedLayout = LayoutInflater.from(getContext()).inflate(R.layout.report_listing_view, this, true);
        // Hidden until other code shows it; INVISIBLE still reserves its space.
        setVisibility(View.INVISIBLE);
    }
}
