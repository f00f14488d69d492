/*
 * A debug row that shows a title and, when an info provider is given, a contact header and a
 * details line. showInfo uses the child views found by bindViews, so bindViews must run first.
 * showInfo stores the provider, and hasInfoProvider uses it to set the visibility of the header
 * and details and the checkbox label.
 */
package com.galvanor.scid.ui.callingcard2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.TextView;

import com.webascender.callerid.R;
import com.galvanor.scid.data.BestInfoProvider;
import com.galvanor.scid.ui.ScidLinearLayout;
import com.galvanor.scid.ui.UiManager;
import com.galvanor.scid.ui.common.ContactHeaderView;

public class DebugCallingCardItemView extends ScidLinearLayout
{
    private ContactHeaderView headerView;
    private TextView detailsText;
    private TextView titleText;
    private CheckBox badCheckBox;

    /**
     * The provider from the latest showInfo call; null means nothing was found for this row.
     */
    private BestInfoProvider infoProvider;

    public DebugCallingCardItemView(Context context)
    {
        super(context);
    }

    public DebugCallingCardItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected final void bindViews()
    {
        headerView = (ContactHeaderView) findViewById(R.id.contactHeader);
        detailsText = (TextView) findViewById(R.id.txtDetails);
        titleText = (TextView) findViewById(R.id.txtTitle);
        badCheckBox = (CheckBox) findViewById(R.id.chkBad);
    }

    public final void showInfo(String title, BestInfoProvider infoProvider)
    {
        this.infoProvider = infoProvider;

        titleText.setText(title);

        // The header only receives info when a provider exists; with null it keeps any earlier
        // content but is hidden just below.
        if (this.infoProvider != null)
            headerView.setInfo(this.infoProvider, false);

        ui();
        UiManager.setVisible(headerView, hasInfoProvider());

        ui();
        UiManager.setVisible(detailsText, hasInfoProvider());

        // Reads "This is Wrong" when a provider is present and "Missing" when it is null.
        badCheckBox.setText(hasInfoProvider() ? "This is Wrong" : "Missing");
    }

    private boolean hasInfoProvider()
    {
        return infoProvider != null;
    }

    @Override
    protected final void onPause()
    {
    }

    @Override
    protected final void onDestroy()
    {
    }
}
