/*
 * Blocks and unblocks phone numbers through a deny/allow list API and builds display items for
 * blocked entries. The block paths first queue optional user-action reports through the reputation
 * reporter, run one after another, and only then call the deny list API. Blocking a call log item
 * then removes the same numbers from the allow list. Unblocking removes numbers from the deny
 * list, fetches it again, and puts on the allow list any removed number still matched by a
 * remaining prefix or by a user-blocked fraud or spam reputation. Listing pairs deny list
 * emissions with local contact emissions to label each rule.
 */
package com.quavidex.stingray.manager;

import android.content.Context;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.base.Strings;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterables;
import com.google.common.collect.Sets;
import com.quavidex.api.data.dto.DenyAllowListNumberDTO;
import com.quavidex.api.data.dto.DenyAllowListNumberPostDTO;
import com.quavidex.stingray.data.db.CallerIdRepository;
import com.quavidex.stingray.data.db.ContactDataSource;
import com.quavidex.stingray.data.dto.ingestion.UserAction;
import com.quavidex.stingray.model.BlockedContactItem;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.model.ContactInfoItem;
import com.quavidex.stingray.model.IdentitySource;
import com.quavidex.stingray.model.ReputationDataItem;
import com.quavidex.stingray.model.ReputationType;
import com.quavidex.stingray.ui.customblock.ManualBlockDialog;
import com.quavidex.stingray.util.JsonUtils;

import app.calllog.BlockListMapper;
import app.calllog.PhoneTypeContactBuilder;
import app.account.data.DenyAllowListApi;
import app.model.calllog.ContactDto;
import app.callerid4.ContactDetails;
import app.callerid4.PhoneRule;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import retrofit2.Response;

/**
 * Manages the numbers the user has put on the block list.
 */
public class BlockListManager {
    private final Context context;
    private final DenyAllowListApi blockApi;
    private final PhoneTypeContactBuilder contactInfoBuilder;
    private final BlockListMapper dtoMapper;
    private final ContactDataSource blockDatabase;
    /**
     * The explicit import makes this the data.db type, not the CallerIdRepository class in this
     * package; its getCallerId returns a Guava Optional.
     */
    private final CallerIdRepository phoneBookDao;
    /**
     * Together with spamPolicy, this decides the flag sent with every deny list fetch: true only
     * when the user is logged in and settings are synced.
     */
    private final AccountManager featureFlags;
    /**
     * Decides per number whether a user-action report is sent before a block or unblock request.
     */
    private final ReputationReporter blacklistHelper;
    private final UserSettingsManager spamPolicy;

    public BlockListManager(final Context context,
                            final DenyAllowListApi blockApi,
                            final PhoneTypeContactBuilder contactInfoBuilder,
                            final BlockListMapper dtoMapper,
                            final ContactDataSource blockDatabase,
                            final CallerIdRepository phoneBookDao,
                            final AccountManager featureFlags,
                            final ReputationReporter blacklistHelper,
                            final UserSettingsManager spamPolicy) {
        this.context = context;
        this.blockApi = blockApi;
        this.contactInfoBuilder = contactInfoBuilder;
        this.dtoMapper = dtoMapper;
        this.blockDatabase = blockDatabase;
        this.phoneBookDao = phoneBookDao;
        this.featureFlags = featureFlags;
        this.blacklistHelper = blacklistHelper;
        this.spamPolicy = spamPolicy;
    }

    /**
     * Collects the numbers that are still covered by a deny list prefix, plus the call log item's
     * own number when its fraud or spam reputation is blocked by the user's settings.
     *
     * @param allPhoneBookNumbers numbers to match against the prefixes
     * @param callLogItem         the item being unblocked
     * @param existingDeny        the current deny list entries
     */
    private Observable<Set<String>> collectMatchingNumbers(final Set<String> allPhoneBookNumbers, final CallLogItem callLogItem, final List<String> existingDeny) {
        // A set, so a number matched by several prefixes, or also added by the reputation check
        // below, appears once.
        final Set<String> results = Sets.newHashSet();
        for (final String s: existingDeny) {
            for (final String candidate : allPhoneBookNumbers) {
                // startsWith with an empty string is true for every candidate, so null or empty
                // deny entries are skipped rather than matching everything.
                if (Strings.isNullOrEmpty(s)) {
                    continue;
                }
                // Example: with deny entry 1800 and candidates 18005550100 and 2125550100, only
                // 18005550100 is collected.
                if (candidate.startsWith(s)) {
                    results.add(candidate);
                }
            }
        }

        // Fraud and spam are each checked against their own user setting. Any other reputation
        // type never adds the number here.
        ReputationType type = callLogItem.getReputationDataItem().getReputationType();
        boolean isFraudBlocked = type == ReputationType.FRAUD && spamPolicy.isFraudScamCallBlocked(context);

        boolean isSpamBlocked = type == ReputationType.SPAM && spamPolicy.isSpamCallBlocked(context);

        if (isFraudBlocked || isSpamBlocked) {
            // Only the item's primary phone is added, not every number from its phone type map.
            results.add(callLogItem.getPhone());
        }

        // Wrapped in Observable.just so it fits the flatMap chain of unblockCallLogItem. It emits
        // the set once, even when the set is empty.
        return Observable.just(results);
    }

    private DenyAllowListNumberPostDTO toFullNumberDto(String number) {
        return dtoMapper.toPostDto(number, ManualBlockDialog.ManualDialogType.FULL_NUMBER);
    }

    private static String extractKey(ContactDto dto) {
        return dto.getName();
    }

    /**
     * Builds exactly one item per rule, then sorts them. A contact matches a rule when its label
     * map has the rule's number as a key. The first such contact, plus any caller ID record for
     * the number, feeds the contact info builder.
     */
    private List<BlockedContactItem> buildContactItems(List<PhoneRule> rules, List<ContactDto> contactList) {

        Preconditions.checkArgument(rules != null);
        Preconditions.checkArgument(contactList != null);

        List<BlockedContactItem> blockedContacts = new ArrayList<>();
        for (PhoneRule rule : rules) {

            List<ContactDto> matchingContactDtos;
            // A rule with a null or empty number gets no contact matches. It still produces an
            // item and still queries caller ID with that number.
            if (!Strings.isNullOrEmpty(rule.getNumber())) {
                matchingContactDtos = filterByNumber(rule.getNumber(), contactList);
            } else {
                matchingContactDtos = new ArrayList<>();
            }

            // Names from all matching contacts, deduplicated; only the first contact is used for
            // the contact info below.
            final Set<String> contactNames = Sets.newHashSet(
                    Iterables.transform(matchingContactDtos, dto -> extractKey(dto))

            );

            Optional<ContactDetails> callerId = phoneBookDao.getCallerId(rule.getNumber());
            ContactDetails maybeCallerId;
            // The builder takes null for absent caller ID, so the Optional is unwrapped. The
            // company is passed only when a record exists.
            if (callerId.isPresent()) {
                maybeCallerId = callerId.get();
            } else {
                maybeCallerId = null;
            }

            ContactDto maybeContact;
            if (matchingContactDtos.size() > 0) {
                maybeContact = matchingContactDtos.get(0);
            } else {
                maybeContact = null;
            }


            ContactInfoItem maybeContactInfo = contactInfoBuilder.buildContactInfo(
                    maybeCallerId,
                    rule.getNumber(),
                    maybeContact,
                    maybeCallerId != null ? maybeCallerId.getCompany() : null,
                    null,
                    null);


            blockedContacts.add(dtoMapper.toBlockedContactItem(maybeContactInfo, contactNames, rule));
        }

        // Uses BlockedContactItem's natural ordering, which Collections.sort requires it to define
        // through Comparable.
        Collections.sort(blockedContacts);
        return blockedContacts;
    }

    private Observable<List<BlockedContactItem>> zipContacts(Observable<List<PhoneRule>> rules, Observable<List<ContactDto>> contactList) {
        Preconditions.checkArgument(rules != null);
        Preconditions.checkArgument(contactList != null);

        // zip pairs emissions by position: the first deny list with the first contact list, the
        // second with the second, and so on. A contact stream that emits again only yields new
        // items when the deny list also emits again.
        return Observable.zip(rules, contactList, (rulesList, contacts) -> buildContactItems(rulesList, contacts));
    }

    /**
     * Numbers flagged by JsonUtils.isInvalidNumber are left out of the request. An empty or fully
     * invalid input still reaches the API with an empty list.
     */
    private Observable<Response<Void>> submitBlock(final String bearer,
                                            final List<String> numbers,
                                            final ManualBlockDialog.ManualDialogType manualDialogType,
                                            final ReputationDataItem reputationItem,
                                            final boolean isContact) {
        final List<DenyAllowListNumberPostDTO> dtos = new ArrayList<>();
        Completable sendIngestObservable = Completable.complete();
        for (String number : numbers) {
            if (!JsonUtils.isInvalidNumber(number)) {
                final boolean isFullNumber = manualDialogType == ManualBlockDialog.ManualDialogType.FULL_NUMBER;
                // Reports are chained with andThen, so they run one after another on subscription.
                // The deny list request starts only after all of them complete, and a failing
                // report ends the chain before that request is made.
                if (blacklistHelper.shouldPromptReport(isFullNumber, number, reputationItem)) {
                    sendIngestObservable = sendIngestObservable.andThen(blacklistHelper.sendUserActionAsync(number, UserAction.ADD_BLACKLIST, isContact));
                }
                dtos.add(dtoMapper.toPostDto(number, manualDialogType));
            }
        }
        return sendIngestObservable.andThen(blockApi.addDenyListNumbers(bearer, dtos));
    }

    private List<ContactDto> filterByNumber(final String number, final List<ContactDto> contactDtoList) {
        // Matches on the keys of each contact's label map. The rule's number must equal a key
        // exactly; no normalisation happens here.
        return FluentIterable.from(contactDtoList)
                .filter(new Predicate<ContactDto>() {
                    @Override
                    public boolean apply(ContactDto input) {
                        return input.getLabels().containsKey(number);
                    }
                }).toList();
    }

    /**
     * Submit manually entered blocks.
     *
     * @param bearer        authorization value passed to the API
     * @param txtArea       numbers or prefixes to block
     * @param blockTextType whether these are prefixes or full numbers.
     */
    private ObservableSource submitManual(final String bearer,
                             final List txtArea,
                             final ManualBlockDialog.ManualDialogType blockTextType,
                             final Boolean isContactAbsentFromMatchedNumbers) {

        // No reputation item is passed. isContact is the inverse of the flag, so it is true when
        // at least one entered number matched a stored contact.
        return submitBlock(bearer, txtArea, blockTextType, null, !isContactAbsentFromMatchedNumbers);
    }

    // Removes the given numbers from the allow list.
    private Observable removeNumbersFromBlockList(final Set<String> numbersToRemove,
                                           final String bearer,
                                           final Response<Void> response) {

        // Each number becomes a full-number delete DTO, and the whole set goes out in a single
        // allow list removal request.
        final List<DenyAllowListNumberDTO> ret = new ArrayList<>();
        for (String number : numbersToRemove) {
            ret.add(dtoMapper.toFullNumberDeleteDto(number));
        }
        return blockApi.removeAllowListNumbers(bearer, ret);
    }

    private List toFullNumberDtos(Set<String> matchingNumbers) {
        return Lists.newArrayList(Iterables.transform(matchingNumbers, input -> toFullNumberDto(input)));
    }

    private Observable deleteDenyAllowEntries(String bearer, List ret) {
        // When nothing needs allowing, Observable.empty makes the surrounding flatMap emit
        // nothing, so unblockCallLogItem then completes without a response.
        if (ret != null && !ret.isEmpty()) {
            return blockApi.addAllowListNumbers(bearer, ret);
        }
        return Observable.empty();
    }

    private Observable<List<PhoneRule>> fetchBlockList(String bearer, Response<Void> val) {
        // The list is fetched again rather than edited locally, so prefixes are read as the server
        // holds them after the removal.
        return blockApi.getDenyList(bearer, featureFlags.isLoggedIn() && spamPolicy.isSynced());
    }

    private static boolean isActive(PhoneRule r) {
        return !r.isEnabled();
    }

    private static String getNumber(PhoneRule r) {
        return r.getNumber();
    }

    /**
     * Keeps the rules that pass isActive and returns their numbers as a list, which
     * collectMatchingNumbers treats as prefixes.
     */
    private static List<String> numbersOf(List<PhoneRule> denyList) {
        return Lists.newArrayList(FluentIterable.from(denyList)
                .filter(phoneRule -> isActive(phoneRule))
                .transform(f -> getNumber(f)));
    }

    /**
     * Reports are checked with isFullNumber fixed to true. Unlike submitBlock, no number is
     * filtered out as invalid before the delete request.
     */
    Observable<Response<Void>> removeFromBlockList(final String bearerToken,
                                            final List<String> numbers,
                                            final ReputationDataItem reputationItem,
                                            final boolean isContact) {

        Completable sendUserActionObservable = Completable.complete();
        final List<DenyAllowListNumberDTO> ids = new ArrayList<>();

        for (String number : numbers) {
            boolean isFullNumber = true;
            if (blacklistHelper.shouldPromptReport(isFullNumber, number, reputationItem)) {
                sendUserActionObservable = sendUserActionObservable.andThen(blacklistHelper.sendUserActionAsync(number, UserAction.REMOVE_BLACKLIST, isContact));
            }
            final DenyAllowListNumberDTO dto = dtoMapper.toFullNumberDeleteDto(number);
            ids.add(dto);
        }

        // The delete request starts only after every queued REMOVE_BLACKLIST report completes; a
        // failed report fails the whole observable.
        return sendUserActionObservable.andThen(blockApi.removeDenyListNumbers(bearerToken, ids));
    }

    public Observable<Response<Void>> unblockCallLogItem(final String bearer, final CallLogItem callLogItem) {
        final Set<String> numbersToRemove = Sets.newHashSet();
        // With no phone type entries, only the item's own phone is unblocked. Otherwise every
        // number in the map is unblocked, and the item's phone is not added separately.
        if (callLogItem.getIdentityData().getPhoneTypeMap().isEmpty()) {
            numbersToRemove.add(callLogItem.getPhone());
        } else {
            numbersToRemove.addAll(callLogItem.getIdentityData().getPhoneTypeMap().keySet());
        }

        // Steps run in order: remove from the deny list, fetch it again, collect removed numbers
        // still covered by a remaining prefix or blocked by reputation, and put those on the allow
        // list. Fetching after removal means only the prefixes left afterward are checked; the
        // local removal answers before the server's, so the fetch waits for the end of both.
        return removeFromBlockList(bearer,
                Lists.newArrayList(numbersToRemove),
                callLogItem.getReputationDataItem(),
                callLogItem.getIdentityData().getIdentitySource() == IdentitySource.CONTACT)
                .takeLast(1)
                .flatMap(val -> fetchBlockList(bearer, val))
                .map(BlockListManager::numbersOf)
                .flatMap(response -> collectMatchingNumbers(numbersToRemove, callLogItem, response))
                .map(data -> toFullNumberDtos(data))
                .flatMap(ret -> deleteDenyAllowEntries(bearer, ret));
    }

    /**
     * Submit block for a list of numbers or prefixes.
     *
     * @param bearer    authorization value passed to the API
     * @param txtArea   numbers or prefixes to block
     * @param blockType whether the source inputs are full versus prefix.
     */
    public Observable<Response<Void>> blockNumbers(final String bearer,
                                            final List<String> txtArea,
                                            final ManualBlockDialog.ManualDialogType blockType) {
        Preconditions.checkArgument(bearer != null);
        Preconditions.checkArgument(txtArea != null);
        Preconditions.checkArgument(blockType != null);

        // Each emission of the contact query triggers its own submission. The boolean is true when
        // none of the entered numbers matched a stored contact.
        return blockDatabase.observeContactsByNumbers(txtArea).map(List::isEmpty)
                .flatMap(val -> submitManual(bearer, txtArea, blockType, val));
    }

    /**
     * Block the numbers of a single call log item and remove them from the allow list.
     *
     * @param bearer      authorization value passed to the API
     * @param callLogItem source to block. A call log item may represent a contact with several numbers.
     */
    public Observable<Response<Void>> blockCallLogItem(final String bearer, final CallLogItem callLogItem) {

        Preconditions.checkArgument(bearer != null);
        Preconditions.checkArgument(callLogItem != null);

        // Same choice as in unblockCallLogItem: the phone type map's numbers, or the single phone
        // when the map is empty.
        final Set<String> numbersToBlock = Sets.newHashSet();
        if (callLogItem.getIdentityData().getPhoneTypeMap().isEmpty()) {
            numbersToBlock.add(callLogItem.getPhone());
        } else {
            numbersToBlock.addAll(callLogItem.getIdentityData().getPhoneTypeMap().keySet());
        }

        // After the deny list response, the full set is removed from the allow list. That includes
        // numbers submitBlock left out as invalid.
        return submitBlock(bearer,
                Lists.newArrayList(numbersToBlock),
                ManualBlockDialog.ManualDialogType.FULL_NUMBER,
                callLogItem.getReputationDataItem(),
                callLogItem.getIdentityData().getIdentitySource() == IdentitySource.CONTACT)
                .flatMap(val -> removeNumbersFromBlockList(numbersToBlock, bearer, val));
    }

    public Observable<List<PhoneRule>> getBlockedNumbers(final String bearer) {
        Preconditions.checkArgument(bearer != null);

        // Uses the same logged-in-and-synced flag as every other deny list fetch in this class.
        return blockApi.getDenyList(bearer, featureFlags.isLoggedIn() && spamPolicy.isSynced());
    }

    public Observable<List<BlockedContactItem>> getBlockedContacts(final String bearer) {
        Preconditions.checkArgument(bearer != null);

        // Each item list comes from one pairing of a deny list emission with a contact list
        // emission; see zipContacts.
        return zipContacts(blockApi.getDenyList(bearer, featureFlags.isLoggedIn() && spamPolicy.isSynced()), blockDatabase.observeAllContacts());
    }
}
