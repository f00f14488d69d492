/*
 * Stores downloaded and bundled assets on disk in the directory that AssetTypeInfoProvider gives
 * for each asset type. File names join the sanitized URL, eTag, expiry, content type and extension
 * with underscores. Each save streams data into a file created inside that directory, and on any
 * failure it deletes the partial file and rethrows. Lookup matches files by their sanitized-URL
 * prefix. The trim and expiry passes visit each distinct directory once, since several types share
 * one, and they log failed deletions through Logger2 under the CacheTag tag.
 */
package com.quavidex.client.callerid.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.TypedValue
import app.logging.Logger2
import app.translation.AssetDetail
import app.translation.sanitizeFileName
import com.quavidex.client.model.AssetType
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import okhttp3.ResponseBody

class AssetCache(val context: Context, private val assetInfo: AssetTypeInfoProvider) {

    private fun createFile(name: String, type: AssetType): File {
        val directory = assetInfo.getDirectory(type)
        val newFile = File(directory, name)
        // Canonical paths resolve ".." and symlinks, so a name such as "../x" that lands outside
        // the type's directory is rejected before any file is created; an existing file with the
        // name is reused and overwritten.
        if (!newFile.canonicalPath.startsWith(directory.canonicalPath + File.separator)) {
            throw IOException("File name does not resolve inside the asset directory: $name")
        }
        if (!newFile.exists()) {
            newFile.createNewFile()
        }
        return newFile
    }

    // Once the directory holds the maximum number of files, the oldest one is removed
    private fun trimExcessFiles(directory: File, type: AssetType) {
        val files = directory.listFiles() ?: emptyArray()
        val fileCount = files.size
        // Trimming starts once the count reaches the limit, so with a limit of 10 and 10 entries
        // one is removed, making room for the next save.
        if (fileCount < assetInfo.getMaxFileCount(type)) {
            return
        }

        if (fileCount > 0) {
            // Only one entry is removed per call: the regular file with the oldest last-modified
            // time, or a non-file entry only when no regular file is listed.
            var oldestFile = directory.listFiles()!![0]
            for (file in directory.listFiles()!!) {
                if (!oldestFile.isFile || (file.isFile && file.lastModified() < oldestFile.lastModified())) {
                    oldestFile = file
                }
            }
            // An error is logged only when the delete fails and the target is still a regular
            // file.
            if (!oldestFile.delete() && oldestFile.isFile) {
                Logger2.errorTagThrowable(CacheTag.tag, IOException("Not able to delete file. Number of files: $fileCount"))
            }
        }
    }

    private fun deleteExpiredFiles(directory: File, type: AssetType) {
        val files = directory.listFiles() ?: emptyArray()
        val fileCount = files.size
        val statuses = HashMap<String, Boolean>()
        for (file in directory.listFiles() ?: emptyArray<File>()) {
            // A file expires once more than the type's TTL has passed since its last modification,
            // so with a TTL of 86400000 ms a file modified 25 hours ago is deleted.
            if (file.isFile && System.currentTimeMillis() > file.lastModified() + assetInfo.getExpiryMillis(type)) {
                statuses[file.name] = file.delete()
            }
        }
        // Failures are collected per file name and reported as one log entry per directory.
        if (statuses.containsValue(false)) {
            Logger2.errorTagThrowable(CacheTag.tag,
                IOException("Not able to delete a file(s). Number of files: $fileCount"))
        }
    }

    /**
     * For example, URL part "u", eTag "e", a null expiry, type "image" and extension "png" give
     * "u_e_null_image.png", because a null expiry is written as the text null.
     */
    private fun buildFileName(url: String, eTag: String, expInMillis: Long?, type: String, extension: String): String {
        return String.format("%s_%s_%s_%s.%s",
            url.sanitizeFileName(),
            eTag,
            expInMillis.toString(),
            type,
            extension
        )
    }

    /**
     * Copies in 4 KB chunks until read returns -1, then closes the input, flushes the output and
     * closes it.
     */
    private fun copyStream(output: OutputStream, input: InputStream) {
        output.use {
            input.use {
                val buffer = ByteArray(4096)
                var bytesRead: Int
                while (input.read(buffer).also { bytesRead = it } >= 0) {
                    output.write(buffer, 0, bytesRead)
                }
            }
            output.flush()
        }
    }

    fun findFileByUrl(url: String, type: AssetType): File? {
        val sanitizedUrl = url.sanitizeFileName()
        for (file in assetInfo.getDirectory(type).listFiles() ?: emptyArray<File>()) {
            // The name must begin with the sanitized URL followed by the separator, so the first
            // listed file stored for this URL is returned.
            if (file.name.startsWith(sanitizedUrl + "_")) {
                return file
            }
        }
        return null
    }

    /**
     * A directory shared by several asset types is trimmed once, with the limit of the first of
     * those types in declaration order.
     */
    fun trimAllDirectories() {
        val trimmedDirectories = HashSet<File>()
        AssetType.values().forEach { assetType ->
            assetInfo.getDirectory(assetType).let {
                if (!trimmedDirectories.contains(it)) {
                    trimExcessFiles(it, assetType)
                    trimmedDirectories.add(it)
                }
            }
        }
    }

    /**
     * As with trimming, a shared directory is checked once, using the TTL of the first type that
     * maps to it.
     */
    fun deleteAllExpired() {
        val trimmedDirectories = HashSet<File>()
        AssetType.values().forEach { assetType ->
            assetInfo.getDirectory(assetType).let {
                if (!trimmedDirectories.contains(it)) {
                    deleteExpiredFiles(it, assetType)
                    trimmedDirectories.add(it)
                }
            }
        }
    }

    /**
     * The asset's subtype fills the type slot and its type fills the extension slot; returns null
     * when renameTo fails.
     */
    fun moveToDetailName(curFile: File, detail: AssetDetail, assetType: AssetType): File? {
        val newFile = createFile(
            buildFileName(detail.sanitizedUrl, detail.eTag, detail.expInMillis, detail.asset.subtype, detail.asset.type),
            assetType
        )
        if (!curFile.renameTo(newFile)) {
            return null
        }

        return newFile
    }

    /**
     * Throws IllegalArgumentException for an unknown drawable name. The extension comes from the
     * resource's file path, so "res/drawable/logo.png" gives "png", and the resource name takes
     * the URL slot with an empty eTag.
     */
    fun loadDrawableResource(name: String, assetType: AssetType): File? {
        var file: File? = null
        try {
            val resourceId = context.resources.getIdentifier(name, "drawable", context.packageName)
            if (resourceId == 0) {
                throw IllegalArgumentException("No such resource with file name: $name was found.")
            }

            val typedValue = TypedValue()
            context.resources.getValue(resourceId, typedValue, true)
            val extension = typedValue.string.toString().substringAfterLast(".", "")

            file = createFile(buildFileName(name, "", null, "image", extension), assetType)
            copyStream(FileOutputStream(file), context.resources.openRawResource(resourceId))
            return if (file.exists()) file else null
        } catch (e: Exception) {
            // A partially written file is removed before the error is passed on
            if (file != null && file.exists()) {
                file.delete()
            }
            throw e
        }
    }

    fun saveBitmapResponse(
        body: ResponseBody,
        url: String,
        eTag: String,
        expInMillis: Long?,
        assetType: AssetType,
        postAction: (Bitmap) -> Bitmap
    ): File? {
        // The name always ends in png because the bitmap is re-encoded as PNG whatever the
        // download format; the type slot holds only the media type's main part, such as image.
        val fileName = buildFileName(url, eTag, expInMillis, body.contentType()?.type ?: "", "png")
        var file: File? = null
        try {
            file = createFile(fileName, assetType)
            body.source().use {
                it.inputStream().use { stream ->
                    val bitmap = postAction.invoke(BitmapFactory.decodeStream(stream))

                    val fo = FileOutputStream(file)
                    fo.use { fo ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fo)
                    }
                }
            }
            return if (file.exists()) file else null
        } catch (e: Exception) {
            if (file != null && file.exists()) {
                file.delete()
            }
            throw e
        }
    }

    fun saveResponseBody(body: ResponseBody, url: String, eTag: String, expInMillis: Long?, assetType: AssetType): File? {
        // The Content-Type's type and subtype become the type and extension, so image/jpeg ends
        // the name in "_image.jpeg"; a missing content type leaves both empty.
        val fileName = buildFileName(url, eTag, expInMillis, body.contentType()?.type ?: "", body.contentType()?.subtype ?: "")
        var file: File? = null
        try {
            file = createFile(fileName, assetType)
            body.source().use {
                copyStream(FileOutputStream(file), it.inputStream())
            }
            return if (file.exists()) file else null
        } catch (e: Exception) {
            if (file != null && file.exists()) {
                file.delete()
            }
            throw e
        }
    }
}
