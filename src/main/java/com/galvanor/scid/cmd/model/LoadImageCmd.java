/*
 * Loads the bitmap for a LoadableImage from an app resource, a device contact photo, or the
 * on-disk image cache, and decides whether a network load must follow. Execute fills the bitmap
 * and needsNetworkReload fields, and onSuccess reads them. It hands over whatever bitmap was
 * found, possibly null, before queuing a LoadImageFromNetworkCmd when a reload is flagged. That
 * reload is flagged when there is no usable cached file, or the file is stale while the network is
 * up.
 */
package com.galvanor.scid.cmd.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.cmd.ScidCmd.Mode;
import com.galvanor.scid.data.device.DeviceContact;
import com.galvanor.scid.data.loadable.LoadableImage;
import com.galvanor.scid.data.loadable.LoadableImageCache;

import java.io.File;

public class LoadImageCmd extends LoadLoadableItemCmd {
    private Bitmap bitmap;
    /**
     * Set only on the URI branch of execute; resource and contact images never trigger a network
     * load.
     */
    private boolean needsNetworkReload;
    private LoadableImageCache imageCache;

    public LoadImageCmd(LoadableImage loadableImage, LoadableImageCache imageCache) {
        super(loadableImage);
        setMode(Mode.ImageLoader);
        this.imageCache = imageCache;
    }

    @Override
    public final void execute() {
        if (((LoadableImage) item).isResource()) {
            int resId = ((LoadableImage) item).getResourceId();
            this.bitmap = BitmapFactory.decodeResource(ScidApp.getInstance().getResources(), resId);
        } else if (((LoadableImage) item).isDeviceContact()) {
            this.bitmap = DeviceContact.loadPhoto(((LoadableImage) item).getUri());
        } else {
            // With no cache the disk step is skipped, so the bitmap stays null and the image
            // always goes to the network.
            File file = (imageCache == null ? null : LoadableImageCache.fileFor(((LoadableImage) item).getUri()));
            if (file != null && file.exists()) {
                try {
                    this.bitmap = imageCache.decodeFile(file);
                } catch (Exception e) {
                    // A file that throws while decoding is deleted, so the next load does not hit
                    // the same broken file.
                    imageCache.deleteFile(file);
                    logError("Error loading bitmap from cache file", e);
                }
            }
            // The file is non-null here, because the bitmap is only assigned where the file
            // exists. Four hours is 14,400,000 ms: a file written three hours ago gives
            // 10,800,000, which passes and returns without reloading.
            if (this.bitmap != null) {
                // A cached copy up to four hours old, or any cached copy while offline, is used as it is
                if (System.currentTimeMillis() - file.lastModified() <= 1000L * 60 * 60 * 4
                        || !ScidApp.getInstance().getSettings().isNetworkAvailable()) {
                    log("Loaded image from disk, not reloading from net. secs old: " + (System.currentTimeMillis() - file.lastModified()) / 1000);
                    return;
                }
                log("Loaded image from disk, but it is old, so re-loading from net. secs old: " + (System.currentTimeMillis() - file.lastModified()) / 1000);
            }
            // Reached with no cached bitmap, or with a stale one while online. A stale bitmap is
            // still shown by onSuccess until the network copy arrives.
            this.needsNetworkReload = true;
        }
    }

    @Override
    protected final void onSuccess() {
        ((LoadableImage) item).setBitmap(this.bitmap);
        super.onSuccess();

        // The network command is queued only after the current bitmap is set and the base success
        // handling has run.
        if (this.needsNetworkReload) {
            LoadImageFromNetworkCmd cmd = new LoadImageFromNetworkCmd((LoadableImage) this.item, this.imageCache);
            ScidApp.getInstance().getCmdManager().execute(cmd);
        }

    }
}
