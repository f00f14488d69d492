/*
 * Resolves an asset URL to a content URI for another package, backed by files on disk. getAsset
 * takes one of three paths: a parseable cached file, which is revalidated with its ETag once
 * stale; a preloaded drawable resource for BG_PRELOADED; or a fresh download, preceded by deleting
 * expired files and trimming the directories. Downloads go through downloadAsset, which saves the
 * body through AssetCache with an ETag and expiry taken from the response headers. getAsset then
 * looks up the file by URL again and wraps it in a FileProvider URI with read permission granted.
 */
package com.quavidex.client.callerid.dao

import app.callerid.CallerIdAggregator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import androidx.core.content.FileProvider
import api.AssetDownloadApi
import app.translation.Asset
import app.translation.EMPTY
import app.translation.parseAsset
import app.translation.parseAssetDetail
import com.google.android.renderscript.Toolkit
import com.quavidex.api.exception.HiyaRetrofitException
import com.quavidex.api.util.performance.LocalRefCacheSource
import com.quavidex.client.callerid.R
import com.quavidex.client.callerid.utils.AssetCache
import com.quavidex.client.callerid.utils.getETagFromCacheHeader
import com.quavidex.client.callerid.utils.getMaxAgeFromCacheHeader
import com.quavidex.client.model.AssetType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import app.logging.Logger2
import okhttp3.Headers
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import java.io.File

/**
 * Determines whether an asset should be retrieved from cache
 * or re-downloaded. Re-downloaded assets are written to disk and cache-trimming is performed.
 * Error responses return [EMPTY] assets.
 *
 * The returned asset from this service is a content [URI] string from the file provider.
 */
internal class HiyaAssetProviderDao(
    private val context: Context,
    private val assetDownloadApi: AssetDownloadApi,
    private val assetCacheHandler: AssetCacheHandler,
    private val assetFileIOHandler: AssetCache,
    // maps preloaded asset urls to resource names
    private val preloadedAssetMapper: IdentityNameMapper
) {

    /**
     * A null expiry counts as 0, so a file without one is always stale. An empty result means the
     * file is still fresh and needs no network call.
     */
    private fun getStaleETag(currentFile: File): String {
        val detail = currentFile.parseAssetDetail()
        return if ((detail.expInMillis ?: 0L) < System.currentTimeMillis()) {
            detail.eTag
        } else {
            ""
        }
    }

    /**
     * Copies the bitmap into a mutable ARGB_8888 bitmap and redraws it onto itself through a
     * lighting filter that scales each colour channel down, leaving the input bitmap untouched.
     */
    private fun darkenBitmap(bitmap: Bitmap): Bitmap {
        val bmConfig = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val c = Canvas(bmConfig)
        val paint = Paint(Color.BLACK)
        val filter = LightingColorFilter(0x808080, 0x000000)
        paint.colorFilter = filter
        c.drawBitmap(bmConfig, Matrix(), paint)
        return bmConfig
    }

    private fun downloadAsset(
        url: String,
        eTag: String,
        currentFile: File?,
        assetType: AssetType
    ): Single<Asset> {
        // Failed calls are converted back into error responses so that the map below can branch on
        // the status code instead of the stream failing.
        return Single.fromObservable(assetDownloadApi.downloadFile(url, eTag))
            .onErrorResumeNext { throwable: Throwable -> errorResponse(throwable) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { response: Response<ResponseBody> ->
                if (response.isSuccessful) {
                    // The old file goes before the new one is written, because the saved file name
                    // is built from the new ETag and expiry.
                    currentFile?.delete()
                    // Server-sent cache limits are stored before saving, so later trimming uses
                    // the latest values.
                    assetCacheHandler.updateCacheLimits(response.headers())
                    val contentType = response.body()?.contentType()?.type.orEmpty()
                    val contentSubType = response.body()?.contentType()?.subtype.orEmpty()
                    val newFile = when {
                        // Without a content type the asset cannot be typed, so nothing is saved
                        // and the result has an empty path.
                        response.body() == null || contentType.isEmpty() || contentSubType.isEmpty() -> {
                            val message =
                                "Asset response body is null or missing contentType or subtype."
                            Logger2.errorTag(AssetProviderDaoTag.tag, message)
                            null
                        }
                        // Non-GIF images are decoded and re-encoded as bitmaps, with BG_LOGO
                        // images blurred at radius 20 and then darkened. GIFs and other types are
                        // written as raw bytes.
                        contentType == "image" && contentSubType != "gif" ->
                            assetFileIOHandler.saveBitmapResponse(
                                response.body()!!,
                                url,
                                getETagFromCacheHeader(response.headers()),
                                computeExpiry(response.headers()),
                                assetType
                            ) { if (assetType == AssetType.BG_LOGO) darkenBitmap(Toolkit.blur(it, 20)) else it }
                        else ->
                            assetFileIOHandler.saveResponseBody(
                                response.body()!!,
                                url,
                                getETagFromCacheHeader(response.headers()),
                                computeExpiry(response.headers()),
                                assetType
                            )
                    }
                    // The path here is a file path, which getAsset later replaces with a content
                    // URI.
                    Asset(newFile?.path.orEmpty(), contentType, contentSubType)
                } else if (response.code() == 304) {
                    // A 304 status means the cached copy is still valid. It only needs its expiry
                    // refreshed, which renames the file to the detail with the new expiry.
                    when (currentFile) {
                        null -> {
                            Logger2.errorTag(AssetProviderDaoTag.tag, "ETag = $eTag. No content found and the result code is 304.")
                            EMPTY
                        }
                        else -> {
                            val fileDetail = currentFile.parseAssetDetail()

                            if (fileDetail.asset != EMPTY) {
                                val modDetail =
                                    fileDetail.copy(expInMillis = computeExpiry(response.headers()))
                                val newFile = assetFileIOHandler.moveToDetailName(currentFile, modDetail, assetType)
                                newFile?.parseAsset() ?: EMPTY
                            } else {
                                EMPTY
                            }
                        }
                    }

                } else {
                    // Any other status, including those recovered by errorResponse, yields EMPTY
                    // and leaves the existing file in place.
                    EMPTY
                }
            }
    }

    /**
     * Asset that is shipped with the app as a preloaded asset
     */
    private fun loadDrawableAsset(url: String, assetType: AssetType): Single<Asset> {
        // A null or missing resource makes the !! throw, which onErrorReturn below turns into
        // EMPTY after logging the name.
        return Single.fromCallable<File> {
            assetFileIOHandler.loadDrawableResource(url, assetType)!!
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { newFile ->
                val contentType = "image"
                // The subtype is the file extension, for example "png" for "bg.png", or empty when
                // the name has no dot.
                val contentSubType = newFile?.name.orEmpty().substringAfterLast(".", "")
                Asset(newFile?.path.orEmpty(), contentType, contentSubType)
            }
            .onErrorReturn {
                val message = "Invalid res name: $url"
                Logger2.errorTagWithThrowable(AssetProviderDaoTag.tag, it, message)
                EMPTY
            }
    }

    /**
     * The expiry is the current time plus the header's max-age. When there is none (-1), the
     * fallback is 90 × 86,400 × 1,000 = 7,776,000,000 milliseconds.
     */
    private fun computeExpiry(headers: Headers) =
        System.currentTimeMillis() + getMaxAgeFromCacheHeader(headers).let { maxAge ->
            if (maxAge == -1L) {
                // 90 days
                7776000000L
            } else {
                maxAge
            }
        }

    /**
     * Get a copy of the [ResponseBody] that is returned in the [HiyaRetrofitException]
     */
    private fun errorResponse(
        throwable: Throwable
    ): Single<Response<ResponseBody>> {
        // Only the status code and error body are kept. The body falls back to an empty one so
        // that Response.error always receives a body.
        val response = (throwable as HiyaRetrofitException).response
        val errBody = response.errorBody() ?: "".toResponseBody(null)
        // OkHttp's builder needs a request and a protocol, so a placeholder localhost request is
        // attached. Only the code matters downstream.
        val newErrBody = Response.error<ResponseBody>(
            errBody,
            okhttp3.Response.Builder()
                .code(response.code())
                .message("Response.error()")
                .protocol(Protocol.HTTP_1_1)
                .request(Request.Builder().url("http://localhost/").build()).build()
        )
        return Single.just(newErrBody)
    }

    /**
     * Download asset if it is not cached or if it is stale. The returned path is a content uri, NOT a file path.
     *
     * @param url [URL] of the image to fetch
     * @param packageName Package that is granted read access to the returned uri
     * @param type [AssetType] of the asset
     */
    fun getAsset(url: String, packageName: String, type: AssetType): Single<Asset> {
        // A file that exists but cannot be parsed is reported and treated as missing, so it is
        // downloaded again from scratch.
        val existingFile = assetFileIOHandler.findFileByUrl(url, type)
        val hasContent = if (existingFile != null) {
            val asset = existingFile.parseAsset()
            if (asset != EMPTY) {
                true
            } else {
                val message = "File cannot be parsed into Asset: url=$url type=$type"
                Logger2.errorTagThrowable(AssetProviderDaoTag.tag, UnparseableAssetException(message))
                false
            }
        } else {
            false
        }
        val fetchAssetObs: Single<Asset> = when {
            existingFile != null && hasContent -> {
                // The cached file's ETag is sent only once the file has expired. The server can
                // then answer 304 and let downloadAsset keep the file.
                val eTag = getStaleETag(existingFile)
                when {
                    // stale fetch
                    eTag.isNotEmpty() -> downloadAsset(url, eTag, existingFile, type)
                    else -> {
                        if (type == AssetType.IMAGE) {
                            // Fresh cached IMAGE assets are reported to CallerIdAggregator as
                            // found with an empty first argument, while downloads are not reported
                            // here.
                            CallerIdAggregator.markImageFound("", url, LocalRefCacheSource.EVENT_PROFILE)
                        }
                        Single.just(existingFile.parseAsset())
                    }
                }
            }
            type == AssetType.BG_PRELOADED -> {
                // Preloaded backgrounds map the URL to a bundled resource name instead of touching
                // the network.
                loadDrawableAsset(preloadedAssetMapper.resolveName(url), type)
            }
            else -> {
                // Cleanup runs only before a full download, so the cache is pruned before it
                // grows.
                assetFileIOHandler.deleteAllExpired()
                assetFileIOHandler.trimAllDirectories()
                downloadAsset(url, "", null, type)
            }
        }
        return fetchAssetObs.map {
            // The file is looked up again because a download or 304 may have created or renamed
            // it. If no file matches, the result is EMPTY even when the fetch succeeded.
            val file = assetFileIOHandler.findFileByUrl(url, type)
            when {
                file != null -> {
                    val uri = FileProvider.getUriForFile(context,
                        context.getString(R.string.FILE_PROVIDER_AUTHORITIES), file)
                    // Without this grant the receiving package cannot open the content URI, since
                    // FileProvider URIs are private to this app by default.
                    context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    Asset(uri.toString(), it.type, it.subtype)
                }
                else -> EMPTY
            }
        }
    }
}
