/*
 * Stores LogEntry records in Realm and reads back those from the last seven days. Each operation
 * takes its own Realm from RealmDbProvider and closes it when done. A null Realm turns a save into
 * a no-op and a load into an empty list.
 */
package com.quavidex.stingray.data.db;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.realm.Realm;
import app.callerid4.LogEntry;

public class RecentItemsRepository {

    private final RealmDbProvider realmProvider;

    public RecentItemsRepository(RealmDbProvider realmProvider) {
        this.realmProvider = realmProvider;
    }

    /**
     * insertOrUpdate replaces any stored entry whose primary key matches one of the items.
     */
    private static void writeItems(List<LogEntry> items, Realm realm) {
        realm.insertOrUpdate(items);
    }

    /**
     * Writes synchronously on the caller's thread. An empty list fails with
     * IllegalArgumentException before any Realm is opened.
     */
    public void saveItems(final List<LogEntry> items) {
        Preconditions.checkArgument(!items.isEmpty());
        Realm realm = realmProvider.getRealm();
        if (realm == null) {
            return;
        }
        realm.executeTransaction(logEntryRealm -> writeItems(items, logEntryRealm));
        realm.close();
    }

    public Observable<List<LogEntry>> loadRecentItems() {
        return Observable.fromCallable(new Callable<List<LogEntry>>() {
            @Override
            public List<LogEntry> call() throws Exception {
                // The cutoff is now minus 604,800,000 ms (7 × 86,400,000), and only entries with a
                // strictly greater timestamp are kept.
                Realm realm = realmProvider.getRealm();
                if (realm == null) {
                    return Lists.newArrayList();
                }
                // Entries from the last seven days
                List<LogEntry> items = realm.copyFromRealm(realm.where(LogEntry.class).greaterThan("timestamp",
                        System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7)).findAll());
                // copyFromRealm detached the results, so the returned list stays usable after this
                // close.
                realm.close();
                return items;
            }
        });
    }
}
