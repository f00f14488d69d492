package com.galvanor.cid.ui.blocking;

/** The row an empty or locked section shows in place of contacts. */
public class BlockListFillerItem extends BlockListItem {
    public enum BLOCK_LIST_FILLER { MANUAL, ENABLE_SMART_BLOCK, UNLOCK_SMART_BLOCK }

    private final BLOCK_LIST_FILLER mFillerType;

    public BlockListFillerItem(BLOCK_LIST_FILLER fillerType) {
        mFillerType = fillerType;
    }

    public BLOCK_LIST_FILLER getFillerType() {
        return mFillerType;
    }

    @Override
    public int getType() {
        return 2;
    }
}
