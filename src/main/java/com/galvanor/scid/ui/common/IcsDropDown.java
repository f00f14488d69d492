package com.galvanor.scid.ui.common;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A setting with a list of choices: its header over the chosen item; a tap opens the list, and the
 * item picked becomes the active one and goes to the listener.
 */
public class IcsDropDown extends LinearLayout {
    public interface OnIcsDropDownItemSelectedListener {
        void onItemSelected(int position);
    }

    private final TextView header;
    private final TextView value;
    private String[] items;
    private int activeItem;
    private OnIcsDropDownItemSelectedListener listener;

    public IcsDropDown(Context context) {
        this(context, null);
    }

    public IcsDropDown(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        header = new TextView(context);
        header.setTextColor(0xFF212121);
        header.setTextSize(16);
        value = new TextView(context);
        value.setId(com.webascender.callerid.R.id.btnText);
        value.setTextColor(0xFF0D47A1);
        addView(header);
        addView(value);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (items == null) return;
                new AlertDialog.Builder(getContext()).setTitle(header.getText())
                        .setSingleChoiceItems(items, activeItem, (d, which) -> {
                            d.dismiss();
                            setActiveItem(which);
                            if (listener != null) listener.onItemSelected(which);
                        }).show();
            }
        });
    }

    public void setHeader(String text) {
        header.setText(text);
    }

    public void setDropDownItems(String[] items) {
        this.items = items;
        setActiveItem(activeItem);
    }

    public String[] getDropDownItems() {
        return items;
    }

    public void setActiveItem(int position) {
        activeItem = position;
        if (items != null && position >= 0 && position < items.length) value.setText(items[position]);
    }

    public int getActiveItem() {
        return activeItem;
    }

    public void setOnIcsDropDownItemSelectedListener(OnIcsDropDownItemSelectedListener l) {
        listener = l;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        header.setEnabled(enabled);
        value.setEnabled(enabled);
    }
}
