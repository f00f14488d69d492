package com.galvanor.scid.ui.callerlog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A popup of action items (icon and title) under a row; a tap tells the listener the item's action id. */
public class QuickAction extends PopupWindows {
    public interface OnActionItemClickListener {
        void onItemClick(int actionId);
    }

    private LinearLayout track;
    private OnActionItemClickListener listener;

    public QuickAction(Context context) {
        super(context);
    }

    protected void initLayout() {
        track = new LinearLayout(context);
        track.setOrientation(LinearLayout.VERTICAL);
        track.setBackgroundColor(0xFFFFFFFF);
        setContentView(track);
    }

    public void addActionItem(final ActionItem item) {
        TextView row = new TextView(context);
        row.setText(item.getTitle());
        row.setTextColor(0xFF212121);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad * 2, pad);
        row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
        row.setCompoundDrawablePadding(pad);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) listener.onItemClick(item.getActionId());
            }
        });
        item.view = row;
        track.addView(row);
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows the items under the anchor. */
    public void show(View anchor) {
        show();
        popupWindow.showAsDropDown(anchor);
    }
}
