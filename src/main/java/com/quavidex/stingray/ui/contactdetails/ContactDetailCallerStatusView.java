/*
 * Wraps the caller-status card. It binds the report and block buttons, toggles the card's
 * visibility, tints the card's background from the free flag and display type, and switches the
 * block button's label between block and unblock.
 */
package com.quavidex.stingray.ui.contactdetails;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.webascender.callerid.R;

public class ContactDetailCallerStatusView {
    private final View rootView;
    @BindView(R.id.contact_report_button)
    TextView reportButton;
    @BindView(R.id.contact_block_button)
    TextView blockButton;

    public ContactDetailCallerStatusView(View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
    }

    /**
     * A true isFree wins over any display type; otherwise SPAM and FRAUD get their own colours and
     * every other type falls back to the default colour.
     */
    private int getStatusColorRes(boolean isFree, DetailDisplayType displayType) {
        if (isFree) {
            return R.color.report_gray;
        }

        switch (displayType) {
            case SPAM:
                return R.color.report_light_orange;
            case FRAUD:
                return R.color.report_red;
            default:
                return R.color.report_default;
        }
    }

    private void setBlockLabel() {
        blockButton.setText(blockButton.getContext().getString(R.string.block));
    }

    private void setUnblockLabel() {
        blockButton.setText(blockButton.getContext().getString(R.string.unblock));
    }

    public void setVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void applyStatusColor(boolean isFree, DetailDisplayType displayType) {
        // The colour resource is resolved against the card's own resources with no theme.
        rootView.setBackgroundColor(ResourcesCompat.getColor(rootView.getResources(), getStatusColorRes(isFree, displayType), null));
    }

    /**
     * false shows the block label and true the unblock label.
     */
    public void updateBlockButton(boolean isBlocked) {
        if (!isBlocked) {
            setBlockLabel();
        } else {
            setUnblockLabel();
        }
    }
}
