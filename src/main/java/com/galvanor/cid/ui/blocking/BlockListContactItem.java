package com.galvanor.cid.ui.blocking;

import com.galvanor.scid.data.BlockedContact;

/** A blocked contact's row. */
public class BlockListContactItem extends BlockListItem {
    private final BlockedContact mBlockedContact;

    public BlockListContactItem(BlockedContact blockedContact) {
        mBlockedContact = blockedContact;
    }

    public BlockedContact getBlockedContact() {
        return mBlockedContact;
    }

    @Override
    public int getType() {
        return 1;
    }
}
