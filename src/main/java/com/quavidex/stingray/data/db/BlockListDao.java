/*
 * Stores phone rules in Realm, split into a blacklist and a whitelist by the blacklisted flag.
 * Each database method opens its own Realm from the provider and closes it before returning. Reads
 * copy the matching rules out and return them as a list or as a one-item Observable. Adds and
 * removes come in a throwing form and in an Observable form that reports failures as error
 * emissions. Both forms look up a matching rule first, so adds skip existing rules and removes
 * skip missing ones. Failures are rewrapped as HiyaDbException carrying a DB_ACTIONS value.
 */
package com.quavidex.stingray.data.db;

import com.google.common.base.Preconditions;
import com.quavidex.api.data.LibApiConstants;
import com.quavidex.api.data.dto.DenyAllowListNumberDTO;
import com.quavidex.stingray.exception.HiyaDbException;

import app.callerid4.PhoneRule;

import io.reactivex.rxjava3.core.Observable;
import io.realm.Realm;
import io.realm.exceptions.RealmException;
import io.realm.RealmResults;

import java.util.List;

import retrofit2.Response;

public class BlockListDao {
    private final RealmDbProvider realmProvider;

    public BlockListDao(RealmDbProvider realmProvider) {
        this.realmProvider = realmProvider;
    }


    /**
     * The list is read when this method is called, not on subscription. A missing Realm gives an
     * Observable that completes without emitting.
     */
    public Observable<List<PhoneRule>> getBlacklistRx() {
        List<PhoneRule> blacklist = getBlacklist();
        if (blacklist == null) return Observable.empty();
        return Observable.just(blacklist);
    }

    public List<PhoneRule> getBlacklist() {
        Realm realm = realmProvider.getRealmConfiguration();
        if (realm == null)
            return null;
        // copyFromRealm detaches the rules so they stay readable after the Realm is closed below.
        List<PhoneRule> blacklist = realm
                .copyFromRealm(realm
                        .where(PhoneRule.class)
                        .equalTo("blacklisted", true)
                        .findAll());
        realm.close();
        return blacklist;
    }

    public Observable<List<PhoneRule>> getWhitelistRx() {
        List<PhoneRule> whitelist = getWhitelist();
        if (whitelist == null) return Observable.empty();
        return Observable.just(whitelist);
    }

    public List<PhoneRule> getWhitelist() {
        Realm realm = realmProvider.getRealmConfiguration();
        if (realm == null)
            return null;
        List<PhoneRule> whitelist = realm.copyFromRealm(realm
                .where(PhoneRule.class)
                .equalTo("blacklisted", false)
                .findAll());
        realm.close();
        return whitelist;
    }

    public Observable<Response<Void>> addBlockItemsRx(boolean isBlacklist, List<PhoneRule> phoneRules) {
        // The precondition sits outside the try, so a null or empty list throws
        // IllegalArgumentException to the caller instead of becoming an error emission.
        Preconditions.checkArgument(phoneRules != null && !phoneRules.isEmpty());
        // try-with-resources closes the Realm on every exit, including the early error return; a
        // null resource is simply not closed.
        try (Realm realm = realmProvider.getRealmConfiguration()) {
            if (realm == null) {
                return Observable.error(new IllegalStateException("Realm is null when removing block items."));
            }
            for (PhoneRule phoneRule : phoneRules) {
                if (phoneRule == null) {
                    continue; // Skip null rule
                }
                // A rule counts as a duplicate only if its enabled flag, list type and number all
                // match. For example, an existing enabled 555 rule skips another enabled 555 but
                // not a disabled one.
                PhoneRule rule = realm.where(PhoneRule.class)
                        .equalTo("enabled", phoneRule.isEnabled())
                        .equalTo("blacklisted", isBlacklist)
                        .equalTo("number", phoneRule.getNumber())
                        .findFirst();
                if (rule != null) continue; // found a duplicate
                // Each insert commits in its own transaction, so if a later item fails, the
                // earlier inserts stay stored.
                realm.executeTransaction(transactionRealm -> transactionRealm.insert(phoneRule));
            }
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException thrown inside the loop becomes an error emission tagged
            // with the add action for this list type.
            return Observable.error(new HiyaDbException(actionFor(isBlacklist), String.format("Try to add a null block item of list type: %s",
                    isBlacklist ? "blacklist" : "whitelist"), e));
        } catch (RealmException e) {
            // A RealmException from the query or the insert is reported the same way, with its own
            // message.
            return Observable.error(new HiyaDbException(actionFor(isBlacklist), String.format("Try to add a duplicate block item of list type: %s",
                    isBlacklist ? "blacklist" : "whitelist"), e));
        }
        // Success is emitted even when every item was skipped as null or already present.
        return Observable.just(Response.success(null));
    }

    /**
     * Uses the same duplicate check and per-item transactions as addBlockItemsRx, but failures are
     * thrown as HiyaDbException instead of emitted.
     */
    public void addBlockItems(boolean isBlacklist, List<PhoneRule> phoneRules) {
        Preconditions.checkArgument(phoneRules != null && !phoneRules.isEmpty());
        try (Realm realm = realmProvider.getRealmConfiguration()) {
            if (realm == null) {
                throw new IllegalStateException("Realm is null when removing block items.");
            }
            for (PhoneRule phoneRule : phoneRules) {
                if (phoneRule == null) {
                    continue; // Skip null rule
                }
                PhoneRule rule = realm.where(PhoneRule.class)
                        .equalTo("enabled", phoneRule.isEnabled())
                        .equalTo("blacklisted", isBlacklist)
                        .equalTo("number", phoneRule.getNumber())
                        .findFirst();
                if (rule != null) {
                    continue; // found a duplicate
                }
                realm.executeTransaction(transactionRealm -> transactionRealm.insert(phoneRule));
            }
        } catch (IllegalArgumentException e) {
            throw new HiyaDbException(actionFor(isBlacklist), String.format("Try to add a null block item of list type: %s",
                    isBlacklist ? "blacklist" : "whitelist"), e);
        } catch (RealmException e) {
            throw new HiyaDbException(actionFor(isBlacklist), String.format("Try to add a duplicate block item of list type: %s",
                    isBlacklist ? "blacklist" : "whitelist"), e);
        }
    }

    public Observable<Response<Void>> removeBlockItemsRx(boolean isBlacklist, List<DenyAllowListNumberDTO> blockItems) {
        Preconditions.checkArgument(blockItems != null && !blockItems.isEmpty());
        try (Realm realm = realmProvider.getRealmConfiguration()) {
            if (realm == null) {
                return Observable.error(new IllegalStateException("Realm is null when removing block items."));
            }
            for (DenyAllowListNumberDTO numberDTO : blockItems) {
                // A DTO with a phone matches an enabled rule for that phone. One without a phone
                // uses beginsWith and matches a disabled rule, so beginsWith 800 finds a rule with
                // number 800 and enabled false.
                String phone = numberDTO.getPhone() != null ? numberDTO.getPhone() : numberDTO.getBeginsWith();
                PhoneRule rule = realm.where(PhoneRule.class)
                        .equalTo("enabled", numberDTO.getPhone() != null)
                        .equalTo("blacklisted", isBlacklist)
                        .equalTo("number", phone)
                        .findFirst();
                if (rule == null) continue; // item does not exist, skip
                // The rule is managed by this same Realm, so it is deleted inside a transaction on
                // it; the transaction's own Realm parameter is not used.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        rule.deleteFromRealm();
                    }
                });
            }
        } catch (IllegalArgumentException e) {
            // Only IllegalArgumentException is caught here; a RealmException leaves this method as
            // a thrown exception rather than as an error emission.
            return Observable.error(new HiyaDbException(
                    isBlacklist ? LibApiConstants.DB_ACTIONS.REMOVE_BLACK_LIST_ITEM : LibApiConstants.DB_ACTIONS.REMOVE_WHITE_LIST_ITEM,
                    String.format("Try to remove a null block item of item type: %s", isBlacklist ? "blacklist" : "whitelist"),
                    e));
        }
        return Observable.just(Response.success(null));
    }

    /**
     * Throwing counterpart of removeBlockItemsRx, with the same matching rule.
     */
    public void removeBlockItems(boolean isBlacklist, List<DenyAllowListNumberDTO> blockItems) {
        Preconditions.checkArgument(blockItems != null && !blockItems.isEmpty());
        try (Realm realm = realmProvider.getRealmConfiguration()) {
            if (realm == null) {
                throw new IllegalStateException("Realm is null when removing block items.");
            }
            for (DenyAllowListNumberDTO numberDTO : blockItems) {
                String phone = numberDTO.getPhone() != null ? numberDTO.getPhone() : numberDTO.getBeginsWith();
                PhoneRule rule = realm.where(PhoneRule.class)
                        .equalTo("enabled", numberDTO.getPhone() != null)
                        .equalTo("blacklisted", isBlacklist)
                        .equalTo("number", phone)
                        .findFirst();
                if (rule == null) {
                    continue; // item does not exist, skip
                }
                realm.executeTransaction(transactionRealm -> rule.deleteFromRealm());
            }
        } catch (IllegalArgumentException e) {
            throw new HiyaDbException(
                    isBlacklist ? LibApiConstants.DB_ACTIONS.REMOVE_BLACK_LIST_ITEM : LibApiConstants.DB_ACTIONS.REMOVE_WHITE_LIST_ITEM,
                    String.format("Try to remove a null block item of item type: %s", isBlacklist ? "blacklist" : "whitelist"),
                    e);
        }
    }

    /**
     * Runs the same blacklisted query as getBlacklist but returns the Realm's results object
     * directly, without copyFromRealm.
     */
    public RealmResults<PhoneRule> getBlacklistResults() {
        Realm realm = realmProvider.getRealmConfiguration();
        RealmResults<PhoneRule> result = realm.where(PhoneRule.class)
                .equalTo("blacklisted", true)
                .findAll();
        realm.close();
        return result;
    }

    /**
     * Yields only the add actions; the remove paths choose their REMOVE actions inline.
     */
    private LibApiConstants.DB_ACTIONS actionFor(boolean isBlacklist) {
        return isBlacklist ? LibApiConstants.DB_ACTIONS.ADD_BLACK_LIST_ITEM : LibApiConstants.DB_ACTIONS.ADD_WHITE_LIST_ITEM;
    }
}
