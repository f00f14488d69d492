package com.quavidex.stingray.data.db;

import com.google.common.base.k_2;
import com.quavidex.api.data.LibApiConstants$DB_ACTIONS;
import com.quavidex.api.data.dto.DenyAllowListNumberDTO;
import com.quavidex.stingray.exception.ApiErrorType;
import com.quavidex.stingray.exception.HiyaDbException;

import app.callerid4.PhoneRule;

import io.reactivex.rxjava3.core.u_2;
import io.realm.h0_2;
import io.realm.exceptions.RealmException;
import io.realm.x0_2;

import java.util.List;

import retrofit2.Response;

/**
 * Both lists share the PhoneRule table. They are split only by isBlacklistItem: true for the
 * blacklist, false for the whitelist.
 */
public class BlockListDao {
    private final RealmDbProvider realmProvider;

    public BlockListDao(RealmDbProvider realmProvider) {
        this.realmProvider = realmProvider;
    }


    /**
     * A null list (no Realm available) becomes an empty stream rather than an error, so
     * subscribers complete without a value.
     */
    public u_2<List<PhoneRule>> getBlacklistRx() {
        List<PhoneRule> blacklist = getBlacklist();
        if (blacklist == null) return u_2.empty();
        return u_2.just(blacklist);
    }

    /**
     * Returns null when the provider yields no Realm. The Realm is closed before returning.
     */
    public List<PhoneRule> getBlacklist() {
        h0_2 realm = realmProvider.getRealmConfiguration();
        if (realm == null)
            return null;
        List<PhoneRule> blacklist = realm
                .c0(realm
                        .k1(PhoneRule.class)
                        .f("isBlacklistItem", true)
                        .j());
        realm.close();
        return blacklist;
    }

    public u_2<List<PhoneRule>> getWhitelistRx() {
        List<PhoneRule> whitelist = getWhitelist();
        if (whitelist == null) return u_2.empty();
        return u_2.just(whitelist);
    }

    public List<PhoneRule> getWhitelist() {
        h0_2 realm = realmProvider.getRealmConfiguration();
        if (realm == null)
            return null;
        List<PhoneRule> whitelist = realm.c0(realm
                .k1(PhoneRule.class)
                .f("isBlacklistItem", false)
                .j());
        realm.close();
        return whitelist;
    }

    public u_2<Response<Void>> addBlockItemsRx(boolean isBlacklist, List<PhoneRule> phoneRules) {
        // The list must be non-null and non-empty.
        k_2.d(phoneRules != null && !phoneRules.isEmpty());
        // Java allows a null resource here and simply skips closing it. Any non-null Realm is
        // closed on every exit path, including the early error return.
        try (h0_2 realm = realmProvider.getRealmConfiguration()) {
            if (realm == null) {
                return u_2.error(new IllegalStateException("Realm is null when removing block items."));
            }
            // Null entries are skipped. So is an entry whose type, list and phone match a stored
            // rule, so repeated adds never create duplicates.
            for (PhoneRule phoneRule : phoneRules) {
                if (phoneRule == null) {
                    continue; // Skip null rule
                }
                PhoneRule rule = realm.k1(PhoneRule.class)
                        .f("isFullNumberType", phoneRule.isFullNumberType())
                        .f("isBlacklistItem", isBlacklist)
                        .h("phone", phoneRule.getPhone())
                        .l();
                if (rule != null) continue; // found a duplicate
                // Each new rule gets its own transaction rather than one for the whole list.
                realm.beginTransaction();
                realm.p0(phoneRule);
                realm.h();
            }
        } catch (IllegalArgumentException e) {
            return u_2.error(new HiyaDbException(actionFor(isBlacklist), String.format("Try to add a null block item of list type: %s",
                    isBlacklist ? "blacklist" : "whitelist"), ApiErrorType.SYSTEM_ERROR, e));
        } catch (RealmException e) {
            return u_2.error(new HiyaDbException(actionFor(isBlacklist), String.format("Try to add a duplicate block item of list type: %s",
                    isBlacklist ? "blacklist" : "whitelist"), ApiErrorType.SYSTEM_ERROR, e));
        }
        return u_2.just(Response.success(null));
    }

    /**
     * Same rules as addBlockItemsRx, but failures are thrown instead of returned in a stream.
     */
    public void addBlockItems(boolean isBlacklist, List<PhoneRule> phoneRules) {
        k_2.d(phoneRules != null && !phoneRules.isEmpty());
        try (h0_2 realm = realmProvider.getRealmConfiguration()) {
            if (realm == null) {
                throw new IllegalStateException("Realm is null when removing block items.");
            }
            for (PhoneRule phoneRule : phoneRules) {
                if (phoneRule == null) {
                    continue; // Skip null rule
                }
                PhoneRule rule = realm.k1(PhoneRule.class)
                        .f("isFullNumberType", phoneRule.isFullNumberType())
                        .f("isBlacklistItem", isBlacklist)
                        .h("phone", phoneRule.getPhone())
                        .l();
                if (rule != null) {
                    continue; // found a duplicate
                }
                realm.beginTransaction();
                realm.p0(phoneRule);
                realm.h();
            }
        } catch (IllegalArgumentException e) {
            throw new HiyaDbException(actionFor(isBlacklist), String.format("Try to add a null block item of list type: %s",
                    isBlacklist ? "blacklist" : "whitelist"), ApiErrorType.SYSTEM_ERROR, e);
        } catch (RealmException e) {
            throw new HiyaDbException(actionFor(isBlacklist), String.format("Try to add a duplicate block item of list type: %s",
                    isBlacklist ? "blacklist" : "whitelist"), ApiErrorType.SYSTEM_ERROR, e);
        }
    }

    /**
     * The list must be non-null and non-empty. An entry matches by phone when set, otherwise by
     * beginsWith as a non-full-number rule. Rows that don't exist are skipped silently.
     */
    public u_2<Response<Void>> removeBlockItemsRx(boolean isBlacklist, List<DenyAllowListNumberDTO> blockItems) {
        k_2.d(blockItems != null && !blockItems.isEmpty());
        try (h0_2 realm = realmProvider.getRealmConfiguration()) {
            if (realm == null) {
                return u_2.error(new IllegalStateException("Realm is null when removing block items."));
            }
            for (DenyAllowListNumberDTO numberDTO : blockItems) {
                String phone = numberDTO.getPhone() != null ? numberDTO.getPhone() : numberDTO.getBeginsWith();
                PhoneRule rule = realm.k1(PhoneRule.class)
                        .f("isFullNumberType", numberDTO.getPhone() != null)
                        .f("isBlacklistItem", isBlacklist)
                        .h("phone", phone)
                        .l();
                if (rule == null) continue; // item does not exist, skip
                realm.H0(new h0_2.b_2() {
                    @Override
                    public void a(h0_2 realm) {
                        rule.D1();
                    }
                });
            }
        } catch (IllegalArgumentException e) {
            return u_2.error(new HiyaDbException(
                    isBlacklist ? LibApiConstants$DB_ACTIONS.REMOVE_DENY_LIST_ITEM : LibApiConstants$DB_ACTIONS.REMOVE_ALLOW_LIST_ITEM,
                    String.format("Try to remove a null block item of item type: %s", isBlacklist ? "blacklist" : "whitelist"),
                    ApiErrorType.SYSTEM_ERROR, e));
        }
        return u_2.just(Response.success(null));
    }

    /**
     * Same matching as removeBlockItemsRx, but failures are thrown.
     */
    public void removeBlockItems(boolean isBlacklist, List<DenyAllowListNumberDTO> blockItems) {
        k_2.d(blockItems != null && !blockItems.isEmpty());
        try (h0_2 realm = realmProvider.getRealmConfiguration()) {
            if (realm == null) {
                throw new IllegalStateException("Realm is null when removing block items.");
            }
            for (DenyAllowListNumberDTO numberDTO : blockItems) {
                String phone = numberDTO.getPhone() != null ? numberDTO.getPhone() : numberDTO.getBeginsWith();
                PhoneRule rule = realm.k1(PhoneRule.class)
                        .f("isFullNumberType", numberDTO.getPhone() != null)
                        .f("isBlacklistItem", isBlacklist)
                        .h("phone", phone)
                        .l();
                if (rule == null) {
                    continue; // item does not exist, skip
                }
                realm.H0(transactionRealm -> rule.D1());
            }
        } catch (IllegalArgumentException e) {
            throw new HiyaDbException(
                    isBlacklist ? LibApiConstants$DB_ACTIONS.REMOVE_DENY_LIST_ITEM : LibApiConstants$DB_ACTIONS.REMOVE_ALLOW_LIST_ITEM,
                    String.format("Try to remove a null block item of item type: %s", isBlacklist ? "blacklist" : "whitelist"),
                    ApiErrorType.SYSTEM_ERROR, e);
        }
    }

    /**
     * Blacklist rows only. The Realm is closed before the result is returned.
     */
    public x0_2<PhoneRule> getBlacklistResults() {
        h0_2 realm = realmProvider.getRealmConfiguration();
        x0_2<PhoneRule> result = realm.k1(PhoneRule.class)
                .f("isBlacklistItem", true)
                .k();
        realm.close();
        return result;
    }

    /**
     * Chooses the add action recorded in HiyaDbException. Removals pick their REMOVE_* actions
     * inline.
     */
    private LibApiConstants$DB_ACTIONS actionFor(boolean isBlacklist) {
        return isBlacklist ? LibApiConstants$DB_ACTIONS.ADD_DENY_LIST_ITEM : LibApiConstants$DB_ACTIONS.ADD_ALLOW_LIST_ITEM;
    }
}
