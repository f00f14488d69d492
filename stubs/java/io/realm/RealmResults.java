// Stand-in for Realm's RealmResults (the native Realm engine cannot load on this JVM): the objects a query found, in order.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final List<E> items;
    private final Supplier<List<E>> query;
    private final Map<RealmChangeListener<RealmResults<E>>, Runnable> listeners = new IdentityHashMap<>();

    RealmResults(Realm realm, List<E> items) {
        this(realm, items, null);
    }

    RealmResults(Realm realm, List<E> items, Supplier<List<E>> query) {
        this.realm = realm;
        this.items = items;
        this.query = query;
    }

    /** After each committed write the query runs again and the listener is given what it finds now. */
    public synchronized void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        Runnable onCommit = () -> listener.onChange(query == null ? this : new RealmResults<>(realm, query.get(), query));
        listeners.put(listener, onCommit);
        realm.store.changeListeners.add(onCommit);
    }

    public synchronized void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        Runnable onCommit = listeners.remove(listener);
        if (onCommit != null) {
            realm.store.changeListeners.remove(onCommit);
        }
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    public boolean isLoaded() {
        return true;
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public boolean deleteAllFromRealm() {
        realm.checkIfInTransaction();
        for (E item : new ArrayList<>(items)) {
            realm.store.remove((RealmModel) item);
        }
        return !items.isEmpty();
    }
}
