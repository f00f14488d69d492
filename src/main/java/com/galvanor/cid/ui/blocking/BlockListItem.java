package com.galvanor.cid.ui.blocking;

/** A row of the block list: 0 = section header, 1 = blocked contact, 2 = filler. */
public abstract class BlockListItem {
    public abstract int getType();
}
