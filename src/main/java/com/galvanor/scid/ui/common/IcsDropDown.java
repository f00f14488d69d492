package com.galvanor.scid.ui.common;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A setting's drop-down: its header over the chosen item; a tap lists the items to choose from,
 * and a choice is shown and handed to the listener.
 */
public class IcsDropDown extends LinearLayout {
    public interface OnIcsDropDownItemSelectedListener {
        void onItemSelected(int itemIdx);
    }

    private final TextView header;
    private final TextView value;
    private String[] items;
    private int active = -1;
    private OnIcsDropDownItemSelectedListener listener;

    public IcsDropDown(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new TextView(context);
        value = new TextView(context);
        addView(header);
        addView(value);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoices();
            }
        });
    }

    public void setHeader(String text) {
        header.setText(text);
    }

    public void setDropDownItems(String[] items) {
        this.items = items;
        setActiveItem(active);
    }

    public String[] getDropDownItems() {
        return items;
    }

    public void setActiveItem(int index) {
        active = index;
        value.setText(items != null && index >= 0 && index < items.length ? items[index] : "");
    }

    public int getActiveItem() {
        return active;
    }

    public void setOnIcsDropDownItemSelectedListener(OnIcsDropDownItemSelectedListener listener) {
        this.listener = listener;
    }

    private void showChoices() {
        if (items == null) return;
        new AlertDialog.Builder(getContext())
                .setTitle(header.getText())
                .setSingleChoiceItems(items, active, (dialog, which) -> {
                    dialog.dismiss();
                    setActiveItem(which);
                    if (listener != null) listener.onItemSelected(which);
                })
                .show();
    }
}
