package com.galvanor.scid.ui.common;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down menu in a popup window: rows of an icon and a word, each hidden or shown, that tell
 * the listener the id (its position when added) of the row tapped.
 */
public class IcsActionBarDropMenu {
    public interface OnActionBarMenuItemClickListener {
        void onItemClick(int itemId);
    }

    private final Context context;
    private final OnActionBarMenuItemClickListener listener;
    private final List<TextView> rows = new ArrayList<>();
    private final LinearLayout list;
    private final PopupWindow popup;
    private final boolean dismissOnClick;

    public IcsActionBarDropMenu(Context context, OnActionBarMenuItemClickListener listener, boolean dismissOnClick) {
        this.context = context;
        this.listener = listener;
        this.dismissOnClick = dismissOnClick;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        popup = new PopupWindow(list, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
    }

    public void addDropDownItem(String title, int iconResId) {
        final int id = rows.size();
        TextView row = new TextView(context);
        row.setText(title);
        row.setTextColor(0xFF212121);
        row.setTextSize(16);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad * 2, pad);
        if (iconResId > 0) {
            row.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
            row.setCompoundDrawablePadding(pad);
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissOnClick) popup.dismiss();
                listener.onItemClick(id);
            }
        });
        rows.add(row);
        list.addView(row);
    }

    /** The position of the row added with this id (ids are positions). */
    public int getItemPosition(int itemId) {
        return Math.min(itemId, rows.size());
    }

    public void hideDropDownItem(int position) {
        if (position < rows.size()) rows.get(position).setVisibility(View.GONE);
    }

    public void enableDropDownItem(int position) {
        if (position < rows.size()) rows.get(position).setVisibility(View.VISIBLE);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener l) {
        popup.setOnDismissListener(l);
    }

    public void showAsPopup(View anchor) {
        popup.showAsDropDown(anchor);
    }
}
