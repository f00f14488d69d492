// Stand-in for the interface Realm generates for LogEntry (the native Realm engine cannot load on this JVM).
package io.realm;

public interface app_callerid4_LogEntryRealmProxyInterface {
    long realmGet$timestamp();
    void realmSet$timestamp(long timestamp2);
    int realmGet$count();
    void realmSet$count(int count2);
    String realmGet$message();
    void realmSet$message(String message2);
}
