// Stand-in for Realm's RealmResults (the native Realm engine cannot load on this JVM): the objects a query found, in order.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final List<E> items;

    RealmResults(Realm realm, List<E> items) {
        this.realm = realm;
        this.items = items;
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
