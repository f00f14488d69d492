/*
 * Loads spam categories and submits reports through SpamReportManager. The work runs on the IO
 * scheduler and the results are handled on the main thread. Categories go to the registered
 * CategoriesView, and a submit result goes to the ReportCloseListener. On failure the presenter
 * logs the error and posts an ErrorEvent on the event bus, which is the event type ReportActivity
 * passes to its error dialog helper. All subscriptions are added to the CompositeDisposable passed
 * into the constructor.
 */
package com.quavidex.stingray.ui.submitreport;

import android.content.Context;
import android.widget.Toast;

import com.quavidex.stingray.manager.SpamReportManager;
import com.quavidex.stingray.model.SpamReportCategory;
import com.quavidex.stingray.model.SpamReportItem;
import com.quavidex.stingray.ui.common.error.ErrorHandlingHelper;
import com.quavidex.stingray.util.RxEventBus;
import com.webascender.callerid.R;

import app.recyclerview.BaseView;
import events.ErrorEvent;
import app.viewmodel.AppSchedulers;

import java.util.List;

public class SpamReportPresenter extends BaseView<SpamReportPresenter.CategoriesView> {

    private final SpamReportManager reportApi;
    private final ErrorHandlingHelper errorHandler;
    private final RxEventBus logger;
    /**
     * Supplied from outside; every subscription this presenter makes is added here and is never
     * disposed inside this class.
     */
    private final io.reactivex.rxjava3.disposables.CompositeDisposable disposables;
    /**
     * Must be set before a submit ends, because onReportSent and onSubmitError call it without a
     * null check.
     */
    private ReportCloseListener closeListener;

    public SpamReportPresenter(SpamReportManager reportApi, ErrorHandlingHelper errorHandler, RxEventBus logger,
                               io.reactivex.rxjava3.disposables.CompositeDisposable disposables) {
        this.reportApi = reportApi;
        this.errorHandler = errorHandler;
        this.logger = logger;
        this.disposables = disposables;
    }

    /**
     * The report is built and sent off the main thread (it reads the database). onReportSent uses
     * context for the toast, so the context must still be usable when the result arrives.
     */
    public void submitReport(final Context context, final SpamReportItem reportItem) {
        // Success and failure both run on the main thread, so onReportSent and onSubmitError can
        // touch views and show a toast directly.
        disposables.add(reportApi
                .submitReport(reportItem)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AppSchedulers.mainThread())
                .subscribe(() -> onReportSent(context), this::onSubmitError)
        );
    }

    /**
     * The country code is passed unchanged to getReportCategories.
     */
    public void loadCategories(String cc) {
        disposables.add(reportApi.getReportCategories(cc)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        categories -> onCategoriesLoaded(categories),
                        throwable -> onCategoriesError(throwable)));
    }

    public void setCloseListener(ReportCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * The toast is shown before close(), so it appears even though close finishes the activity.
     */
    private void onReportSent(Context context) throws Throwable {
        Toast.makeText(context, context.getString(R.string.report_sent), Toast.LENGTH_SHORT).show();
        this.closeListener.close();
    }

    private void onSubmitError(Throwable e) throws Throwable {
        errorHandler.logError(e);
        logger.post(new ErrorEvent(SpamReportPresenter.class, "Report failed to send\"", e));
        // Lets the listener make the form usable again after a failure.
        this.closeListener.onSubmitFailed();
    }

    /**
     * Receives a raw List and passes it to showCategories without a check; view must have been set
     * by setView before the result arrives.
     */
    private void onCategoriesLoaded(List categories) throws Throwable {
        view.showCategories(categories);
    }

    /**
     * Unlike a failed submit, this leaves the view alone; the screen keeps whatever it showed
     * before.
     */
    private void onCategoriesError(Throwable throwable) throws Throwable {
        errorHandler.logError(throwable);
        logger.post(new ErrorEvent(SpamReportPresenter.class, "Failed to get spam categories", throwable));
    }

    /**
     * Callbacks for the end of a submit: close() after success, onSubmitFailed() after an error.
     */
    public interface ReportCloseListener {
        void close();

        void onSubmitFailed();
    }

    /**
     * Implemented by SpamCategoryFragment to receive the loaded list, which may be empty.
     */
    public interface CategoriesView {
        void showCategories(List<SpamReportCategory> categories);
    }
}
