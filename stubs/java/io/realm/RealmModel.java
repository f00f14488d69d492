// Stand-in for Realm's RealmModel (the native Realm engine cannot load on this JVM).
package io.realm;

public interface RealmModel {
}
