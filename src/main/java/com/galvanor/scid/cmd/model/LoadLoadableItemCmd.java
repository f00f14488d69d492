package com.galvanor.scid.cmd.model;

import com.galvanor.scid.cmd.ScidCmd;
import com.galvanor.scid.data.exception.ScidNetworkException;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.loadable.LoadableItem;
import com.galvanor.scid.data.loadable.LoadableItemListenerManager;

/**
 * Loads one LoadableItem: load runs on a worker, then copyResult and deliverResults put the
 * result on the item on the main thread and tell the listeners of its class.
 */
public abstract class LoadLoadableItemCmd<T extends LoadableItem> extends ScidCmd {
    protected final T loadableItem;
    protected final T item;

    public LoadLoadableItemCmd(T item) {
        this.loadableItem = item;
        this.item = item;
    }

    /** The worker part; a command that does its work in execute leaves it empty. */
    public void load() throws Exception {
    }

    @Override
    protected void beginLoading() {
        loadableItem.markLoading();
    }

    @Override
    public void execute() throws Exception {
        load();
    }

    protected void copyResult() {
        loadableItem.markLoaded();
    }

    protected void deliverResults() {
        LoadableItemListenerManager.fireEvent(new LoadableItemListener.LoadableItemEvent<T>(loadableItem));
    }

    @Override
    protected void onSuccess() {
        copyResult();
        deliverResults();
    }

    @Override
    protected void onFailure() {
        loadableItem.markFailed(getException() instanceof ScidNetworkException);
        LoadableItemListener.LoadableItemEvent<T> event = new LoadableItemListener.LoadableItemEvent<T>(loadableItem);
        event.setError(getErrorMessage(), getException());
        LoadableItemListenerManager.fireEvent(event);
    }
}
