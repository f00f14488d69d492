/*
 * Runs the image cache's disk trim as a command and stores the completion time only on success.
 * scheduleTrimIfDue uses that time to wait twelve hours before the next trim. Failure and
 * cancellation do nothing.
 */
package com.galvanor.scid.cmd.settings;

import com.galvanor.scid.cmd.ScidCmd;
import com.galvanor.scid.data.loadable.LoadableImageCache;

public class TrimImageCacheCmd extends ScidCmd {
    private LoadableImageCache imageCache;

    public TrimImageCacheCmd(LoadableImageCache imageCache) {
        this.imageCache = imageCache;
    }

    @Override
    protected final void onFailure() {
    }

    @Override
    public final void execute() {
        this.imageCache.trim2();
    }

    @Override
    protected final void onSuccess() {
        LoadableImageCache.markTrimComplete();
    }

    @Override
    protected final void onCancelled() {
    }
}
