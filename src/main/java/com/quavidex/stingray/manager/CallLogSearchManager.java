/*
 * Finds the identities a call-log search can show, drawing on stored contacts, the block-rule list
 * and a caller-supplied list of call-log items. loadCallerIdentities zips the contact stream with
 * the rule stream, keeps contacts with at least one number that passes the rules, and maps them to
 * IdentityData. search pairs that list with the call-log items in buildSearchResults.
 * buildSearchResults files allowed call-log identities under CALL_LOG, and a name-sorted merge of
 * contacts and new call-log identities under CALL_LOG_AND_CONTACTS.
 */
package com.quavidex.stingray.manager;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.base.Strings;
import com.google.common.base.Preconditions;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Lists;
import com.quavidex.stingray.data.db.BlockListDao;
import com.quavidex.stingray.data.db.ContactDataSource;
import com.quavidex.stingray.model.BlockStatus;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.model.IdentityData;
import com.quavidex.stingray.model.ReputationDataItem;
import com.quavidex.stingray.model.ReputationType;
import com.quavidex.stingray.ui.calllog.SearchSource;
import app.callerid4.PhoneRule;
import app.model.calllog.ContactDto;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.core.Observable;
import app.calllog.IdentityDataMapper;
import app.calllog.PhoneTypeContactBuilder;
import app.calllog.ReputationTypeResolver;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallLogSearchManager {

    private final ContactDataSource callLogDao;
    private final PhoneTypeContactBuilder callLogLoader;
    private final BlockListDao blockedContactDao;
    private final IdentityDataMapper identityMapper;
    private final ReputationTypeResolver reputationMapper;

    public CallLogSearchManager(ContactDataSource callLogDao,
                                PhoneTypeContactBuilder callLogLoader,
                                BlockListDao blockedContactDao,
                                IdentityDataMapper identityMapper,
                                ReputationTypeResolver reputationMapper) {
        this.callLogDao = callLogDao;
        this.callLogLoader = callLogLoader;
        this.blockedContactDao = blockedContactDao;
        this.identityMapper = identityMapper;
        this.reputationMapper = reputationMapper;
    }


    private Observable<ArrayListMultimap<SearchSource, IdentityData>> combineResults(
            Observable<List<CallLogItem>> callLogObservable,
            Observable<List<IdentityData>> contactInfoListSingle) {
        // zip pairs the n-th emission of each source; because search supplies a single-item just
        // observable, at most one result map is emitted, built from the first identity list.
        return Observable.zip(callLogObservable, contactInfoListSingle, this::buildSearchResults);
    }

    /**
     * Linear scan; an entry counts as present only when both the name and the whole phone-type map
     * are equal, so the same name with a different set of numbers is treated as distinct.
     */
    private boolean containsIdentity(IdentityData identity, List<IdentityData> identityDataList) {
        for (IdentityData data : identityDataList) {
            if (data.getName().equals(identity.getName()) && data.getPhoneTypeMap().equals(identity.getPhoneTypeMap())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false on the first matching rule. An enabled rule must equal the number exactly,
     * while a disabled rule with a non-empty number matches it as a prefix. For example, a
     * disabled rule "555" rejects "5551234", but an enabled rule "555" rejects only "555". An
     * empty rule list lets every number pass.
     */
    private boolean passesBlockRules(String phone, List<PhoneRule> ruleList) {
        for (PhoneRule rule : ruleList) {
            if (rule.isEnabled() && phone.equals(rule.getNumber())) {
                return false;
            }

            if (!rule.isEnabled() && !Strings.isNullOrEmpty(rule.getNumber()) && phone.startsWith(rule.getNumber())) {
                return false;
            }
        }

        return true;
    }

    private CallLogItem findCallLogItem(final IdentityData identityData) throws Exception {
        return callLogLoader.toUnknownCallLog(identityData);
    }

    /**
     * Orders by name ignoring case, with a null name treated as empty and any named entry placed
     * before an unnamed one; two unnamed entries compare equal. For example, ("bob", "Alice")
     * gives a positive result so Alice sorts first, and (null, "Ann") gives 1.
     */
    private static int compareByPhone(IdentityData identityData1,
                                      IdentityData identityData2) {
        String name1 = Strings.isNullOrEmpty(identityData1.getName()) ? "" : identityData1.getName();
        String name2 = Strings.isNullOrEmpty(identityData2.getName()) ? "" : identityData2.getName();

        int result = 0;

        if (Strings.isNullOrEmpty(name1) || Strings.isNullOrEmpty(name2)) {
            // Entries with a name come before entries without one
            if (!Strings.isNullOrEmpty(name1)) {
                result = -1;
            } else if (!Strings.isNullOrEmpty(name2)) {
                result = 1;
            }
        } else {
            result = name1.compareToIgnoreCase(name2);
        }

        return result;
    }

    /**
     * Mutates identityDataList in place: allowed call-log identities not already in it are
     * appended before it is sorted and copied under CALL_LOG_AND_CONTACTS.
     */
    private ArrayListMultimap<SearchSource, IdentityData> buildSearchResults(List<CallLogItem> callLogItems, List<IdentityData> identityDataList) throws Throwable {
        ArrayListMultimap<SearchSource, IdentityData> identityMap = ArrayListMultimap.create();
        Map<String, CallLogItem> callLogItemMap = new HashMap<>();

        for (CallLogItem callLogItem : callLogItems) {
            IdentityData identityData = callLogItem.getIdentityData();
            ReputationDataItem reputationDataItem = callLogItem.getReputationDataItem();

            if (isAllowedCall(identityData.getName(), reputationMapper.resolveType(reputationDataItem), callLogItem.getBlockStatus())) {
                // Every allowed item is recorded here, so repeated calls from one number give
                // repeated CALL_LOG entries.
                identityMap.put(SearchSource.CALL_LOG, identityData);
                // put returns null only for a number's first allowed item, so two allowed items
                // for "5551234" add at most one identity to the merged list.
                if (null == callLogItemMap.put(callLogItem.getPhone(), callLogItem)) {
                    if (!containsIdentity(identityData, identityDataList)) {
                        identityDataList.add(identityData);
                    }
                }
            }
        }

        // Sorting after the appends interleaves call-log identities with contacts by name; the
        // sort is stable, so equal names keep contacts ahead of appended entries.
        Collections.sort(identityDataList, (first, second) -> compareByPhone(first, second));
        identityMap.putAll(SearchSource.CALL_LOG_AND_CONTACTS, identityDataList);
        return identityMap;
    }

    private boolean isAllowedCall(String phone, ReputationType reputationType, BlockStatus blockStatus) {
        return (reputationType == ReputationType.OK || reputationType == ReputationType.UNCERTAIN) && BlockStatus.NOT_BLOCKED == blockStatus;
    }

    public Observable<List<IdentityData>> loadCallerIdentities() {
        return Observable.zip(callLogDao.observeAllContacts(), blockedContactDao.getBlacklistRx(), new BiFunction<List<ContactDto>, List<PhoneRule>, List<IdentityData>>() {
            @Override
            public List<IdentityData> apply(List<ContactDto> contacts, final List<PhoneRule> rules) {
                // Caches per-number results within one apply call, so a number shared by several
                // contacts reuses a passing result; a cached failing result is checked against the
                // rules again.
                final Map<String, Boolean> contactPhoneMap = new HashMap<>();

                return Lists.newArrayList(FluentIterable.from(contacts).filter(new Predicate<ContactDto>() {
                    @Override
                    public boolean apply(ContactDto contact) {
                        // A contact is kept as soon as any one of its numbers passes; a contact
                        // with an empty label map never enters the loop and is dropped.
                        for (String phoneNumber : contact.getLabels().keySet()) {
                            // If this contact has a valid phone number and it is NOT blocked, return true
                            if (contactPhoneMap.containsKey(phoneNumber) && contactPhoneMap.get(phoneNumber)) {
                                return true;
                            } else if (passesBlockRules(phoneNumber, rules)) {
                                contactPhoneMap.put(phoneNumber, true);
                                return true;
                            } else {
                                contactPhoneMap.put(phoneNumber, false);
                            }
                        }

                        return false;
                    }
                }).transform(new Function<ContactDto, IdentityData>() {
                    @Override
                    public IdentityData apply(ContactDto contact) {
                        if (contact.getLabels().size() > 0) {
                            return identityMapper.mapFromContact(contact);
                        }

                        return null;
                    }
                }).filter(new Predicate<IdentityData>() {
                    @Override
                    public boolean apply(IdentityData input) {
                        return input != null;
                    }
                }));
            }
        });
    }

    public Observable<CallLogItem> fetchCallLogItem(final IdentityData identityData) {
        // fromCallable defers the lookup until subscription and delivers any exception it throws
        // as an onError signal rather than throwing to the caller.
        return Observable.fromCallable(() -> findCallLogItem(identityData));
    }

    public Observable<ArrayListMultimap<SearchSource, IdentityData>> search(List<CallLogItem> callLogItems) {
        // A null list throws IllegalArgumentException before any stream is built; an empty list
        // leaves CALL_LOG empty and the merged entry holding only the filtered contacts.
        Preconditions.checkArgument(callLogItems != null);
        Observable<List<CallLogItem>> callLogObservable = Observable.just(callLogItems);
        Observable<List<IdentityData>> contactInfoListSingle = loadCallerIdentities();
        return combineResults(callLogObservable, contactInfoListSingle);
    }

}
