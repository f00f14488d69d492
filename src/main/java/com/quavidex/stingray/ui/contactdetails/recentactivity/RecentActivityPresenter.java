/*
 * Loads the call log entries for a set of phone numbers and pushes them to the attached view,
 * first as a flat list and then grouped into date sections. loadCallLog shows a loading state and
 * subscribes to the manager's stream through EventTransformer. The success and error handlers both
 * clear the loading state. Each subscription goes into the injected CompositeDisposable, so
 * whoever owns that container decides when pending loads are cancelled.
 */
package com.quavidex.stingray.ui.contactdetails.recentactivity;

import com.google.common.base.Preconditions;
import com.quavidex.stingray.manager.AccountManager;
import com.quavidex.stingray.manager.CallLogManager2;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.ui.common.error.ErrorHandlingHelper;
import com.quavidex.stingray.util.RxEventBus;
import com.quavidex.stingray.util.UiUtils;

import app.viewmodel.EventTransformer;

import app.calllog2.CallLogView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;

import app.recyclerview.BaseView;
import app.recyclerview.SectionAdapter;

import events.ErrorEvent;

public class RecentActivityPresenter extends BaseView<CallLogView> {
    private final ErrorHandlingHelper errorHandler;
    private final CallLogManager2 callLogManager;
    private final CompositeDisposable disposables;
    private final AccountManager accountManager;
    private final RxEventBus analytics;

    public RecentActivityPresenter(CallLogManager2 callLogManager,
                                   ErrorHandlingHelper errorHandler,
                                   RxEventBus analytics,
                                   CompositeDisposable disposables,
                                   AccountManager accountManager) {
        this.callLogManager = callLogManager;
        this.errorHandler = errorHandler;
        this.analytics = analytics;
        this.disposables = disposables;
        this.accountManager = accountManager;
    }

    /**
     * Runs for each emitted list. The loading indicator is hidden before the items and their date
     * groups are shown, and the grouping uses the view's context.
     */
    private void onCallLogLoaded(List<CallLogItem> items) throws Throwable {
        view.hideLoading();
        view.showCallLogs(items);
        List<SectionAdapter.Section> sections = UiUtils.groupByDate(view.getContext(), items);
        view.showGroups(sections);
    }

    /**
     * On failure the error is logged, posted to the event bus as an ErrorEvent, and the loading
     * indicator is hidden. The view keeps whatever it showed before.
     */
    private void onCallLogError(Throwable t) throws Throwable {
        errorHandler.logError(t);
        analytics.post(new ErrorEvent(RecentActivityPresenter.class, "Failed to get a call log data", t));
        view.hideLoading();
    }

    public void loadCallLog(List<String> numbers) {
        // A null or empty list fails with IllegalArgumentException before any view state changes.
        Preconditions.checkArgument(numbers != null && !numbers.isEmpty());
        view.showLoading();

        // 500 is passed along with the numbers and the current user id. The returned Disposable is
        // kept in the shared container.
        disposables.add(callLogManager.getCallLogsForNumbers(numbers, 500, accountManager.getUserId()).compose(new EventTransformer<>()).subscribe(items -> onCallLogLoaded(items), throwable -> onCallLogError(throwable)));
    }
}
