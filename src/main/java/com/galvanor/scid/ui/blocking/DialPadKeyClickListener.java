/*
 * Forwards a tap on one dial pad button to the adapter's key listener, along with the key bound
 * when the listener was created.
 */
package com.galvanor.scid.ui.blocking;

import android.view.View;

class DialPadKeyClickListener implements View.OnClickListener {
    final DialPadAdapter adapter;
    final DialPadKey key;

    DialPadKeyClickListener(DialPadAdapter adapter, DialPadKey key) {
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    public void onClick(View view) {
        this.adapter.keyListener.onKeyPressed(this.key);
    }
}
