/*
 * Builds call-log view models by zipping stored call events with cached caller-id entities, deny
 * and allow phone-number sets and a per-id priority map. Each event, together with the block
 * settings read when the chain is built, then goes to the CallLogBuilder. The public getters
 * differ mainly in the history query they run (limit, since, number filter). The recent variants
 * also group consecutive calls from one number and report the length of each run. Raw lookups read
 * the call-log data source for the latest call or for the call closest to a time. The writes
 * delete a system call-log row, mark an info record and cache a caller id for a call.
 */
package com.quavidex.stingray.manager;

import android.content.Context;
import android.provider.CallLog;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.google.common.collect.Iterables;
import com.quavidex.api.data.LibApiConstants;
import com.quavidex.client.model.CallerId;
import com.quavidex.stingray.data.db.CallHistoryRepository;
import com.quavidex.stingray.data.db.CallerIdRepository;
import com.quavidex.stingray.data.db.InfoRepository;
import com.quavidex.stingray.data.pref.ClientPreferences;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.model.CallLogRawItem;
import com.quavidex.stingray.model.PriorityFlagRecord;
import com.quavidex.stingray.model.ReputationDataItem;
import com.quavidex.stingray.util.CallerIdUtil;
import com.quavidex.stingray.util.JsonUtils;

import app.account.data.DenyAllowListApi;
import app.callerid4.CallerIdEntity;
import app.callerid4.PhoneRule;
import app.calllog.CallLogBuilder;
import app.calllog.CallLogRawMapper;
import app.calllog.ReputationMapper;
import app.model.calllog.CallEvent;
import app.model.calllog.CallLogRow;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Single;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CallLogManager2 {
    private final InfoRepository cacheDao;
    private final CallerIdRepository callCacheDao;
    private final CallHistoryRepository callHistoryDao;
    private final com.quavidex.stingray.data.db.CallLogDataSource callLogDao;
    private final CompositeBlockManager callerIdManager;
    private final ClientPreferences clientPreferences;
    private final DenyAllowListApi contactCache;
    private final Context context;
    private final CallLogRawMapper fromRaw;
    private final com.quavidex.stingray.data.pref.AppPreferences prefs;
    /**
     * Builds each CallLogItem from an event and its lookups, and also the single item for a
     * private number.
     */
    private final CallLogBuilder spamManager;
    private final UserSettingsManager userSettingsManager;
    /**
     * Turns a cached CallerIdEntity into the ReputationDataItem handed to spamManager.
     */
    private final ReputationMapper usrManager;

    public CallLogManager2(CallHistoryRepository callHistoryDao, CallLogBuilder spamManager, ReputationMapper usrManager, CallLogRawMapper fromRaw, com.quavidex.stingray.data.db.CallLogDataSource callEventDao, com.quavidex.stingray.data.pref.AppPreferences prefs, DenyAllowListApi contactCache, Context context, InfoRepository cacheDao, ClientPreferences clientPreferences, CallerIdRepository callCacheDao, UserSettingsManager userSettingsManager, CompositeBlockManager callerIdManager) {
        this.callHistoryDao = callHistoryDao;
        this.spamManager = spamManager;
        this.usrManager = usrManager;
        this.fromRaw = fromRaw;
        this.callLogDao = callEventDao;
        this.prefs = prefs;
        this.contactCache = contactCache;
        this.context = context;
        this.cacheDao = cacheDao;
        this.clientPreferences = clientPreferences;
        this.callCacheDao = callCacheDao;
        this.userSettingsManager = userSettingsManager;
        this.callerIdManager = callerIdManager;
    }

    /**
     * Builds one item from an event and the zipped lookups. Everything is keyed by the event's id
     * except the deny and allow sets, which are matched on its number. With no cached entity the
     * entity stays null and the reputation stays the empty one, so fromContact only sees a real
     * entity here. A missing priority record is passed on as null.
     */
    private CallLogItem buildCallLogItem(final Map<Integer, CallerIdEntity> el, final Map<Integer, PriorityFlagRecord> priorities, final Set<String> denyList, final Set<String> allowList, final boolean fraudCallBlocked, final boolean missedCallBlocked, final boolean anonymousBlocked, final boolean containsEnabled, final CallEvent e) {
        CallerIdEntity entity;
        ReputationDataItem reputation = ReputationDataItem.emptyBuilder().build();
        if (el.containsKey(e.getId())) {
            entity = el.get(e.getId());
            reputation = this.usrManager.fromContact(entity);
        } else {
            entity = null;
        }
        PriorityFlagRecord e2 = priorities.get(e.getId());
        CompositeBlockManager.DenyListInfo in = this.callerIdManager.matchDenyList(denyList, e.getNumber());
        // The deny match gives two flags: contains goes fourth and startsWith goes last. The allow
        // flag is an exact set lookup on the number.
        return this.spamManager.fromRawRecord(e, entity, reputation, in.getContains(), allowList.contains(e.getNumber()), fraudCallBlocked, missedCallBlocked, anonymousBlocked, containsEnabled, e2, in.getStartsWith());
    }

    private List buildCallLogItems(boolean fraudCallBlocked, boolean missedCallBlocked, boolean anonymousBlocked, boolean containsEnabled, List<CallEvent> l, final Map<Integer, CallerIdEntity> el, final Set<String> denyList, final Set<String> allowList, final Map<Integer, PriorityFlagRecord> priorities) throws Throwable {
        // Iterables.transform is lazy. Copying it into an ArrayList runs buildCallLogItem once per
        // event, here and in list order.
        return Lists.newArrayList(Iterables.transform(l, event -> buildCallLogItem(el, priorities, denyList, allowList, fraudCallBlocked, missedCallBlocked, anonymousBlocked, containsEnabled, event)));
    }

    /**
     * Wraps the list in a one-item Observable so the countCalls mapping can be reused inside
     * flatMap.
     */
    private ObservableSource<LinkedHashMap<CallLogItem, Integer>> countItems(List<CallLogItem> log) throws Throwable {
        return countCalls(Observable.just(log));
    }

    private static boolean isNotEmpty(List<CallLogRow> l) throws Throwable {
        return !l.isEmpty();
    }

    /**
     * Identity cast so that flatMapIterable can walk the list.
     */
    private static Iterable iterateCallLogs(List l) throws Throwable {
        return l;
    }

    /**
     * Unlike buildCallLogItem, always calls fromContact, passing null when no entity is cached for
     * the event's id.
     */
    private CallLogItem buildRawCallLogItem(final Map<Integer, CallerIdEntity> el, final Map<Integer, PriorityFlagRecord> priorities, final Set<String> denyList, final Set<String> allowList, final boolean fraudCallBlocked, final boolean missedCallBlocked, final boolean anonymousBlocked, final boolean containsEnabled, final CallEvent e) {
        CallerIdEntity entity = el.get(e.getId());
        ReputationDataItem reputationDataItem = this.usrManager.fromContact(entity);
        PriorityFlagRecord e2 = priorities.get(e.getId());
        CompositeBlockManager.DenyListInfo in = this.callerIdManager.matchDenyList(denyList, e.getNumber());
        return this.spamManager.fromRawRecord(e, entity, reputationDataItem, in.getContains(), allowList.contains(e.getNumber()), fraudCallBlocked, missedCallBlocked, anonymousBlocked, containsEnabled, e2, in.getStartsWith());
    }

    private List buildRawCallLogItems(boolean fraudCallBlocked, boolean missedCallBlocked, boolean anonymousBlocked, boolean containsEnabled, List<CallEvent> l, final Map<Integer, CallerIdEntity> el, final Set<String> denyList, final Set<String> allowList, final Map<Integer, PriorityFlagRecord> priorities) throws Throwable {
        // Lists.transform returns a view, not a copy. buildRawCallLogItem runs again each time an
        // element is read, and the list follows any change to l.
        return Lists.transform(l, event -> buildRawCallLogItem(el, priorities, denyList, allowList, fraudCallBlocked, missedCallBlocked, anonymousBlocked, containsEnabled, event));
    }

    private Observable<CallLogRawItem> mapToRaw(CallLogRow it) throws Throwable {
        CallLogRawItem mapped = this.fromRaw.toRawItem(it);
        return Observable.just(mapped);
    }

    private static Iterable iterateRawItems(List l) throws Throwable {
        return l;
    }

    private static boolean isWithinTolerance(long number, long window, CallLogRawItem i) throws Throwable {
        // The bound is strict and works on both sides of the reference. With number 10_000 and
        // window 500, a call at 9_600 (400 away) passes and one at 9_500 (500 away) does not.
        return Math.abs(i.getDate() - number) < window;
    }

    private static int compareDistance(long number, CallLogRawItem c, CallLogRawItem o2) {
        // Orders calls by closeness to number. With number 1_000, c at 1_100 and o2 at 700 give
        // 100 - 300 = -200, so c sorts first.
        return (int) (Math.abs(c.getDate() - number) - Math.abs(o2.getDate() - number));
    }

    // Maps the first call of each run of consecutive calls from the same number to the run's length
    private static LinkedHashMap countConsecutiveCalls(List<CallLogItem> today) throws Throwable {
        // Phones A, A, B, A give {first A: 2, B: 1, last A: 1}, because a number that returns
        // after another one starts a new run. An empty list gives an empty map, and LinkedHashMap
        // keeps the runs in list order.
        LinkedHashMap<CallLogItem, Integer> h = new LinkedHashMap<>();
        CallLogItem lastCall = null;
        for (CallLogItem call : today) {
            String number = call.getPhone();
            if (lastCall == null) {
                h.put(call, 1);
            } else if (number.equals(lastCall.getPhone())) {
                Integer count = h.get(lastCall);
                h.put(lastCall, Integer.valueOf((count != null ? count.intValue() : 0) + 1));
                // Skipping the lastCall update keeps it on the run's first call, so each later
                // match adds to that same key.
                continue;
            } else {
                h.put(call, 1);
            }
            lastCall = call;
        }
        return h;
    }

    private void saveCallerId(CallLogRawItem logItem, CallerId item) throws Throwable {
        // The repository saves a batch, so the single entity, linking the call-log id and phone to
        // the caller id, is wrapped in a one-element list.
        CallerIdEntity entity = new CallerIdEntity(logItem.getId(), logItem.getPhone(), item);
        List<CallerIdEntity> entities = new ArrayList<>();
        entities.add(entity);
        this.callCacheDao.saveCallerIds(entities);
    }

    private Observable<LinkedHashMap<CallLogItem, Integer>> countCalls(Observable<List<CallLogItem>> unreadCallHistory) {
        // Counts each emitted list on its own, so runs are not carried across emissions.
        return unreadCallHistory.map(list -> countConsecutiveCalls(list));
    }

    private Observable<List<CallLogItem>> combineCallLogs(Observable<List<CallEvent>> l, Observable<Map<Integer, CallerIdEntity>> el, Observable<Set<String>> denyList, Observable<Set<String>> allowList, final boolean fraudCallBlocked, final boolean missedCallBlocked, final boolean anonymousBlocked, final boolean containsEnabled, Observable<Map<Integer, PriorityFlagRecord>> priorities) {
        // zip pairs the nth emission of all five sources and stops once any of them completes, so
        // each source must emit once per list. The four flags are fixed when the chain is built.
        return Observable.zip(l, el, denyList, allowList, priorities, (list, map, set, set1, map1) -> buildCallLogItems(fraudCallBlocked, missedCallBlocked, anonymousBlocked, containsEnabled, list, map, set, set1, map1));
    }

    private Observable<Set<String>> toPhoneNumbers(Observable<List<PhoneRule>> listObservable) {
        // Gathers the numbers from every emitted list and emits one set only after the source
        // completes, so a source that never completes yields nothing. Duplicates collapse, and an
        // empty list gives an empty set.
        return listObservable.flatMap(Observable::fromIterable).map(PhoneRule::getNumber).toList().map(numbers -> (Set<String>) Sets.newHashSet(numbers)).toObservable();
    }

    private Observable<LinkedHashMap<CallLogItem, Integer>> queryCallLogs(String util, CallHistoryRepository.CallHistoryQuery q) {
        // The query is cached because loadCallLogs subscribes to it twice, once for the events and
        // once to fetch their caller ids; without cache() it would run twice. Errors pass through
        // the transformer tagged MATERIALIZE_CALL_LOGS.
        return loadCallLogs(q.execute().cache(), util).flatMap(list -> countItems(list)).compose(new com.quavidex.stingray.exception.DatabaseExceptionTransformer<>(LibApiConstants.DB_ACTIONS.MATERIALIZE_CALL_LOGS));
    }

    private Observable<List<CallLogItem>> loadCallLogs(Observable<List<CallEvent>> l, String util) {
        // Block settings and the contains preference are read once, when this chain is assembled,
        // so a later change needs a new call. The caller-id, deny and allow lookups are subscribed
        // on the io scheduler. l is subscribed twice, so callers pass a cached one.
        return combineCallLogs(l, l.flatMap(list -> fetchReputations(list)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()), toPhoneNumbers(this.contactCache.getDenyList(util, false)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()), toPhoneNumbers(this.contactCache.getAllowList(util, false)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()), this.userSettingsManager.isFraudScamCallBlocked(this.context), this.userSettingsManager.isSpamCallBlocked(this.context), this.userSettingsManager.isPrivateMessageBlocked(this.context), this.clientPreferences.getAllowContactsBeginWith(), this.cacheDao.getInfoMapSingle());
    }

    private Observable<Map<Integer, CallerIdEntity>> fetchReputations(List<CallEvent> rawCalls) {
        // Queries unique numbers in first-seen order, so events from A, B, A query [A, B].
        LinkedHashSet<String> numbers = Sets.newLinkedHashSet(com.google.common.collect.FluentIterable.from(rawCalls).transform(CallEvent::getNumber).toList());
        return this.callCacheDao.fetchCallerIdsByNumbers(numbers);
    }

    private Observable<List<CallLogRawItem>> fetchRawCallLogs(String id, int limit, long since) {
        // Empty row lists are dropped and the rest are flattened and mapped to raw items. These
        // are gathered into one list when the source completes; if every list was empty, the
        // result is one empty list.
        return this.callLogDao.observeCallsForNumbers(Lists.newArrayList(id), limit, since).filter(list -> isNotEmpty(list)).flatMapIterable(list -> (Iterable<CallLogRow>) iterateCallLogs(list)).map(this.fromRaw::toRawItem).toList().toObservable();
    }

    public Observable<List<CallLogItem>> getCallLogs(String util, int l) {
        // Calls only, no SMS, limited to l entries; cached for the double subscription in
        // loadCallLogs.
        return loadCallLogs(this.callHistoryDao.newQuery().setLimit(l).setIncludeSms(false).setIncludeCalls(true).execute().cache(), util).compose(new com.quavidex.stingray.exception.DatabaseExceptionTransformer<>(LibApiConstants.DB_ACTIONS.MATERIALIZE_CALL_LOGS));
    }

    public Observable<List<CallLogItem>> getCallLogs(String userId) {
        // Uses a limit of 500 entries.
        return getCallLogs(userId, 500);
    }

    public Observable<List<CallLogItem>> getCallLogsForNumber(String number, int l, String userId) {
        // A private number gets one item built from the number and the private-block setting, with
        // no history query.
        if (JsonUtils.isPrivateNumber(number)) {
            List<CallLogItem> items = Collections.singletonList(this.spamManager.fromBlockedCall(number, this.userSettingsManager.isPrivateMessageBlocked(this.context)));
            return Observable.just(items);
        }
        return getCallLogsForNumbers(Lists.newArrayList(number), l, userId);
    }

    public Observable<List<CallLogItem>> getCallLogsForNumbers(List<String> numbers, int l, String userId) {
        // Throws IllegalArgumentException at call time, before any Observable exists, when l is
        // zero or negative.
        com.google.common.base.Preconditions.checkArgument(l > 0);
        // Cached because both the zip and the caller-id lookup below subscribe to it.
        Observable<List<CallEvent>> rawCalls = this.callHistoryDao.newQuery().setNumbers(numbers).setLimit(l).setIncludeSms(false).setIncludeCalls(true).execute().cache().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        Observable<Map<Integer, CallerIdEntity>> el = rawCalls.flatMap(list -> fetchReputations(list)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        Observable<Set<String>> denyPhones = toPhoneNumbers(this.contactCache.getDenyList(userId, false).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()));
        Observable<Set<String>> allowPhones = toPhoneNumbers(this.contactCache.getAllowList(userId, false)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        final boolean fraudCallBlocked = this.userSettingsManager.isFraudScamCallBlocked(this.context);
        final boolean missedCallBlocked = this.userSettingsManager.isSpamCallBlocked(this.context);
        final boolean anonymousBlocked = this.userSettingsManager.isPrivateMessageBlocked(this.context);
        final boolean containsEnabled = this.clientPreferences.getAllowContactsBeginWith();
        // Same zip as combineCallLogs, but it builds items lazily and skips the database-error
        // transform used by getCallLogs.
        Observable<List<CallLogItem>> allRaw = Observable.zip(rawCalls, el, denyPhones, allowPhones, this.cacheDao.getInfoMapSingle(), (list, map, set, set1, map1) -> buildRawCallLogItems(fraudCallBlocked, missedCallBlocked, anonymousBlocked, containsEnabled, list, map, set, set1, map1));
        return allRaw;
    }

    public Single<Optional<CallLogRawItem>> findRawCallLogNear(String id, int limit, long since, final long tolerance) {
        // A zero time means "now"
        final long reference = since == 0L ? System.currentTimeMillis() : since;
        // The query starts at reference minus tolerance, clamped at 0. Results are kept within
        // tolerance on either side and sorted by distance; the closest wins, otherwise the result
        // is absent. Example: since 0 at time 50_000 with tolerance 5_000 queries from 45_000 and
        // keeps dates strictly between 45_000 and 55_000.
        return fetchRawCallLogs(id, limit, Math.max(0L, reference - tolerance)).flatMapIterable(list -> iterateRawItems(list))
                .filter(item -> isWithinTolerance(reference, tolerance, (CallLogRawItem) item))
                .sorted((item, other) -> compareDistance(reference, (CallLogRawItem) item, (CallLogRawItem) other))
                .map(item -> Optional.of((CallLogRawItem) item)).first(Optional.absent());
    }

    public Observable<CallLogRawItem> getLatestRawCallLog(boolean since) {
        // Passes a null direction.
        return getLatestRawCallLog(since, null);
    }

    public Observable<CallLogRawItem> getLatestRawCallLog(boolean since, CallerIdUtil.CallDirection callDirection) {
        com.quavidex.stingray.data.db.CallLogDataSource callLogDataSource = this.callLogDao;
        // When since is false, the stored last call delete request goes to observeLatestCall; when
        // it is true, 0 goes instead.
        long lastCallDeleteRequest = 0;
        if (!since) {
            lastCallDeleteRequest = this.prefs.getLastCallDeleteRequest();
        }
        return callLogDataSource.observeLatestCall(lastCallDeleteRequest, callDirection, null).toObservable().flatMap(item -> mapToRaw(item));
    }

    public Observable<LinkedHashMap<CallLogItem, Integer>> getRecentCallLogs(String util) {
        // First page of up to 500 calls from offset 0 with until 0, grouped into runs of
        // consecutive calls from one number.
        return queryCallLogs(util, this.callHistoryDao.newQuery().setLimit(500).setOffset(0).setIncludeSms(false).setUntil(0L).setIncludeCalls(true));
    }

    public Observable<LinkedHashMap<CallLogItem, Integer>> getRecentCallLogsSince(String util, long sinceCallLogId) {
        // Same 500-call limit, starting from the given call log id, grouped the same way.
        return queryCallLogs(util, this.callHistoryDao.newQuery().setIncludeSms(false).setLimit(500).setSince(sinceCallLogId).setIncludeCalls(true));
    }

    public Completable deleteCallLogItem(int id) {
        // Deletes the system call-log row whose _ID equals id, but only when the Completable is
        // subscribed. A missing id deletes nothing and still completes. The app needs Android's
        // call-log write permission.
        return Completable.fromAction(() -> this.context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, CallLog.Calls._ID + " = ?", new String[]{String.valueOf(id)}));
    }

    public Completable markInfo(int id) {
        return this.cacheDao.markInfo(id);
    }

    public Completable saveCallerIdAsync(final CallLogRawItem logItem, final CallerId item) {
        // An id of zero or less fails the Completable at once, and nothing is logged or saved.
        if (logItem.getId() <= 0) {
            return Completable.error(new InvalidParameterException("Call log id is not valid"));
        }
        // Logging happens when this method is called; the save itself waits for subscription.
        timber.log.Timber.tag("GalreNixLog").d("CallLogManager saving caller id for call log (%s, %s)", logItem.toString(), item.toString());
        return Completable.fromAction(() -> saveCallerId(logItem, item));
    }
}
