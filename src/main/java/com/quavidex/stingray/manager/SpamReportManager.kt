/*
 * Wraps spam report calls. It reads a number's reports through the report API and maps each DTO to
 * a SpamReportItem. It reads report categories with any error replaced by an empty list. It
 * submits a user report through the caller-ID client together with the iso value given at
 * construction.
 */
package com.quavidex.stingray.manager

import app.account.data.SpamReportApi
import app.calllog.SpamReportMapper
import app.callerid3.UserReport
import com.google.common.base.Preconditions
import com.google.common.collect.Iterables
import com.google.common.collect.Lists
import com.quavidex.api.data.LibApiConstants
import com.quavidex.api.data.dto.report.ReportsListDTO
import com.quavidex.api.data.dto.report.SpamReportGetDTO
import com.quavidex.client.callerid.HiyaCallerId
import com.quavidex.stingray.exception.ApiErrorTransformer
import com.quavidex.stingray.model.SpamReportCategory
import com.quavidex.stingray.model.SpamReportItem
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

class SpamReportManager constructor(private val hiyaCallerId: HiyaCallerId,
                                    private val iso: String,
                                    private val reputationDao: SpamReportApi,
                                    private val spamReportMapper: SpamReportMapper,
                                    private val localOverrideManager: LocalOverrideManager) {
    fun getSpamReports(phone: String, locale: String): Observable<List<SpamReportItem>> {
        // An empty phone throws IllegalArgumentException at call time, before any Observable is
        // built.
        Preconditions.checkArgument(phone.isNotEmpty())
        return reputationDao.getReports(phone, locale, true).flatMap { reportsListDTO -> mapReportsList(reportsListDTO) }
    }

    fun getReportCategories(locale: String): Observable<List<SpamReportCategory>> {
        // Errors are swapped for an empty list before ApiErrorTransformer sees them, so
        // subscribers get an empty list instead of an error.
        return reputationDao.getReportCategories(locale)
                .onErrorResumeNext { e -> emptyListOnError(e) }
                .compose(ApiErrorTransformer(LibApiConstants.HTTP_ACTIONS.GET_REPORT_CATEGORIES))
    }

    fun submitReport(report: SpamReportItem): Completable {
        // A null source is sent as an empty string; the first two UserReport arguments are null,
        // and the last carries whether local overrides are enabled.
        return hiyaCallerId.reportUserReport(if (report.source == null) "" else report.source!!,
                iso,
                report.categoryId,
                UserReport(
                        null,
                        null,
                        report.phoneNumber,
                        report.description,
                        localOverrideManager.isLocalOverridesEnabled()
                )
        )
    }

    private fun mapReportsList(reportsListDTO: ReportsListDTO): Observable<List<SpamReportItem>> {
        // Iterables.transform yields a lazy view; Lists.newArrayList copies it, so each DTO is
        // mapped once here and the emitted list is independent of the DTO.
        val mapped = Lists.newArrayList(Iterables.transform(reportsListDTO.reports
        ) { reportDTO -> mapReport(reportDTO) })
        return Observable.just(mapped)
    }

    private fun mapReport(reportDTO: SpamReportGetDTO): SpamReportItem {
        return spamReportMapper.toReportItem(reportDTO)
    }

    /**
     * The error is dropped without logging.
     */
    private fun emptyListOnError(e: Throwable): ObservableSource<List<SpamReportCategory>> {
        return Observable.just(Lists.newArrayList())
    }
}
