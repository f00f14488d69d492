// Stand-in for Realm's RealmChangeListener (the native Realm engine cannot load on this JVM): told when live results change.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
