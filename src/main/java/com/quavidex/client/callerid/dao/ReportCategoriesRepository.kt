/*
 * Fetches report categories for a language. It serves a cached SharedPreferences copy when the
 * copy's language tag matches and it is at most a week old; otherwise it calls the API and writes
 * the mapped result back as JSON. One entry is kept for all languages, so a successful request in
 * another language replaces it. fetchCategory picks one category by id from the fetched list.
 */
package com.quavidex.client.callerid.dao

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.translation.ReportCategory
import phones.SessionStore

class ReportCategoriesRepository(
    private val phonesApi: SessionStore,
    private val gson: Gson,
    private val sp: SharedPreferences,
) {

    private fun callApi(requestLanguageTag: String): Observable<List<ReportCategory>> {
        return phonesApi
            .getCategories(requestLanguageTag)
            .flatMap { Observable.fromIterable(it.categories) }
            .map { ReportCategory(it.id, it.nameSection.languageTag, it.nameSection.name, it.spamType) }
            .toList()
            .doOnSuccess { setCached(requestLanguageTag, it) }
            .toObservable()
    }

    private fun getCached(languageTag: String): Observable<List<ReportCategory>> {
        val cachedString = sp.getString(REPORT_CATEGORIES, null)
            ?: return Observable.empty()

        val cachedCategories = try {
            gson.fromJson(cachedString, CachedCategories::class.java)
        } catch (e: JsonSyntaxException) {
            // Unparseable JSON is deleted, so later calls stop reparsing it and fall through to
            // the API.
            sp.edit().remove(REPORT_CATEGORIES).apply()
            return Observable.empty()
        } ?: return Observable.empty()

        // A tag cached as en-US matches a request for en-us. An entry whose age is exactly TTL
        // still counts as fresh because the check uses <=.
        return when {
            !cachedCategories.languageTag.equals(languageTag, ignoreCase = true) -> Observable.empty()
            System.currentTimeMillis() - cachedCategories.timestamp <= TTL -> Observable.just(
                cachedCategories.categories
            )
            else -> Observable.empty()
        }
    }

    private fun setCached(languageTag: String, categories: List<ReportCategory>) {
        val cachedCategories = CachedCategories(languageTag, System.currentTimeMillis(), categories)
        sp.edit()
            .putString(REPORT_CATEGORIES, gson.toJson(cachedCategories))
            .apply()
    }

    internal fun fetch(requestLanguageTag: String): Single<List<ReportCategory>> {
        // The API is subscribed only when the cache emits nothing. single(emptyList()) yields an
        // empty list when neither source emits and errors if more than one list arrives.
        return getCached(requestLanguageTag)
            .switchIfEmpty(callApi(requestLanguageTag))
            .single(emptyList())
    }

    fun fetchCategory(reportCategoryId: Int, languageTag: String): Single<ReportCategory> {
        return fetch(languageTag)
            .map { it.first { category -> category.categoryId == reportCategoryId } }
    }

    /**
     * The shape that Gson serialises and reads back as the single cache entry.
     */
    class CachedCategories(
        val languageTag: String,
        val timestamp: Long,
        val categories: List<ReportCategory>,
    )
}

/**
 * Seven days in milliseconds, which is 604,800,000.
 */
private const val TTL = 7 * 24 * 60 * 60 * 1000L
private const val REPORT_CATEGORIES = "ReportCategories"
