/*
 * Builds a newest-first history of calls and, when asked, SMS messages. Callers get a
 * CallHistoryQuery from newQuery, set its fields and call execute, which hands it to queryHistory.
 * That method picks call log and SMS sources by whether numbers are set, and zips their lists into
 * events. It can then attach contact names and labels found by number, and finally sorts and trims
 * to the limit. The start time is never earlier than the last call-delete request stored in
 * preferences.
 */
package com.quavidex.stingray.data.db;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Iterables;
import com.google.common.collect.Sets;
import com.quavidex.stingray.data.pref.AppPreferences;

import io.reactivex.rxjava3.core.Observable;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.model.calllog.CallEvent;
import app.model.calllog.CallLogRow;
import app.model.calllog.ContactDto;
import model.SmsItem;

public class CallHistoryRepository {

    private final SmsReader smsReader;
    /**
     * Used only in resolveNames, to look up contacts for the collected numbers.
     */
    private final ContactDataSource callLogReader;
    /**
     * Supplies call log rows, either paged or filtered to given numbers.
     */
    private final CallLogDataSource numberLookup;
    private final AppPreferences preferences;


    public CallHistoryRepository(SmsReader smsReader, ContactDataSource callLogReader, CallLogDataSource numberLookup, AppPreferences preferences) {
        this.smsReader = smsReader;
        this.callLogReader = callLogReader;
        this.numberLookup = numberLookup;
        this.preferences = preferences;
    }

    public CallHistoryQuery newQuery() {
        return new CallHistoryQuery();
    }

    private Observable<List<CallEvent>> queryHistory(CallHistoryQuery q) {
        Observable<List<CallLogRow>> callLogSource;
        Observable<List<SmsItem>> smsSource;
        // The later of the query start and the last call-delete request wins, e.g. since 1000 with
        // a delete request at 5000 queries from 5000.
        long since = Math.max(preferences.getLastCallDeleteRequest(), q.since);
        //query call history
        if (q.numbers == null || q.numbers.isEmpty()) {
            // Offset and until reach only the paged call query; the SMS side gets just the limit
            // and the start time.
            callLogSource = numberLookup.observeCallsPaged(q.limit, since, q.offset, q.until);
            if (q.includeSms) {
                smsSource = smsReader.getSmsSince(q.limit, since);
            }
            else {
                // SMS is given a one-item empty-list source so that zipWith, which pairs one list
                // from each side, still emits.
                smsSource = Observable.just(Collections.<SmsItem>emptyList());
            }
        }
        else {
            // With numbers given, neither source uses offset or until.
            callLogSource = numberLookup.observeCallsForNumbers(q.numbers, q.limit, since);
            if (q.includeSms) {
                smsSource = smsReader.getSmsForAddresses(q.numbers, q.limit, since);
            }
            else {
                smsSource = Observable.just(Collections.<SmsItem>emptyList());
            }
        }


        //when set, the entries are matched against contacts by number before sorting
        if (q.includeCalls) {
            return callLogSource.zipWith(smsSource,
                                         this::toHistoryMap)
                             .flatMap(this::resolveNames)
                             .map(f -> (List<CallEvent>) sortAndLimit(q, f));
        }
        else {
            // With includeCalls false the call rows are still included; only the contact lookup is
            // skipped, and entries carry no names.
            return callLogSource.zipWith(smsSource, this::toHistoryEntries)
                             .map(f -> (List<CallEvent>) sortAndLimit(q, f));
        }
    }

    /**
     * Id and source id both take the row's id. Calls carry call type and duration, and messages
     * carry SMS type.
     */
    private List<CallEvent> toHistoryEntries(List<CallLogRow> callLogItems, List<SmsItem> smsItems) {
        List<CallEvent> callEvents = Lists.newArrayList();
        for (CallLogRow call : callLogItems) {
            callEvents.add(CallEvent.builder()
                                    .setId(call.getId())
                                    .setSourceId(call.getId())
                                    .setContact(null)
                                    .setTimestamp(call.getTimestamp())
                                    .setNumber(call.getNumber())
                                    .setSms(false)
                                    .setCallType(call.getCallType())
                                    .setDuration(call.getDuration())
                                    .build());
        }

        for (SmsItem sms : smsItems) {
            callEvents.add(CallEvent.builder()
                                    .setId(sms.getId())
                                    .setSourceId(sms.getId())
                                    .setContact(null)
                                    .setTimestamp(sms.getTimestamp())
                                    .setNumber(sms.getNumber())
                                    .setSms(true)
                                    .setSmsType(sms.getSmsType())
                                    .build());
        }
        return callEvents;
    }

    /**
     * Keeps builders unbuilt, each mapped to its number, so names can be added before build. Map
     * order does not matter because results are sorted later.
     */
    private Map<CallEvent.Builder, String> toHistoryMap(List<CallLogRow> callLogItems, List<SmsItem> smsItems) {
        Map<CallEvent.Builder, String> callEvents = Maps.newHashMap();
        for (CallLogRow call : callLogItems) {
            callEvents.put(CallEvent.builder()
                                    .setId(call.getId())
                                    .setSourceId(call.getId())
                                    .setContact(null)
                                    .setTimestamp(call.getTimestamp())
                                    .setNumber(call.getNumber())
                                    .setSms(false)
                                    .setCallType(call.getCallType())
                                    .setDuration(call.getDuration()), call.getNumber());
        }

        for (SmsItem sms : smsItems) {
            callEvents.put(CallEvent.builder()
                                    .setId(sms.getId())
                                    .setSourceId(sms.getId())
                                    .setContact(null)
                                    .setTimestamp(sms.getTimestamp())
                                    .setNumber(sms.getNumber())
                                    .setSms(true)
                                    .setSmsType(sms.getSmsType()), sms.getNumber());
        }
        return callEvents;
    }


    /**
     * All numbers, repeats included, go to the contact source as one list. Each contact list it
     * emits is merged into the same builders.
     */
    private Observable<List<CallEvent>> resolveNames(Map<CallEvent.Builder, String> callEvents) {
        List<String> numbers = com.google.common.collect.Lists.newArrayList(callEvents.values());
        return Observable.just(numbers)
                  .flatMap(callLogReader::observeContactsByNumbers)
                  .map(f -> (List<CallEvent>) applyNames(callEvents, f));
    }

    /**
     * Raw-typed bridge that lets the lambda above cast the merged list.
     */
    private List applyNames(Map callEvents, List<ContactDto> contactDtoList) throws Throwable {
        return mergeNameMatches(callEvents, contactDtoList);
    }

    private List<CallEvent> mergeNameMatches(Map<CallEvent.Builder, String> callEvents, List<ContactDto> items) {
        List<CallEvent> result = Lists.newArrayList();
        // Contacts are indexed by the keys of their labels maps, and each event's number is looked
        // up among those keys.
        ArrayListMultimap<String, ContactDto> nameToItems = indexByName(items);
        for (Map.Entry<CallEvent.Builder, String> callLogItemStringEntry : callEvents.entrySet()) {
            CallEvent.Builder presorted = callLogItemStringEntry.getKey();
            if (nameToItems.containsKey(callLogItemStringEntry.getValue())) {
                List<ContactDto> matchingEntries = nameToItems.get(callLogItemStringEntry.getValue());
                // One match sets the contact itself, plus its labels and its single name.
                if (matchingEntries.size() == 1) {
                    //found a single match
                    ContactDto matchedItem = matchingEntries.get(0);
                    presorted.setContact(matchedItem)
                             .setLabels(matchedItem.getLabels())
                             .setNames(Lists.newArrayList(matchedItem.getName()));
                }
                else if (matchingEntries.size() > 1) {
                    // Several matches leave the contact null. Names come from contacts with
                    // non-empty names, so two matches with one unnamed give one name. Labels are
                    // merged, with a later contact's value replacing an earlier one for the same
                    // key.
                    Iterable<String> names = Iterables.transform(Iterables.filter(matchingEntries, CallHistoryRepository::isNamed), ContactDto::getName);
                    Map<String, Integer> labels = Maps.newHashMap();
                    for (ContactDto item : matchingEntries) {
                        if (item.getLabels().isEmpty()) continue;
                        labels.putAll(item.getLabels());
                    }
                    presorted.setLabels(labels)
                             .setNames(Lists.newArrayList(names));
                }
            }
            // Events whose number matched no contact are built without contact details.
            result.add(presorted.build());
        }
        return result;
    }

    /**
     * Rejects null contacts and those whose name is null or empty.
     */
    private static boolean isNamed(ContactDto c) {
        return c != null && !Strings.isNullOrEmpty(c.getName());
    }

    /**
     * A contact with several label keys appears under each of them, so one number can collect
     * several contacts.
     */
    private ArrayListMultimap<String, ContactDto> indexByName(List<ContactDto> contacts) {
        ArrayListMultimap<String, ContactDto> index = ArrayListMultimap.create();
        for (ContactDto item : contacts) {
            for (String num : item.getLabels()
                                  .keySet()) {
                index.put(num, item);
            }
        }
        return index;
    }

    /**
     * Sorts the list in place by timestamp, newest first. It then keeps the first limit entries,
     * e.g. 120 entries with limit 50 keep 50. The result is a subList view of the sorted list.
     */
    private static List sortAndLimit(CallHistoryQuery query, List callEvents) throws Throwable {
        //sort them all in descending order
        Collections.sort(callEvents, (o1, o2) -> Long.compare(((CallEvent) o2).getTimestamp(), ((CallEvent) o1).getTimestamp()));
        return callEvents.subList(0, Math.min(callEvents.size(), query.limit));
    }

    /**
     * Orders by longest duration first, e.g. 90 before 30.
     */
    private static int compareByDuration(CallEvent o1, CallEvent o2) {
        return Long.compare(o2.getDuration(), o1.getDuration());
    }

    /**
     * Only newQuery can create this, because the constructor is private and the class is tied to
     * its repository instance. The defaults ask for calls with contact lookup and no SMS. limit
     * starts at 0 and has to be set above 0 before execute.
     */
    public class CallHistoryQuery {

        boolean includeCalls = true;
        boolean includeSms = false;
        private int limit = 0;
        private int offset = 0;
        long since = 0L;
        long until = 0L;
        /**
         * Null or empty means no number filter.
         */
        private List<String> numbers;

        private CallHistoryQuery() {
        }

        public CallHistoryQuery setSince(long since) {
            this.since = since;
            return this;
        }

        public CallHistoryQuery setIncludeCalls(boolean calls) {
            includeCalls = calls;
            return this;
        }

        public CallHistoryQuery setIncludeSms(boolean sms) {
            includeSms = sms;
            return this;
        }

        public CallHistoryQuery setUntil(long until) {
            this.until = until;
            return this;
        }

        public CallHistoryQuery setNumbers(List<String> numbers) {
            this.numbers = numbers;
            return this;
        }

        public CallHistoryQuery setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public CallHistoryQuery setOffset(int offset) {
            this.offset = offset;
            return this;
        }

        public Observable<List<CallEvent>> execute() {
            // The default limit of 0 fails here with IllegalArgumentException, thrown
            // synchronously rather than through the Observable.
            Preconditions.checkArgument(limit > 0);
            return queryHistory(this);
        }
    }

}
