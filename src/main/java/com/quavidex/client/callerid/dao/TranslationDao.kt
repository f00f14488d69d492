/*
 * Wraps a translation repository in RxJava sources: it clears or saves translations as
 * Completables and rewrites a CallerId's display text through stored translations as a Single.
 * Every repository call sits inside a create lambda, so nothing touches storage until
 * subscription, and the work runs on the subscribing scheduler. translateCallerId sends seven
 * display fields through translateString and hands the results to the mapper, which builds the
 * translated copy.
 */
package com.quavidex.client.callerid.dao

import com.quavidex.client.database.db.DatabaseException
import com.quavidex.client.model.CallerId
import app.hiya.data.TranslationRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import callerid.mapping.CallerIdMapper
import app.translation.Translation

class TranslationDao(private val dbOp: TranslationRepository, private val callerIdMapper: CallerIdMapper) {

    fun deleteAllTranslations(): Completable {
        return Completable.create { emitter ->
            try {
                dbOp.clearTranslations()
                emitter.onComplete()
            } catch (e: Exception) {
                // Store and clear failures reach subscribers wrapped in DatabaseException, with
                // the original exception as its cause.
                emitter.onError(DatabaseException("Failed to deleteAllTranslations.", e))
            }
        }
    }

    fun storeTranslations(translations: List<Translation>): Completable {
        return Completable.create { emitter ->
            try {
                dbOp.saveTranslations(translations)
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(DatabaseException("Failed to storeTranslatedStrings", e))
            }
        }
    }

    fun translateCallerId(response: CallerId): Single<CallerId> {
        return Single.create { emitter ->
            try {
                // A field without the indicator prefix comes back as "", and that empty value
                // still goes to copyWithOverrides.
                val translatedName = translateString(response.displayName)
                val translatedDescription = translateString(response.displayDescription)
                val translatedDetails = translateString(response.displayDetail)
                val translatedLocation = translateString(response.displayLocation)

                val translatedCategoryName = translateString(response.categoryName)
                val translatedDisplayCategoryName = translateString(response.displayCategoryName)
                val translatedDisplayLineType = translateString(response.displayLineType)

                val translatedResponse = callerIdMapper.copyWithOverrides(
                    response,
                    translatedName,
                    translatedDescription,
                    translatedDetails,
                    translatedLocation,
                    translatedCategoryName,
                    translatedDisplayCategoryName,
                    translatedDisplayLineType
                )
                emitter.onSuccess(translatedResponse)
            } catch (e: Exception) {
                // Unlike the store and clear paths, this path passes exceptions on unwrapped.
                emitter.onError(e)
            }
        }
    }

    // Looks up the stored translation for a string marked with the indicator prefix; other strings give ""
    fun translateString(toTranslate: String, indicator: String = "~"): String {
        return if (toTranslate.isNotEmpty() && toTranslate.startsWith(indicator)) {
            // The lookup key drops the first character, so "~Spam" looks up "Spam". A null lookup
            // result also gives "".
            dbOp.getTranslation(toTranslate.substring(1)).orEmpty()
        } else ""
    }
}
