/*
 * Refreshes the on-device caller profile and translation caches from the server. refreshCache asks
 * the API which cache files are available, sending the stored times, and processCacheInfo derives
 * one expiry time from the response headers. Each available file is then downloaded to a local
 * file named after its type. Next, the existing rows of that type are cleared, the file is read in
 * batches that go through the mappers into the DAOs, and the type's timestamp in prefs.cache is
 * set. Any error in this chain wipes both caches and resets both timestamps.
 */
package callerid.cache2

import api.ApiService
import com.google.common.collect.Lists
import com.quavidex.api.data.dto.ProfileCacheInfoDTO
import com.quavidex.client.callerid.dao.CacheHeadersProcessor
import com.quavidex.client.callerid.dao.CallerIdDao
import com.quavidex.client.callerid.dao.TranslationDao
import com.quavidex.client.callerid.job.CacheManager
import com.quavidex.client.callerid.job.CacheManager.CacheSourceType
import com.quavidex.client.callerid.utils.FileIOHelper
import com.quavidex.client.callerid.utils.TabSeparatedFile
import com.quavidex.client.callerid.utils.getTTLFromCacheHeaderInMillis
import com.quavidex.client.model.CallerId
import com.quavidex.client.model.SourceType
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import callerid.mapping.CallerIdMapper
import callerid.mapping.LineParser
import network.AnalyticsManager
import okhttp3.ResponseBody
import retrofit2.Response
import app.cache.settings.HashedCountriesStore
import app.translation.Translation

class ProfileCacheManager(
    private val prefs: HashedCountriesStore,
    private val callerProfileApi: ApiService,
    private val cacheApi: AnalyticsManager,
    private val profileCacheHeaderHandler: CacheHeadersProcessor,
    private val fileIOHelper: FileIOHelper,
    private val callerIdDao: CallerIdDao,
    private val translationDao: TranslationDao,
    private val translatedStringMapper: LineParser,
    private val callerIdMapper: CallerIdMapper,
) : CacheManager {
    override fun refreshCache(): Completable {
        // When the cache is disabled the refresh completes at once and no request is made.
        if (!prefs.currInitSpec.isCallerIdCacheEnabled) return Completable.complete()

        val translationTimeStamp = prefs.cache.spammerTranslationTime
        val profileTimeStamp = prefs.cache.spammerCacheTime
        // Identity data is only requested when isCalledIdEnabled is set; reputation is always
        // requested.
        val fields =
            if (prefs.currInitSpec.isCalledIdEnabled) "reputation,identity" else "reputation"
        // Empty stored times are sent as null, so the server receives no earlier time for that
        // cache. Any error from the request or the downloads is replaced by a full wipe of both
        // caches.
        return callerProfileApi.getProfileCacheInfoResponse(
            fields,
            CACHE_SCOPE_SPAM,
            translationTimeStamp.ifEmpty { null },
            profileTimeStamp.ifEmpty { null }
        )
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { this.processCacheInfo(it) }
            .onErrorResumeNext { onCacheInfoError(it) }
    }

    private fun processCacheInfo(response: Response<ProfileCacheInfoDTO>): Completable {
        // The default is 24 hours. A header TTL of -1 keeps it, and a TTL of 3600000 gives an
        // expiry one hour from now.
        var ttlMillis = DEFAULT_REPUTATION_TTL_MILLIS
        if (response.headers() != null) {
            // The headers are handed to the header processor before the TTL is read from them.
            profileCacheHeaderHandler.updateCacheHeaders(response.headers())
            val ttl = response.headers().getTTLFromCacheHeaderInMillis()
            if (ttl != -1L) {
                ttlMillis = ttl
            }
        }

        // The expiry is computed once and shared by every row of every source from this response.
        val expiredTime: Long = System.currentTimeMillis() + ttlMillis
        val profileCacheInfoDTO = response.body()
        // A null body makes !! throw, and refreshCache's error handler turns that into a full
        // wipe.
        val cacheSources: List<CacheSource> = createCacheSources(profileCacheInfoDTO!!)
        // The downloads run as one merged Completable. It completes only when every source has
        // finished, and the first failure fails the whole refresh.
        return Completable.merge(
            cacheSources.map { processCacheDownload2(it, expiredTime) }
        )
    }

    /**
     * The error itself is not inspected; every failure leads to the same wipe.
     */
    private fun onCacheInfoError(e: Throwable): Completable {
        return deleteTopSpammerCache2()
    }

    /**
     * A DAO failure is ignored, so the translation timestamp is reset even if deletion failed.
     */
    override fun deleteAllTranslations(): Completable =
        translationDao.deleteAllTranslations()
            .onErrorComplete()
            .andThen(Completable.fromAction { resetTranslationTimestamp() })

    override fun deleteAllProfileCache(): Completable =
        callerIdDao.clearCallerIds()
            .onErrorComplete()
            .andThen(Completable.fromAction { resetCacheTimestamp() })

    private fun resetCacheTimestamp() {
        prefs.cache.spammerCacheTimestamp = 0
    }

    private fun resetTranslationTimestamp() {
        prefs.cache.spammerTranslationTimestamp = 0
    }

    private fun deleteTopSpammerCache2(): Completable {

        // Profiles are cleared and their timestamp reset before the translations are.
        return deleteAllProfileCache().andThen(deleteAllTranslations())
    }

    /**
     * The steps run in order: download and write the file, clear the old rows of this type, parse
     * and store the file. The file is deleted afterwards whether this succeeds, fails or is
     * disposed.
     */
    private fun processCacheDownload2(
        cacheSrc: CacheSource,
        expiredTime: Long
    ): Completable {
        val cacheSourceType = cacheSrc.cacheSourceType
        return writeDownloadedFile(cacheSourceType, cacheApi.downloadFile(cacheSrc.url))
            // old entries are removed before the downloaded ones are stored
            .flatMapCompletable { sourceType -> deleteExistingCache(sourceType) }
            .andThen(
                Completable.defer {
                    // The deferral opens the file only after it has been written and the old rows
                    // cleared, not when the chain is built.
                    processTSV2(
                        cacheSrc.cacheSourceType,
                        TabSeparatedFile.openFromFile(fileIOHelper.createFile(cacheSrc.cacheSourceType.name)),
                        expiredTime
                    )
                }
            )
            .doFinally { deleteCacheFile(cacheSrc) }
    }

    private fun deleteExistingCache(cacheSourceType: CacheSourceType): Completable {
        // Any type other than CALLER_PROFILE clears the translations.
        return if (cacheSourceType == CacheSourceType.CALLER_PROFILE)
            callerIdDao.clearCallerIds()
        else
            translationDao.deleteAllTranslations()
    }

    private fun deleteCacheFile(cacheSrc: CacheSource) {
        fileIOHelper.createFile(cacheSrc.cacheSourceType.name).delete()
    }

    private fun writeDownloadedFile(
        cacheSourceType: CacheSourceType, responseBodies: Observable<ResponseBody>
    ): Observable<CacheSourceType> {
        // Each body emitted is written to the file named after the type. The rows kept are capped
        // by the type's own rowLimit for translations and by the configured cacheCount for
        // profiles.
        return responseBodies
            .map { responseBody ->
                fileIOHelper.writeToFile(
                    responseBody,
                    cacheSourceType.name,
                    if (cacheSourceType == CacheSourceType.TRANSLATION)
                        cacheSourceType.rowLimit
                    else
                        prefs.cache.cacheCount
                )
                // The type is passed on so the next step knows which table to clear.
                cacheSourceType
            }
    }

    /**
     * Only the timestamp of the given type is set, in epoch milliseconds.
     */
    private fun updateCacheTimestamp(cacheSourceType: CacheSourceType) {
        if (cacheSourceType == CacheSourceType.CALLER_PROFILE) {
            prefs.cache.spammerCacheTimestamp = System.currentTimeMillis()
        } else if (cacheSourceType == CacheSourceType.TRANSLATION) {
            prefs.cache.spammerTranslationTimestamp = System.currentTimeMillis()
        }
    }

    private fun processTSV2(
        type: CacheSourceType, tsv: TabSeparatedFile, expiredTime: Long
    ): Completable {
        // Batches are stored as they are emitted. The timestamp is set only after the file has
        // been fully read and every batch has been stored.
        return Observable.create { emitter: ObservableEmitter<List<Array<String>>> ->
            emitTsvLines(
                tsv,
                emitter
            )
        }
            .flatMapCompletable { strings ->
                storeParsedData(type, expiredTime, strings)
            }
            // the timestamp is only updated once everything was stored
            .doOnComplete { updateCacheTimestamp(type) }
    }

    private fun emitTsvLines(
        tsv: TabSeparatedFile,
        emitter: ObservableEmitter<List<Array<String>>>
    ) {
        // Disposing the stream closes the file even if reading has not finished.
        emitter.setCancellable { tsv.close() }
        while (true) {
            // An empty batch marks the end of the file. For example, 2500 rows give batches of
            // 1000, 1000 and 500, then an empty one that closes the file and completes.
            val strings = tsv.parseLines(READ_FILE_BUFFER_SIZE)
            if (strings.size != 0) {
                emitter.onNext(strings)
            } else {
                tsv.close()
                emitter.onComplete()
                return
            }
        }
    }

    private fun storeParsedData(
        type: CacheSourceType, expiredTime: Long, strings: List<Array<String>>
    ): Completable {
        // Each batch is mapped row by row and collected into one list, so the DAO gets one insert
        // per batch.
        return if (type == CacheSourceType.TRANSLATION) {
            Observable.fromIterable(strings).map { mapTranslatedString(it) }.toList()
                .flatMapCompletable { translations: List<Translation> -> storeTranslations(translations) }
        } else {
            Observable.fromIterable(strings).map { mapCallerId(expiredTime, it) }.toList()
                .flatMapCompletable { callerIds -> saveCallerIds(callerIds) }
        }
    }

    /**
     * Each row is stamped with the shared expiry, the PROFILE_CACHE source and the user's language
     * tag.
     */
    private fun mapCallerId(expiredTime: Long, line: Array<String>)
        : CallerId = callerIdMapper.parseCallerIdLine(
        line, expiredTime, SourceType.PROFILE_CACHE, prefs.currInitSpec.userLanguageTag
    )

    private fun storeTranslations(translations: List<Translation?>): Completable {
        // Null entries are dropped before storing.
        return translationDao.storeTranslations(translations.filterNotNull())
    }

    private fun saveCallerIds(commonCallerIds: List<CallerId?>): Completable {
        return callerIdDao.insertAll(commonCallerIds.filterNotNull())
    }

    private fun mapTranslatedString(line: Array<String>): Translation {
        return translatedStringMapper.parseLine(line)
    }

    /**
     * Translations are listed before profiles, and a missing URL skips that source. With both
     * missing the list is empty, so the merge completes at once and no data or timestamp changes.
     */
    fun createCacheSources(profileCacheInfoDTO: ProfileCacheInfoDTO): List<CacheSource> {
        val result: MutableList<CacheSource> = Lists.newArrayList()
        if (profileCacheInfoDTO.languageCache != null) {
            result.add(
                CacheSource(
                    profileCacheInfoDTO.languageCache!!,
                    CacheSourceType.TRANSLATION
                )
            )
        }
        if (profileCacheInfoDTO.profileCache != null) {
            result.add(
                CacheSource(
                    profileCacheInfoDTO.profileCache!!,
                    CacheSourceType.CALLER_PROFILE
                )
            )
        }
        return result
    }

    /**
     * The type's name is also used as the local file name, so each type has one file.
     */
    class CacheSource(val url: String, val cacheSourceType: CacheSourceType)

    companion object {
        /**
         * This is the number of rows read per batch.
         */
        private const val READ_FILE_BUFFER_SIZE = 1000
        private const val DEFAULT_REPUTATION_TTL_MILLIS = 86400000L
        /**
         * This scope is sent with every cache info request.
         */
        private const val CACHE_SCOPE_SPAM = "spam"
    }
}
