/*
 * Maps each asset type to the cache directory, file-count limit and expiry time that AssetCache
 * uses. Logos get their own directory and plain images another, while the remaining background
 * types share a third. Limits and expiry come from the store's cache settings: one pair for all
 * background types, including logos, and one pair for images.
 */
package com.quavidex.client.callerid.utils

import android.content.Context
import app.cache.settings.HashedCountriesStore
import com.quavidex.client.model.AssetType
import com.quavidex.client.model.AssetType.BG_FILE
import com.quavidex.client.model.AssetType.BG_GIF
import com.quavidex.client.model.AssetType.BG_IMAGE
import com.quavidex.client.model.AssetType.BG_LOGO
import com.quavidex.client.model.AssetType.BG_PRELOADED
import com.quavidex.client.model.AssetType.BG_VIDEO
import com.quavidex.client.model.AssetType.IMAGE
import java.io.File

class AssetTypeInfoProvider(val context: Context, private val prefs: HashedCountriesStore) {

    /**
     * The directories are lazy, so filesDir is read only on first use; getDirectory creates them
     * on disk when they are missing.
     */
    private val bgDir: File by lazy {
        File(context.filesDir.path + "/hiyaBg")
    }

    private val imageDir: File by lazy {
        File(context.filesDir.path + "/hiyaImages")
    }

    private val bgLogoDir: File by lazy {
        File(context.filesDir.path + "/hiyaBgLogo")
    }

    fun getMaxFileCount(assetType: AssetType) = when (assetType) {
        // BG_LOGO uses the background limit but has its own directory, so that limit counts only
        // logo files.
        BG_LOGO, BG_IMAGE, BG_VIDEO, BG_GIF, BG_FILE, BG_PRELOADED -> prefs.cache.bgCacheCount
        IMAGE -> prefs.cache.imageCacheCount
    }

    fun getDirectory(assetType: AssetType): File {
        val directory = when (assetType) {
            BG_LOGO -> bgLogoDir
            BG_IMAGE, BG_VIDEO, BG_GIF, BG_FILE, BG_PRELOADED -> bgDir
            IMAGE -> imageDir
        }

        if (!directory.exists()) {
            directory.mkdirs()
        }

        return directory
    }

    fun getExpiryMillis(assetType: AssetType): Long = when (assetType) {
        BG_LOGO, BG_IMAGE, BG_VIDEO, BG_GIF, BG_FILE, BG_PRELOADED -> prefs.cache.bgCacheLastAccessedTtl
        IMAGE -> prefs.cache.imageCacheLastAccessedTtl
    }
}
