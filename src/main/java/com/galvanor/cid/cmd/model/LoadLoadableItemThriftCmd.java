package com.galvanor.cid.cmd.model;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.cmd.ScidCmd;
import com.galvanor.scid.cmd.ThriftUtils;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.loadable.LoadableItem;
import com.galvanor.scid.data.loadable.LoadableItemListenerManager;

/**
 * Loads one LoadableItem through the tool server: exec runs on a worker with its own client, which
 * is closed when it ends; then the item is marked loaded or failed and the listeners of its class
 * are told, with the error on a failure.
 */
public abstract class LoadLoadableItemThriftCmd<T extends LoadableItem> extends ScidCmd {
    protected final T mItem;
    private final ThriftUtils thrift = new ThriftUtils();

    public LoadLoadableItemThriftCmd(T item) {
        mItem = item;
    }

    protected ThriftUtils thrift() {
        return thrift;
    }

    protected ScidApp scid() {
        return ScidApp.getInstance();
    }

    protected Exception getErrorException() {
        return getException();
    }

    @Override
    protected void beginLoading() {
        mItem.markLoading();
    }

    @Override
    public void execute() throws Exception {
        try {
            exec();
        } finally {
            thrift.close();
        }
    }

    @Override
    protected void onSuccess() throws Exception {
        mItem.markLoaded();
        LoadableItemListenerManager.fireEvent(new LoadableItemListener.LoadableItemEvent<T>(mItem));
    }

    @Override
    protected void onFailure() throws Exception {
        mItem.markFailed(false);
        LoadableItemListener.LoadableItemEvent<T> event = new LoadableItemListener.LoadableItemEvent<T>(mItem);
        event.setError(getErrorMessage(), getException());
        LoadableItemListenerManager.fireEvent(event);
    }
}
