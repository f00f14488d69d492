// Stand-in for the interface Realm generates for SyncRecord (the native Realm engine cannot load on this JVM).
package io.realm;

public interface app_callerid4_SyncRecordRealmProxyInterface {
    String realmGet$label();
    void realmSet$label(String label2);
    String realmGet$note();
    void realmSet$note(String note2);
    long realmGet$timestamp();
    void realmSet$timestamp(long timestamp2);
    boolean realmGet$synced();
    void realmSet$synced(boolean synced2);
    long realmGet$updatedAt();
    void realmSet$updatedAt(long updatedAt2);
}
