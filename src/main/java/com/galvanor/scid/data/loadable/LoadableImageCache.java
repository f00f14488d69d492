/*
 * Image cache built on LoadableItemCache. Items are created from URL strings and loaded by
 * LoadImageCmd, which reads files kept under files/images. loadImage also records each URL under
 * an optional group so removeGroups can drop a whole group from memory. Disk use is held to
 * maxFiles by trim2. A self-reposting trimTask checks every six hours whether twelve hours have
 * passed since the last recorded trim. startTrimming must run before startPeriodicTrim or
 * stopPeriodicTrim, because they post or remove trimTask. Listing, decoding, writing and deleting
 * files are synchronized on the cache so they do not interleave.
 */
package com.galvanor.scid.data.loadable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.cmd.ScidCmd;
import com.galvanor.scid.cmd.model.LoadImageCmd;
import com.galvanor.scid.cmd.settings.TrimImageCacheCmd;
import com.galvanor.scid.util.AppUtil;
import com.galvanor.util.WPLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;

public class LoadableImageCache extends LoadableItemCache {
    /**
     * trim2 keeps at most this many of the most recently modified files.
     */
    private int maxFiles = 1000;
    /**
     * Maps a group name to a HashSet of URL strings.
     */
    private HashMap urlsByGroup = new HashMap();
    Runnable trimTask;

    public LoadableImageCache() {
        super(0L);
    }

    public final void startTrimming() {
        // makes sure the image directory exists
        getImagesDir();
        // Each run reposts itself after 21,600,000 ms (six hours), so once posted it repeats until
        // stopPeriodicTrim removes it.
        trimTask = new Runnable() {
            @Override
            public void run() {
                scheduleTrimIfDue();
                LoadableImageCache.getApp().getCmdManager().postDelayed(trimTask, 1000 * 60 * 60 * 6);
            }
        };
    }

    @Override
    protected final ScidCmd createCommand(LoadableItem item) {
        LoadableImage img = (LoadableImage) item;
        return new LoadImageCmd(img, this);
    }

    @Override
    protected final LoadableItem itemFromKey(Object key) {
        String url = (String) key;
        // Keys are the URL strings that loadImage passes in, parsed back into a Uri.
        return new LoadableImage(Uri.parse(url));
    }

    public final LoadableImage loadImage(Uri url, String group) {
        LoadableImage ret = (LoadableImage) super.getOrLoad(url.toString());
        // A null group loads the image without tracking it.
        if (group != null) {
            HashSet urls = (HashSet) urlsByGroup.get(group);
            if (urls == null) {
                urls = new HashSet();
                urlsByGroup.put(group, urls);
            }
            urls.add(url.toString());
        }
        return ret;
    }

    public final void removeGroups(Iterable groups) {
        // Groups must hold Strings, otherwise this cast throws ClassCastException.
        for (String group : (Iterable<String>) groups) {
            HashSet hsSet;
            hsSet = (HashSet) urlsByGroup.get(group);
            if (hsSet != null && hsSet.size() != 0) {
                Iterable iterable = hsSet;
                for (String url : (HashSet<String>) iterable) {
                    removeItem(url);
                }
                // The emptied set stays mapped under its group and is reused if the group is
                // loaded again.
                hsSet.clear();
            }
        }
    }

    public static File fileFor(Uri url) {
        String fileName = url.toString().replaceAll("[.:/,%?&=]", "_");
        return new File(getImagesDir(), fileName);
    }

    private static File getImagesDir() {
        File mainDir = ScidApp.getInstance().getFilesDir();
        File imagesDir = new File(mainDir, "images");
        // A failed mkdir is only logged; the returned directory may then not exist.
        if (!imagesDir.exists() && !imagesDir.mkdir()) {
            WPLog.error("LoadableImageCache", "Failed to make image cache dir");
        }
        return imagesDir;
    }


    public final void trim2() {
        WPLog.debug("LoadableImageCache", "Trim called");
        File[] files = listFiles2();

        if (files == null) {
            WPLog.error("LoadableImageCache", "file list was null in trim(), which is unexpected");
        } else {
            WPLog.debug("LoadableImageCache", "Trim sorting files " + files.length);
            // Files are sorted by last-modified time, and the loop below deletes from the front of
            // this order.
            Arrays.sort(files, new Comparator() {
                @Override
                public int compare(Object a, Object b) {
                    File fileA = (File) a;
                    File fileB = (File) b;
                    return AppUtil.compare(fileA.lastModified(), fileB.lastModified());
                }
            });

            // With 1,250 files this is 250, leaving 1,000. With fewer files than maxFiles it is
            // negative and nothing is deleted.
            int filesToDelete = files.length - maxFiles;

            WPLog.debug("LoadableImageCache", "Deleting at least: " + filesToDelete);

            for (int x = 0; x < filesToDelete; x++) {
                File f = files[x];
                WPLog.debug("LoadableImageCache", "Deleting " + f.getAbsolutePath());
                deleteFile(f);
            }
        }
    }

    @Override
    public final void clearAll() {
        super.clearAll();
        // Clears memory and group tracking only; files on disk stay until reset or trim2 removes
        // them.
        urlsByGroup.clear();
    }

    private synchronized File[] listFiles2() {
        File cacheDir = getImagesDir();
        // File.listFiles returns null if the directory is missing or cannot be read.
        return cacheDir.listFiles();
    }

    public final void reset() {
        File[] files = listFiles2();
        if (files == null) {
            WPLog.error("LoadableImageCache", "file list was null in reset(), which is unexpected");
            return;
        }
        WPLog.debug("LoadableImageCache", "Resetting image cache: " + files.length);
        for (File f : files) {
            deleteFile(f);
        }
    }

    public final synchronized Bitmap decodeFile(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public final synchronized void writeFile(File file, byte[] bytes) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes);
        } finally {
            // The stream is closed even when the write throws, and the IOException still reaches
            // the caller.
            out.close();
        }
    }

    public final synchronized void deleteFile(File file) {
        if (!file.delete()) {
            WPLog.debug("LoadableImageCache", "Failed to delete " + file.getAbsolutePath());
        }
    }

    public static void markTrimComplete() {
        ScidApp app = ScidApp.getInstance();
        app.getSettings().putLong("scid_image_cache_trim_complete", System.currentTimeMillis());
    }

    public final void scheduleTrimIfDue() {
        // A default of 0 means a device that has never trimmed is always due.
        long lastTrimMillis = ScidApp.getInstance().getSettings().getLong("scid_image_cache_trim_complete", 0L);
        long timeSince = System.currentTimeMillis() - lastTrimMillis;
        // Twelve hours is 43,200,000 ms. The timestamp only advances when a trim command succeeds,
        // so a failed trim is tried again on the next check.
        if (timeSince > 1000 * 60 * 60 * 12) {
            TrimImageCacheCmd cmd = new TrimImageCacheCmd(this);
            ScidApp.getInstance().getCmdManager().execute(cmd);
        }
    }

    public final void startPeriodicTrim() {
        // The first check runs four minutes (240,000 ms) after this call, then every six hours.
        ScidApp.getInstance().getCmdManager().postDelayed(trimTask, 1000 * 60 * 4);
    }

    public final void stopPeriodicTrim() {
        ScidApp.getInstance().getCmdManager().removeCallbacks(trimTask);
    }

}
