/*
 * Turns existing file names of exactly four underscore-separated fields into Asset or AssetDetail,
 * returning EMPTY for a missing file or a malformed name; both parsers share parseAssetParts, and
 * parseAssetDetail maps fields one to three to URL, eTag and expiry, which is null when not
 * numeric.
 */
package app.translation

import java.io.File

internal val EMPTY = Asset("", "", "")

/**
 * Removes underscores among other characters, so sanitized text cannot add fields to the split
 * names.
 */
internal fun String.sanitizeFileName() =
    replace("""[|\\?*<":_>+/']""".toRegex(), "")

internal fun File?.parseAsset(): Asset {
    val file = this
    return if (file == null || !file.exists()) {
        EMPTY
    } else {
        val list = file.name.split("_")
        parseAssetParts(list, file)
    }
}

private fun parseAssetParts(
    list:List<String>,
    file: File
): Asset {
    return when {
        list.size != 4 -> EMPTY
        list[3].isNotEmpty() -> {
            // For "icon.v2.png", subtype is "icon" and type is "png"; a field without a dot gives
            // empty parts and so EMPTY.
            val subtype = list[3].substringBefore(".", "")
            val type = list[3].substringAfterLast(".", "")
            if (type.isEmpty() || subtype.isEmpty()) {
                EMPTY
            } else {
                Asset(file.path, type, subtype)
            }
        }
        else -> EMPTY
    }
}

internal fun File?.parseAssetDetail(): AssetDetail {
    val file = this
    return if (file == null || !file.exists()) {
        AssetDetail(EMPTY, "", "", null)
    } else {
        val list = file.name.split("_")
        val asset = parseAssetParts(list, file)
        if (asset != EMPTY) {
            AssetDetail(asset, list[0], list[1], list[2].toLongOrNull())
        } else {
            AssetDetail(EMPTY, "", "", null)
        }
    }
}
