/*
 * Lazily loads profile pictures for a list adapter, returning cached bitmaps at once and starting
 * downloads for missing ones. Up to 15 downloads run together; extra requests wait on a stack, so
 * the latest waiting request is started next, and each finished task calls processQueue to start
 * one more.
 */
package com.galvanor.share;

import android.graphics.Bitmap;
import android.widget.BaseAdapter;

import java.util.Hashtable;
import java.util.Stack;

public class FriendsGetProfilePics {
    BaseAdapter adapter;
    int activeDownloads = 0;
    Hashtable bitmapCache = new Hashtable();
    Hashtable pendingKeys = new Hashtable();
    Stack pendingQueue = new Stack();

    public final void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        // Clearing the pending keys lets keys requested under the old adapter be requested again.
        pendingKeys.clear();
        activeDownloads = 0;
        pendingQueue.clear();
    }

    /**
     *
     * return any bitmap if it is in the cache
     * if not in cache, queue it for loading and return null
     */
    public final Bitmap getProfilePic(String cacheKey, String userId) {
        Bitmap bitmap = (Bitmap) bitmapCache.get(cacheKey);
        if (bitmap == null && !pendingKeys.containsKey(cacheKey)) {
            // A key stays marked pending even if its fetch returns null, so a failed picture is
            // not requested again until setAdapter clears this map.
            pendingKeys.put(cacheKey, "");
            if (activeDownloads >= 15) { // queue them
                pendingQueue.push(new FriendsGetProfilePics$ItemPair(this, cacheKey, userId));
            } else {
                activeDownloads++;
                new FriendsGetProfilePics$GetProfilePicAsyncTask(this, (byte) 0).execute(new String[]{cacheKey, userId});
            }
        }

        return bitmap;
    }
    public final void processQueue() {
        if (!pendingQueue.isEmpty()) {
            FriendsGetProfilePics$ItemPair itemPair = (FriendsGetProfilePics$ItemPair) pendingQueue.pop();
            activeDownloads++;
            new FriendsGetProfilePics$GetProfilePicAsyncTask(this, (byte) 0).execute(new String[]{itemPair.cacheKey, itemPair.userId});
        }
    }

}
