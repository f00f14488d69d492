package com.galvanor.scid.data.loadable;

import android.net.Uri;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.cmd.CmdManager;
import com.galvanor.scid.cmd.ScidCmd;
import com.galvanor.scid.cmd.model.LoadImageCmd;
import com.galvanor.scid.cmd.model.LoadImageFromNetworkCmd;

import java.util.ArrayList;

/**
 * The image caches of the older screens: images in memory by uri, read through the image cache's
 * files (LoadableImageCache). An image asked for synchronously is loaded before it is handed back.
 */
public class LoadableImageLRUCache extends LoadableItemLRUCache {

    /** Which disk cache a network's pictures are kept in. */
    public enum DiskCacheType { Default, Facebook, LinkedIn, Twitter, ScidEntity }

    @Override
    protected ScidCmd createCommand(LoadableItem item) {
        return new LoadImageCmd((LoadableImage) item, ScidApp.getInstance().getImageCache());
    }

    /** The image of the first uri. */
    @Override
    protected LoadableItem createItem(ArrayList keys, ImageData imageData) {
        Uri uri = (Uri) keys.get(0);
        LoadableImage image = new LoadableImage(uri);
        putItem(uri.toString(), image);
        if (imageData != null && imageData.loadSynchronously) {
            CmdManager cmdManager = ScidApp.getInstance().getCmdManager();
            String scheme = uri.getScheme();
            boolean remote = "http".equals(scheme) || "https".equals(scheme);
            if (remote && !LoadableImageCache.fileFor(uri).exists()) {
                cmdManager.executeSynchronously(new LoadImageFromNetworkCmd(image, ScidApp.getInstance().getImageCache()));
            } else {
                cmdManager.executeSynchronously(createCommand(image));
            }
        }
        return image;
    }
}
