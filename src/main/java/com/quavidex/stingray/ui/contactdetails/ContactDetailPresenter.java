/*
 * Loads a call log entry for the contact detail screen, resolves its display type and pushes the
 * item, the header state and the list of sections to the view. A load starts in loadCallLog or
 * refresh and flows through bindCallLog, which stores the item, updates blocked-state actions and
 * then builds the sections once an async spam-report check returns. Blocking and unblocking update
 * the view first, then call the block list manager and post a block-status refresh when the
 * request ends. Every subscription goes into one shared CompositeDisposable. Event-bus
 * subscriptions re-enter the flow: contact changes become RefreshEvents, the RefreshEvent
 * subscription made in onStop reloads by phone number, and premium changes re-run refresh.
 */
package com.quavidex.stingray.ui.contactdetails;

import android.content.Context;

import com.google.common.base.Strings;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.BlockListManager;
import com.quavidex.stingray.manager.CallLogManager2;
import com.quavidex.stingray.manager.ContactPresenceChecker;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.manager.AccountManager;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.model.IdentityType;
import com.quavidex.stingray.model.ReputationType;
import com.quavidex.stingray.ui.CallLogDisplayType;
import com.quavidex.stingray.ui.common.error.ErrorHandlingHelper;
import com.quavidex.stingray.util.RxEventBus;
import com.quavidex.stingray.util.UiUtils;
import com.quavidex.stingray.util.analytics.Parameters;
import com.quavidex.stingray.util.rxevents.RefreshCallLogEvent;
import com.trello.rxlifecycle4.android.RxLifecycleAndroid;
import com.webascender.callerid.R;

import app.viewmodel.AppSchedulers;
import app.viewmodel.EventTransformer;

import app.calllog.CallLogDisplayMapper;
import app.calllog.IdentityTypeResolver;
import app.calllog.ReputationTypeResolver;

import app.recyclerview.BaseView;

import app.spam.SpamReportChecker;

import events.ErrorEvent;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import app.logging.Logger2;
import events.CallLogEvent;
import events.RefreshEvent;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ContactDetailPresenter extends BaseView<ContactDetailView> {
    private final Context context;
    private final AccountManager contactRepository;
    private final BlockListManager callLogRepository;
    private final ErrorHandlingHelper errorHandler;
    private final RxEventBus eventBus;
    private final CallLogManager2 searchRepository;
    private final IdentityTypeResolver identityTypeResolver;
    private final ReputationTypeResolver reputationTypeResolver;
    private final CallLogDisplayMapper displayTypeMapper;
    private final ContactPresenceChecker userSession;
    private final CompositeDisposable disposables;
    private final PremiumManager premiumManager;
    private final AnalyticsTracker analytics;
    private final SpamReportChecker reputationService;

    /**
     * Null until bindCallLog first runs; refresh and the RefreshEvent handler read it and need it
     * set by then.
     */
    private CallLogItem callLogItem = null;

    public ContactDetailPresenter(Context context,
                                  AccountManager contactRepository,
                                  BlockListManager callLogRepository,
                                  ErrorHandlingHelper errorHandler,
                                  RxEventBus eventBus,
                                  CallLogManager2 searchRepository,
                                  IdentityTypeResolver identityTypeResolver,
                                  ReputationTypeResolver reputationTypeResolver,
                                  CallLogDisplayMapper displayTypeMapper,
                                  ContactPresenceChecker userSession,
                                  CompositeDisposable disposables,
                                  PremiumManager premiumManager,
                                  AnalyticsTracker analytics,
                                  SpamReportChecker reputationService) {
        this.context = context;
        this.contactRepository = contactRepository;
        this.callLogRepository = callLogRepository;
        this.errorHandler = errorHandler;
        this.eventBus = eventBus;
        this.searchRepository = searchRepository;
        this.identityTypeResolver = identityTypeResolver;
        this.reputationTypeResolver = reputationTypeResolver;
        this.displayTypeMapper = displayTypeMapper;
        this.userSession = userSession;
        this.disposables = disposables;
        this.premiumManager = premiumManager;
        this.analytics = analytics;
        this.reputationService = reputationService;
    }

    private DetailSection[] buildSections(DetailDisplayType displayType, boolean shouldShowReportOption) {
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size and cannot
        // take the inserts below.
        List<DetailSection> baseSections = Arrays.asList(displayType.getSections());
        List<DetailSection> sectionList = new ArrayList<>(baseSections);
        boolean commentsForAllNumbersEnabled = context.getResources().getBoolean(R.bool.commentsForAllNumbers);
        if (commentsForAllNumbersEnabled && premiumManager.isUserReportsEnabled()) {
            // Both inserts go at index 0, so HEADER, added second, ends up first: with base
            // sections [A, B] and both conditions true the result is [HEADER, USER_REPORTS, A, B].
            sectionList.add(0, DetailSection.USER_REPORTS);
        }
        if (shouldShowReportOption) {
            sectionList.add(0, DetailSection.HEADER);
            // The prompt view is logged each time sections are built with the report option, so
            // every refresh that shows it logs again.
            analytics.logEventWithParameters("user_prompt_view", Parameters.Builder.create()
                    .value("is_spam")
                    .build());
        }

        DetailSection[] sections = new DetailSection[sectionList.size()];
        sectionList.toArray(sections);
        return sections;
    }

    private void publishRefresh(kotlin.Unit _ignored_) throws Throwable {
        // Turns each contact change into a RefreshEvent, which the subscription made in onStop
        // handles by reloading the call log.
        eventBus.post(new RefreshEvent());
    }

    private void onCallLogEvent(CallLogEvent event) throws Throwable {
        // Clears CallLogEvent on the bus before hiding the header.
        eventBus.clear(CallLogEvent.class);
        view.hideHeader();
    }

    private void onPremiumChanged(Object event) throws Throwable {
        // refresh recomputes the display type, which depends on premiumManager.isPremium, so a
        // premium change can change the layout.
        refresh();
    }

    private void onCallLogsLoaded(List<CallLogItem> items) throws Throwable {
        // A null or empty result leaves the view as it was; only the first item is shown.
        if (items != null && !items.isEmpty()) {
            CallLogItem callLogItem = items.get(0);
            DetailDisplayType displayType = getDisplayType(callLogItem);
            view.setCallLogItem(callLogItem);
            view.setDisplayType(displayType);
            bindCallLog(callLogItem, displayType);
        }
    }

    private void onCallLogError(Throwable e) throws Throwable {
        errorHandler.logError(e);
        eventBus.send(new ErrorEvent(ContactDetailPresenter.class, "Failed to get a call log data", e));
    }

    private void showSections(DetailDisplayType displayType, Boolean shouldShowReportOption) throws Throwable {
        view.setSections(buildSections(displayType, shouldShowReportOption));
    }

    /**
     * Building without the report option means the HEADER section is left out.
     */
    private void onSectionsError(DetailDisplayType displayType, Throwable e) throws Throwable {
        // Add sections even when fail to check if we show the spam vote section
        view.setSections(buildSections(displayType, false));
        Logger2.logError(e);
    }

    /**
     * Each call adds new subscriptions to the shared disposables, so it should run once per view.
     */
    public void subscribeToRefreshEvents() {
        Disposable userSessionDisposable = userSession.observeContactChanges().subscribe(change -> publishRefresh(change));
        disposables.add(userSessionDisposable);

        // Not bound to the view lifecycle, so made once per view here, not again on every resume.
        Disposable refreshDisposable = eventBus.observe(CallLogEvent.class)
                .subscribe(event -> onCallLogEvent(event));

        Disposable premiumRefreshDisposable = eventBus.observe(PremiumManager.PremiumChangedEvent.class)
                .compose(new EventTransformer<>())
                .subscribe(event -> onPremiumChanged(event));

        disposables.add(premiumRefreshDisposable);
        disposables.add(refreshDisposable);
    }

    public void updateNote(String note) {
        view.setTitle(note);
    }

    public void removeFromBlockList(final CallLogItem callLogItem, final DetailDisplayType displayType) {
        // The view is updated at once, before the request finishes, and is not rolled back if it
        // fails.
        view.setReportVisible(false);
        updateActions(false, displayType);

        disposables.add(
                callLogRepository
                        .unblockCallLogItem(contactRepository.getUserId(), callLogItem)
                        .compose(new EventTransformer<>())
                        .doOnTerminate(new Action() {
                            @Override
                            public void run() {
                                view.setLoading(false);
                                eventBus.post(new RefreshCallLogEvent(RefreshCallLogEvent.RefreshType.BLOCK_STATUS_ONLY));
                            }
                        })
                        .subscribe(new Consumer<retrofit2.Response<Void>>() {
                            @Override
                            public void accept(retrofit2.Response<Void> response) {
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                errorHandler.logError(throwable);
                                eventBus.send(new ErrorEvent(ContactDetailPresenter.this.getClass(), "Failed to remove black list item", throwable));
                            }
                        })
        );
    }

    public void loadCallLog(String phoneNumber) {
        disposables.add(searchRepository.
                getCallLogsForNumber(phoneNumber, 1, contactRepository.getUserId())
                .compose(new EventTransformer<>())
                .subscribe(callLogItems -> onCallLogsLoaded(callLogItems), throwable -> onCallLogError(throwable))
        );
    }

    /**
     * Re-runs the bind using the stored item, so bindCallLog must have run at least once.
     */
    public void refresh() {
        DetailDisplayType displayType = getDisplayType(callLogItem);
        view.setCallLogItem(callLogItem);
        view.setDisplayType(displayType);
        bindCallLog(callLogItem, displayType);
    }

    public void bindCallLog(CallLogItem callLogItem, final DetailDisplayType displayType) {
        this.callLogItem = callLogItem;
        // Loading and the report option both follow the blocked state.
        boolean isBlocked = UiUtils.isBlocked(callLogItem.getBlockStatus());
        view.setReportVisible(isBlocked);
        view.setLoading(isBlocked);
        updateActions(isBlocked, displayType);
        // The sections are set only after the spam-report check returns; if it fails
        // onSectionsError still sets them without the report option.
        disposables.add(
                reputationService.isSpamReportNeeded(callLogItem)
                        .compose(AppSchedulers.applySingleSchedulers())
                        .subscribe(shouldShowSpamReportOption -> showSections(displayType, shouldShowSpamReportOption),
                           throwable -> onSectionsError(displayType, throwable))
        );
    }

    /**
     * The header update reads the callLogItem field, not a parameter, so it reflects the item last
     * passed to bindCallLog.
     */
    void updateActions(boolean isBlocked, DetailDisplayType displayType) {
        // setBlocked gets true only when the display type shows a call button and the number is
        // not blocked.
        view.setBlocked(displayType.isShowCallButton() && !isBlocked);
        view.updateHeader(isBlocked, displayType, callLogItem);
        view.setCallButtonVisible(displayType != DetailDisplayType.PRIVATE);
        view.updateHeaderImage(isBlocked, displayType);
    }

    @Override
    public void onStop() {
        // Bound to the fragment lifecycle, so the subscription ends with the view's lifecycle
        // events; a new one is made each time onStop runs.
        Disposable refreshDetailsDisposable = eventBus.observe(RefreshEvent.class)
                .compose(RxLifecycleAndroid.bindFragment(view.lifecycleEvents()))
                .throttleLast(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<RefreshEvent>() {
                    @Override
                    public void accept(RefreshEvent refreshDetailEvent) {
                        // Reloads by the stored item's phone number, then clears RefreshEvent on
                        // the bus; with no phone number only an error is logged.
                        if (!Strings.isNullOrEmpty(callLogItem.getPhone())) {
                            loadCallLog(callLogItem.getPhone());
                            eventBus.clear(RefreshEvent.class);
                        } else {
                            Logger2.logErrorMessage(
                                    new IllegalStateException(),
                                    "ContactDetailFragment got refreshDetailEvent but CallLogItem#getPhone is null."
                            );
                        }
                    }
                });

        disposables.add(refreshDetailsDisposable);
    }

    public DetailDisplayType getDisplayType(CallLogItem callLogItem) {
        // The third argument is true when the identity has any shared identities.
        IdentityType identityType = identityTypeResolver.resolveIdentityType(callLogItem.getIdentityData(), callLogItem.getPhone(),
                !callLogItem.getIdentityData().getSharedIdentities().isEmpty());
        ReputationType reputationType = reputationTypeResolver.resolveType(callLogItem.getReputationDataItem());
        // Identity type, reputation type, entity type and premium status together pick the call
        // log display type, which is then mapped to the detail display type.
        CallLogDisplayType displayType = displayTypeMapper.resolveDisplayType(identityType, reputationType,
                callLogItem.getIdentityData().getEntityType(), premiumManager.isPremium());
        return displayTypeMapper.toDetailDisplayType(displayType);
    }

    public void addToBlockList(final CallLogItem callLogItem, final DetailDisplayType displayType) {
        // Mirrors removeFromBlockList: the view is updated first, then the block request is made.
        view.setReportVisible(true);
        updateActions(true, displayType);

        disposables.add(
                callLogRepository
                        .blockCallLogItem(contactRepository.getUserId(), callLogItem)
                        .compose(new EventTransformer<>())
                        .doOnTerminate(new Action() {
                            @Override
                            public void run() {
                                view.setLoading(true);
                                eventBus.post(new RefreshCallLogEvent(RefreshCallLogEvent.RefreshType.BLOCK_STATUS_ONLY));
                            }
                        })
                        .subscribe(new Consumer<retrofit2.Response<Void>>() {
                            @Override
                            public void accept(retrofit2.Response<Void> response) {
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                errorHandler.logError(throwable);
                                eventBus.send(new ErrorEvent(ContactDetailPresenter.this.getClass(), "Failed to add new black list item", throwable));
                            }
                        })
        );
    }
}
