package com.galvanor.service.v2;

public interface WPDataRetriever$WPDataRetrieverListener {

    /**
     * This is called after a request has failed
     */
    public abstract void onFailure(Exception ex);

    /**
     * This is called after a request has successfully completed and processed.
     */
    public abstract void onSuccess();
}
