// Stand-in for Realm's generated-proxy interface (the native Realm engine cannot load on this JVM); no object here is a proxy.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
