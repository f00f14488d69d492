/*
 * Supplies the twelve dial pad buttons to a grid, one per DialPadKey in declaration order. Each
 * button shows its key's image and, when a key listener is given, forwards taps and long presses
 * through DialPadKeyClickListener and DialPadKeyLongClickListener, which read keyListener from
 * this adapter.
 */
package com.galvanor.scid.ui.blocking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListAdapter;

import com.galvanor.scid.R;

public class DialPadAdapter extends BaseAdapter implements ListAdapter {

    private Context context;

    /**
     * Package-visible so that the click listeners can reach it.
     */
    DialPadKeyListener keyListener;

    public DialPadAdapter(Context context, DialPadKeyListener keyListener) {
        this.context = context;
        this.keyListener = keyListener;
    }

    @Override
    public int getCount() {
        return DialPadKey.values().length;
    }

    @Override
    public Object getItem(int index) {
        return DialPadKey.fromIndex(index);
    }

    @Override
    public long getItemId(int index) {
        return 0;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {

        ImageButton button;
        if (convertView == null) {
            button = (ImageButton) LayoutInflater.from(context).inflate(R.layout.dial_pad_button, parent, false);
        } else {
            button = (ImageButton) convertView;
        }
        // Sizes each button to a quarter of the grid height minus 5 pixels, one quarter for each
        // of four rows; for example, a 405-pixel grid gives 405 / 4 - 5 = 96 pixels with integer
        // division.
        int height = parent.getHeight() / 4 - 5;
        button.setMinimumHeight(height);

        final DialPadKey key = (DialPadKey) getItem(index);
        button.setImageResource(DialPadKey.getImageResource(key));
        if (keyListener != null) {
            // Listeners are replaced on each bind because a recycled button may have shown another
            // key.
            button.setOnClickListener(new DialPadKeyClickListener(this, key));

            button.setOnLongClickListener(new DialPadKeyLongClickListener(this, key));
        }
        return button;
    }
}
