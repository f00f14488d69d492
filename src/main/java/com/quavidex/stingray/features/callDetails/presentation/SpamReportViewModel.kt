/*
 * Loads the spam reports for a call log entry's phone number and publishes the result as LiveData
 * for a view to observe. loadReports raises loading and subscribes to the manager's stream through
 * EventTransformer. Results go to handleReports and failures go to handleError, and the
 * subscription is held in disposables until onCleared disposes it. The full result is kept in
 * reports so that onViewAllClicked can hand it out on demand, while recentReports receives at most
 * the first three items.
 */
package com.quavidex.stingray.features.callDetails.presentation

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.EventTransformer
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.manager.SpamReportManager
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.model.SpamReportItem
import com.quavidex.stingray.ui.contactdetails.CallerProfileTracker
import com.quavidex.stingray.util.JsonUtils
import com.quavidex.stingray.util.TextUtils2
import com.webascender.callerid.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlin.math.min

class SpamReportViewModel(
    private val context: Context,
    private val spamReportManager: SpamReportManager,
    private val contactDetailAnalytics: CallerProfileTracker
) : ViewModel() {
    private val disposables: CompositeDisposable = CompositeDisposable()
    val loading = MutableLiveData<Boolean>()
    val message = MutableLiveData<String?>()
    val viewAllText = MutableLiveData<String?>()
    val scrollEvent = MutableLiveData<Unit>()
    val recentReports = MutableLiveData<List<SpamReportItem>>()
    val reportsResource = MutableLiveData<OneTimeValue<ArrayList<SpamReportItem>>>()
    val reportCount = MutableLiveData<Int>()

    /**
     * Holds the latest full result. It is cleared and refilled on each successful load, so
     * onViewAllClicked always passes the most recent list.
     */
    private val reports = arrayListOf<SpamReportItem>()

    /**
     * An empty result sets reportCount to 0 and shows the empty-reports text. Otherwise up to
     * three items go to recentReports. For example, 5 items publish items 0 to 2 plus a view-all
     * label formatted with 5. A result of 1 to 3 items sets no label and fires scrollEvent
     * instead.
     */
    private fun handleReports(items: List<SpamReportItem>) {
        reports.clear()
        reports.addAll(items)
        reportCount.value = items.size
        when {
            items.isEmpty() -> {
                loading.value = false
                message.value = context.getString(R.string.empty_user_reports_text)
            }
            else -> {
                loading.value = false
                recentReports.value = items.subList(0, min(3, items.size))
                when {
                    items.size > 3 -> {
                        viewAllText.value = String.format(context.getString(R.string.view_all_with_num_reports), items.size)
                    }
                    TextUtils2.isCollectionNotEmpty(recentReports.value) -> scrollEvent.value = Unit
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Every failure ends loading and shows the same generic error body text. The throwable itself
     * is not logged or exposed.
     */
    private fun handleError(error: Throwable) {
        loading.value = false
        message.value = context.getString(R.string.error_report_body_text)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * The current locale language tag is sent along with the phone number. The disposable is added
     * to disposables so that onCleared can dispose it.
     */
    fun loadReports(callLogItem: CallLogItem) {
        loading.value = true
        val disposable = spamReportManager
                .getSpamReports(callLogItem.phone, JsonUtils.getCurrentLocaleLanguageTag())
                .compose(EventTransformer())
                .subscribe({ items -> handleReports(items) }, { error -> handleError(error) })
        disposables.add(disposable)
    }

    /**
     * Logs the view-more analytics event before publishing. The report list is wrapped in a
     * OneTimeValue for whichever observer handles the view-all action.
     */
    fun onViewAllClicked() {
        contactDetailAnalytics.logViewMoreReports()
        reportsResource.value = OneTimeValue(reports)
    }
}
