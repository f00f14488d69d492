// Stand-in for the interface Realm generates for ContactDetails (the native Realm engine cannot load on this JVM).
package io.realm;

public interface app_callerid4_ContactDetailsRealmProxyInterface {
    String realmGet$nickname();
    void realmSet$nickname(String nickname2);
    String realmGet$name();
    void realmSet$name(String name2);
    String realmGet$number();
    void realmSet$number(String number2);
    String realmGet$country();
    String realmGet$company();
    void realmSet$company(String company2);
    String realmGet$email();
    void realmSet$email(String email2);
    String realmGet$address();
    void realmSet$address(String address2);
    String realmGet$city();
    void realmSet$city(String city2);
    void realmSet$country(String country2);
    String realmGet$postalCode();
    void realmSet$postalCode(String postalCode2);
    String realmGet$photoUrl();
    void realmSet$photoUrl(String photoUrl2);
    String realmGet$website();
    void realmSet$website(String website2);
    String realmGet$title();
    void realmSet$title(String title2);
    String realmGet$notes();
    void realmSet$notes(String notes2);
    String realmGet$socialProfile();
    void realmSet$socialProfile(String socialProfile2);
    String realmGet$lookupKey();
    void realmSet$lookupKey(String lookupKey2);
    long realmGet$lastUpdated();
    void realmSet$lastUpdated(long lastUpdated2);
}
