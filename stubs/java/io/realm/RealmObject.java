// Stand-in for Realm's RealmObject (the native Realm engine cannot load on this JVM): a managed object is one held by a store.
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient Realm.Store store;
    /** On each thread, the instance whose query found the object there, as each thread has its own. */
    final transient ThreadLocal<Realm> realm = new ThreadLocal<>();

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        // The write must be this thread's, whichever of its instances found the object.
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
        return realm.get();
    }
}
