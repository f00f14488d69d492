package app.repost2

/**
 * Log tag for upload errors, taken from the uploader class's simple name.
 */
object UploadLogTag {
    val tag: String = StoredRequestUploader::class.simpleName!!
}
