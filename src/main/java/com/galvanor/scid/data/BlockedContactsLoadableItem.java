package com.galvanor.scid.data;

import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.loadable.LoadableItem;
import com.galvanor.scid.data.loadable.LoadableItemListenerManager;

/** The block list as a loadable item: its listeners hear each change of the list. */
public class BlockedContactsLoadableItem extends LoadableItem {

    /** Tells the block list's listeners that it changed. */
    public static void fireChanged() {
        BlockedContactsLoadableItem item = new BlockedContactsLoadableItem();
        item.markLoaded();
        LoadableItemListenerManager.fireEvent(new LoadableItemListener.LoadableItemEvent<>(item));
    }
}
