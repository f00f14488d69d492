/*
 * Toggles the block state of one recent caller row's contact when its button is pressed: a blocked
 * contact is unblocked, and any other is blocked.
 */
package com.galvanor.scid.ui.blocking;

import com.galvanor.scid.data.BlockedContact;
import android.view.View;

import com.galvanor.scid.data.BlockedContact.Commands;
import com.galvanor.scid.data.msglog.CallerLogItem;

class BlockToggleClickListener implements View.OnClickListener {
    final BlockRecentCallerAdapter adapter;
    final CallerLogItem item;

    BlockToggleClickListener(BlockRecentCallerAdapter adapter, CallerLogItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The state is read at click time rather than taken from the label set in getView, so the
        // toggle follows the contact's current state.
        if(this.item.getContact().isBlocked()) {
            BlockedContact.Commands.unblock(this.item.getContact());
        } else {
            BlockedContact.Commands.block(this.item.getContact(), null);
        }

    }
}
