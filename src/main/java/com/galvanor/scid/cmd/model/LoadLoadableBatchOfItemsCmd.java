package com.galvanor.scid.cmd.model;

import com.galvanor.scid.cmd.ScidCmd;
import com.galvanor.scid.data.exception.ScidNetworkException;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.loadable.LoadableItem;
import com.galvanor.scid.data.loadable.LoadableItemListenerManager;

import java.util.List;

/**
 * Base class for commands that load a batch of loadable items. It marks the loading state of each item and notifies
 * the item listeners when loading succeeds or fails.
 */
public abstract class LoadLoadableBatchOfItemsCmd extends ScidCmd {
    /**
     * This is a raw list, but every element must be a LoadableItem, or the casts in the loops
     * below throw ClassCastException.
     */
    protected List items;

    public LoadLoadableBatchOfItemsCmd(List loadableItems) {
        items = loadableItems;
    }

    @Override
    // Before beginning running the loading, set each item to loading.
    protected final void beginLoading() {
        for (LoadableItem item : (List<LoadableItem>) items) {
            item.markLoading();
        }
    }

    /**
     * Not final, so subclasses may override it. An override must call super or items are never
     * marked loaded.
     */
    @Override
    // Following the success of the completion of the loading, we will go through each loaded item and mark it as
    // loaded. In addition, we will fire off an event to any associated listeners that the item has been loaded.
    protected void onSuccess() {
        // Each item is marked loaded before its event fires, so listeners observe the loaded
        // state.
        for (LoadableItem item : (List<LoadableItem>) items) {
            item.markLoaded();
            LoadableItemListener.LoadableItemEvent event = new LoadableItemListener.LoadableItemEvent(item);
            LoadableItemListenerManager.fireEvent(event);
        }
    }

    @Override
    // Following a failure, mark each item as failed, noting whether it was a network failure. In addition, fire off an
    // event carrying the error for any associated listeners.
    protected final void onFailure() {
        for (LoadableItem item : (List<LoadableItem>) items) {
            // Every item receives the same error. The network flag depends only on the exception
            // type.
            item.markFailed(getException() instanceof ScidNetworkException);
            LoadableItemListener.LoadableItemEvent event = new LoadableItemListener.LoadableItemEvent(item);
            event.setError(getErrorMessage(), getException());
            LoadableItemListenerManager.fireEvent(event);
        }
    }
}
