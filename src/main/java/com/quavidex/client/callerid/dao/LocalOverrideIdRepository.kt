/*
 * Wraps the local override store in Rx types and normalises phone numbers before each phone-keyed
 * call. Each such call formats the number with the country hint and the resolver's country code.
 * It falls back to the raw number when formatting gives null or empty text, and it reports any
 * caught exception as a DatabaseException. Store work runs again on each subscription, because the
 * create blocks are lazy.
 */
package com.quavidex.client.callerid.dao

import com.quavidex.client.callerid.utils.formatPhoneNumberWithoutHashing
import com.quavidex.client.database.db.DatabaseException
import app.hiya.data.LocalOverrideRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import app.translation.LocalOverrideId
import app.callerid3.TraceFactory
import app.auth.CountryIsoResolver

class LocalOverrideIdRepository(
    private val localOverrideIdDbOp: LocalOverrideRepository,
    private val userInfoDao: CountryIsoResolver,
    private val performanceManager: TraceFactory,
) {

    /**
     * Drops both a null list and null entries, so subscribers get a possibly empty list with no
     * nulls.
     */
    internal fun getAllLocalOverrides(): Single<List<LocalOverrideId>> {
        return Single.create { emitter: SingleEmitter<List<LocalOverrideId>> ->
            emitter.onSuccess(localOverrideIdDbOp.getAllLocalOverrides().orEmpty().filterNotNull())
        }
    }

    fun getLocalOverrideId(
        phone: String,
        countryHint: String,
    ): Maybe<LocalOverrideId> {
        return Maybe.create { emitter: MaybeEmitter<LocalOverrideId> ->
            val trace = performanceManager.createTrace("getLocalOverrideId")
            try {
                trace.start()

                // A null result from formatting falls back to the raw input.
                val formattedPhone =
                    phone.formatPhoneNumberWithoutHashing(countryHint, userInfoDao.countryCode)
                        ?.phone
                        ?: phone

                // Empty formatted text also falls back to the raw input, so an empty key reaches
                // the store only when the input itself is empty.
                val localOverrideId = localOverrideIdDbOp.getLocalOverride(formattedPhone.ifEmpty { phone })

                if (localOverrideId != null) {
                    emitter.onSuccess(localOverrideId)
                } else {
                    // No match completes the Maybe empty instead of raising an error.
                    emitter.onComplete()
                }
            } catch (e: Exception) {
                // The new exception carries the raw phone and the caught message, not the caught
                // exception as a cause.
                emitter.onError(DatabaseException("Failed to getLocalOverrideId = $phone with message: ${e.message}"))
            } finally {
                // The trace is stopped on success, on an empty result and on error alike.
                trace.stop()
            }
        }
    }

    /**
     * Removes from the list every entry that equals, by equals, an entry saved since the
     * timestamp, and keeps the remaining entries in their original order.
     */
    fun getLocalOverridesBeforeTimestamp(timestamp: Long): Single<List<LocalOverrideId>> {
        return Single.create { emitter: SingleEmitter<List<LocalOverrideId>> ->
            // All overrides but those saved since the timestamp: the ones saved before it.
            emitter.onSuccess(localOverrideIdDbOp.getAllLocalOverrides().orEmpty().filterNotNull() -
                localOverrideIdDbOp.getLocalOverridesSince(timestamp).orEmpty().filterNotNull().toSet())
        }
    }

    fun deleteLocalOverride(phone: String, countryHint: String): Completable {
        return Completable.create { emitter: CompletableEmitter ->
            try {
                // Uses the same normalisation as the lookup, so a delete targets the key a lookup
                // would read.
                val formattedPhone =
                    phone.formatPhoneNumberWithoutHashing(countryHint, userInfoDao.countryCode)?.phone
                        ?: phone

                localOverrideIdDbOp.deleteLocalOverrides(formattedPhone.ifEmpty { phone })

                emitter.onComplete()
            } catch (e: Exception) {
                // Unlike the lookup, this keeps the caught exception as the cause.
                emitter.onError(DatabaseException("Failed to delete local override", e))
            }
        }
    }

    fun saveLocalOverride(
        phone: String,
        countryHint: String,
        categoryName: String, reportedName: String,
        reputationCategoryId: Int,
        userComment: String,
        profileTag: String
    ): Completable {
        return Completable.create { emitter: CompletableEmitter ->
            try {
                val formattedPhone =
                    phone.formatPhoneNumberWithoutHashing(countryHint, userInfoDao.countryCode)?.phone
                        ?: phone

                localOverrideIdDbOp.removeLocalOverride(
                    LocalOverrideId(
                        formattedPhone.ifEmpty { phone }, reportedName, userComment,
                        categoryName, reputationCategoryId, profileTag
                    )
                )
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(DatabaseException("Failed to save local override", e))
            }
        }
    }
}
