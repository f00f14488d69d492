/*
 * Downloads one profile picture off the main thread and returns the result to its owning
 * FriendsGetProfilePics, which keeps the slot count, cache and queue.
 */
package com.galvanor.share;

import android.graphics.Bitmap;
import android.os.AsyncTask;

class FriendsGetProfilePics$GetProfilePicAsyncTask extends AsyncTask<String, String, Bitmap> {
    final FriendsGetProfilePics owner;

    String cacheKey;
    
    private FriendsGetProfilePics$GetProfilePicAsyncTask(FriendsGetProfilePics owner) {
        this.owner = owner; 
    }

    FriendsGetProfilePics$GetProfilePicAsyncTask(FriendsGetProfilePics owner, byte ignored) {
        this(owner);
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        // The first parameter is the cache key, kept for onPostExecute; the second is the user id
        // passed to the fetch.
        cacheKey = params[0];
        return FacebookUtility.fetchProfilePic(params[1]);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // Frees this task's download slot before processQueue, which can take it.
        owner.activeDownloads--;
        // Only a fetched bitmap is cached and redraws the adapter; either way the next queued
        // request starts.
        if (bitmap != null) {
            owner.bitmapCache.put(cacheKey, bitmap);
            owner.adapter.notifyDataSetChanged();
        }
        owner.processQueue();
    }
}
