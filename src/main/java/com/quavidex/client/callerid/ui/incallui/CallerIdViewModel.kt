/*
 * Holds the state for the in-call caller-id report screen and exposes it as LiveData for the UI to
 * observe. register must run first, because it injects the lateinit services the other methods
 * use. loadCallInfo then picks the call and fetches report categories, selectCategory stores the
 * user's choice from that list, and submitReport sends the report. Both network paths run on a
 * background scheduler and deliver their results on the main thread, where the LiveData values are
 * set. All subscriptions are collected in one CompositeDisposable, and disposeSubscriptions ends
 * them.
 */
package com.quavidex.client.callerid.ui.incallui

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import background.BackgroundSchedulers
import app.translation.ReportCategory
import com.quavidex.client.callerid.HiyaCallerId
import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.client.callerid.ui.InCallUIHandler
import com.quavidex.client.callerid.ui.manager.CallManager
import app.di2.InCallComponent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Locale
import javax.inject.Inject
import app.logging.Logger2
import threading.MainThreadSchedulers
import dagger.Lazy
import app.callerid3.UserReport

class CallerIdViewModel : ViewModel() {

    @Inject
    lateinit var hiyaCallerId: HiyaCallerId

    @Inject
    lateinit var callManager: CallManager

    @Inject
    lateinit var labelProvider: Lazy<String>

    @Inject
    lateinit var fallbackLabelProvider: Lazy<String>

    val callInfo = MutableLiveData<CallManager.CallInfo>()

    val categories = MutableLiveData<List<ReportCategory>>(listOf())
    val categoriesLoading = MutableLiveData(true)
    val selectedCategory = MutableLiveData<ReportCategory?>(null)

    val reportFinished = MutableLiveData(false)
    val submitting = MutableLiveData(false)
    val reportSubmitted = MutableLiveData(false)

    /**
     * Owns every subscription started here. Once disposeSubscriptions has run, RxJava disposes
     * anything added later at once.
     */
    private val disposables = CompositeDisposable()

    private fun sendReport(
        callInfo: CallManager.CallInfo,
        category: ReportCategory,
        comment: String,
        source: InCallUIHandler.ReportSource
    ): Boolean {
        // The returned boolean goes to sendCategoryComment, which treats true as already reported
        // and skips its own request.
        return HiyaCallerIdUi.inCallUiHandler.submitReport(
            callInfo.phoneNumber,
            callInfo.callerIdWithSource,
            category,
            comment,
            source
        )
    }

    private fun sendCategoryComment(
        callInfo: CallManager.CallInfo,
        category: ReportCategory,
        comment: String,
        reported: Boolean
    ): Completable {
        // If the handler already submitted the report, an empty Completable still reaches
        // onReportSent, so the UI sees a success.
        return if (reported) {
            Completable.complete()
        } else {
            // Otherwise the report goes straight to the caller-id service, with the comment and
            // the device's current language tag.
            hiyaCallerId.reportUserReport(
                callInfo.phoneNumber.number,
                callInfo.phoneNumber.countryIso,
                category.categoryId,
                UserReport(
                    null,
                    null,
                    comment,
                    Locale.getDefault().toLanguageTag(),
                    false
                )
            )
        }
    }

    private fun onReportSent() {
        reportSubmitted.value = true
        reportFinished.value = true
    }

    /**
     * A failure still sets reportFinished so the screen can close, but reportSubmitted stays
     * false.
     */
    private fun onReportFailed(e: Throwable) {
        Logger2.errorThrowableFor(this, e)
        reportFinished.value = true
    }

    private fun onCallerIdLoaded(list: List<ReportCategory>) {
        categories.value = list
        submitting.value = false
    }

    private fun onCallerIdLoadFailed(e: Throwable) {
        Logger2.errorThrowableFor(this, e)
        submitting.value = false
    }

    fun register(context: Context) {
        InCallComponent.create(context).injectCallerIdView(this)
    }

    fun disposeSubscriptions() {
        disposables.dispose()
    }

    fun submitReport(comment: String, source: InCallUIHandler.ReportSource) {
        // With no call or no chosen category nothing is sent, and the flow ends with
        // reportSubmitted still false.
        if (callInfo.value == null || selectedCategory.value == null) {
            reportFinished.value = true
            return
        }

        // The lambda captures these non-null locals, so later LiveData changes cannot affect a
        // report that is already running.
        val callInfo = callInfo.value ?: return
        val category = selectedCategory.value ?: return

        submitting.value = true

        // The handler call runs first, on the background scheduler, and its result decides whether
        // the second request is made. Results come back on the main thread because LiveData values
        // are set with setValue.
        val s = Single.fromCallable {
            sendReport(callInfo, category, comment, source)
        }
            .flatMapCompletable { sent ->
                sendCategoryComment(callInfo, category, comment, sent)
            }
            .subscribeOn(BackgroundSchedulers.scheduler())
            .observeOn(MainThreadSchedulers.scheduler())
            .subscribe(::onReportSent, ::onReportFailed)

        disposables.add(s)
    }

    fun markReportDone() {
        reportFinished.value = true
    }

    fun showCategoryList() {
        categoriesLoading.value = true
    }

    fun selectCategory(categoryId: Int) {
        categoriesLoading.value = false
        // This yields null, which clears the selection, when no loaded category has the id,
        // including before categories arrive.
        selectedCategory.value = categories.value?.find { category ->
            category.categoryId == categoryId
        }
    }

    fun loadCallInfo(id: String?) {
        val callInfo = when {
            // For a known id, a disconnected call is looked up first and a live call only when
            // none matches. Without an id, any current call is used. The result may be null.
            id != null -> callManager.getDisconnectedCall(id) ?: callManager.getCallById(id)
            else -> callManager.anyCall
        }

        this.callInfo.value = callInfo

        submitting.value = true

        val language = Locale.getDefault().toLanguageTag()

        hiyaCallerId.getReportCategories(language)
            .subscribeOn(BackgroundSchedulers.scheduler())
            .observeOn(MainThreadSchedulers.scheduler())
            .subscribe(::onCallerIdLoaded, ::onCallerIdLoadFailed)
            .let(disposables::add)
    }
}
