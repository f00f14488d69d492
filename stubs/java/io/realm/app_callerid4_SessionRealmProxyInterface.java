// Stand-in for the interface Realm generates for Session (the native Realm engine cannot load on this JVM).
package io.realm;

public interface app_callerid4_SessionRealmProxyInterface {
    String realmGet$token();
    void realmSet$token(String token2);
    long realmGet$expiresAt();
    void realmSet$expiresAt(long expiresAt2);
    boolean realmGet$active();
    void realmSet$active(boolean active2);
    String realmGet$message();
    void realmSet$message(String message2);
}
