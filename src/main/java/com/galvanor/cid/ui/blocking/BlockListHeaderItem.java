package com.galvanor.cid.ui.blocking;

/** The header of a block list section; isListEmpty when the section holds only its filler. */
public class BlockListHeaderItem extends BlockListItem {
    public enum BLOCK_LIST_HEADER { MANUAL, SMART_BLOCK }

    private final BLOCK_LIST_HEADER mHeaderType;
    public boolean isListEmpty;

    public BlockListHeaderItem(BLOCK_LIST_HEADER headerType, boolean isListEmpty) {
        mHeaderType = headerType;
        this.isListEmpty = isListEmpty;
    }

    public BLOCK_LIST_HEADER getHeaderType() {
        return mHeaderType;
    }

    @Override
    public int getType() {
        return 0;
    }
}
