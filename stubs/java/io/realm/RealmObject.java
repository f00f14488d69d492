// Stand-in for Realm's RealmObject (the native Realm engine cannot load on this JVM): a managed object is one held by a store.
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient Realm.Store store;
    transient Realm realm;

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        // The write must be this thread's: the object is shared by every instance of its store,
        // and its realm is only the last one whose query found it, which another thread may have closed.
        if (!store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        store.remove(this);
    }

    public final boolean isValid() {
        return store == null || store.contains(this);
    }

    public final boolean isManaged() {
        return store != null;
    }

    public Realm getRealm() {
        return realm;
    }
}
