package com.quavidex.stingray.data.db;

import com.google.common.base.k_2;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.u_2;
import io.realm.h0_2;
import app.callerid4.LogEntry;

/**
 * Stores and reads LogEntry records through the Realm handed out by RealmDbProvider.
 */
public class RecentItemsRepository {

    private final RealmDbProvider realmProvider;

    public RecentItemsRepository(RealmDbProvider realmProvider) {
        this.realmProvider = realmProvider;
    }

    private static void writeItems(List<LogEntry> items, h0_2 realm) {
        realm.v0(items);
    }

    /**
     * items must be non-empty. With no Realm available the call returns without writing; otherwise
     * the Realm is closed after the write.
     */
    public void saveItems(final List<LogEntry> items) {
        k_2.d(!items.isEmpty());
        h0_2 realm = realmProvider.getRealm();
        if (realm == null) {
            return;
        }
        realm.H0(logEntryRealm -> writeItems(items, logEntryRealm));
        realm.close();
    }

    public u_2<List<LogEntry>> loadRecentItems() {
        return u_2.fromCallable(new Callable<List<LogEntry>>() {
            @Override
            public List<LogEntry> call() throws Exception {
                h0_2 realm = realmProvider.getRealm();
                if (realm == null) {
                    return Lists.g();
                }
                // Entries from the last seven days
                List<LogEntry> items = realm.c0(realm.k1(LogEntry.class).o("time",
                        System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7)).j());
                // Closed only after items has been built from the query.
                realm.close();
                return items;
            }
        });
    }
}
