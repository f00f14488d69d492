// Stand-in for Realm's DynamicRealm (the native Realm engine cannot load on this JVM): the store seen by class name, for migrations.
package io.realm;

public class DynamicRealm {
    private final Realm.Store store;

    DynamicRealm(Realm.Store store) {
        this.store = store;
    }

    public RealmSchema getSchema() {
        return store.schema;
    }

    public void delete(String className) {
        store.clear(className);
    }
}
