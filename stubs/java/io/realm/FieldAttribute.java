// Stand-in for Realm's FieldAttribute (the native Realm engine cannot load on this JVM).
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
