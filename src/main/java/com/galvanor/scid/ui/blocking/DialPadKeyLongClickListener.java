/*
 * Forwards a long press on one dial pad button to the adapter's key listener.
 */
package com.galvanor.scid.ui.blocking;

import android.view.View;

class DialPadKeyLongClickListener implements View.OnLongClickListener {
    final DialPadAdapter adapter;
    final DialPadKey key;

    DialPadKeyLongClickListener(DialPadAdapter adapter, DialPadKey key) {
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    public boolean onLongClick(View view) {
        this.adapter.keyListener.onKeyLongPressed(this.key);
        // Returning false leaves the long press unconsumed, so Android still delivers the tap when
        // the finger lifts.
        return false;
    }
}
