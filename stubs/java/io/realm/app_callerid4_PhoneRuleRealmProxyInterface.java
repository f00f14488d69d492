// Stand-in for the interface Realm generates for PhoneRule (the native Realm engine cannot load on this JVM).
package io.realm;

public interface app_callerid4_PhoneRuleRealmProxyInterface {
    String realmGet$prefix();
    void realmSet$prefix(String prefix2);
    String realmGet$number();
    void realmSet$number(String number2);
    boolean realmGet$enabled();
    void realmSet$enabled(boolean enabled2);
    boolean realmGet$blacklisted();
    void realmSet$blacklisted(boolean blacklisted2);
    String realmGet$key();
    void realmSet$key(String key2);
}
