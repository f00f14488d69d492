// Stand-in for Realm's RealmMigration (the native Realm engine cannot load on this JVM).
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
