// Stand-in for Realm's Sort (the native Realm engine cannot load on this JVM).
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
