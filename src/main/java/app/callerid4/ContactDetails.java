/*
 * Holds one contact's details as a Realm model with sixteen private fields. Inside the class, each
 * field is read and written only through its realmGet$/realmSet$ pair from the generated proxy
 * interface. The four public getters delegate to those accessors rather than the fields. Realm's
 * generated proxy subclass overrides the accessors, so going through them lets the same code serve
 * both plain instances and database-backed ones. The constructor seeds most text fields with "" so
 * a fresh object reads empty text instead of null.
 */
package app.callerid4;

import io.realm.RealmObject;
import io.realm.app_callerid4_ContactDetailsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ContactDetails extends RealmObject implements app_callerid4_ContactDetailsRealmProxyInterface {

    private String number;
    private String name;
    private String nickname;
    private String photoUrl;
    private String email;
    private String address;
    private String company;
    private String title;
    private String notes;
    private String website;
    private String socialProfile;
    private long lastUpdated;
    private String city;
    private String postalCode;
    private String country;
    private String lookupKey;

    /**
     * When the instance is a generated proxy, its object context is injected first so the proxy's
     * state exists before the setters below run through its overridden accessors.
     */
    public ContactDetails() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Thirteen text fields start as "". Email and lookupKey are not set here and stay null,
        // and lastUpdated stays 0, so code reading those on a fresh object must handle null or
        // zero.
        realmSet$number(""); // number
        realmSet$name(""); // name
        realmSet$company(""); // company
        realmSet$title(""); // title
        realmSet$address(""); // address
        realmSet$city(""); // city
        realmSet$country(""); // country
        realmSet$photoUrl(""); // photoUrl
        realmSet$website(""); // website
        realmSet$notes(""); // notes
        realmSet$nickname(""); // nickname
        realmSet$postalCode(""); // postalCode
        realmSet$socialProfile(""); // socialProfile
    }

    /**
     * Only city, company, notes and postalCode have public getters; every other field is reachable
     * only through its realmGet$ accessor.
     */
    public String getCity() {
        return realmGet$city();
    }

    public String getCompany() {
        return realmGet$company();
    }

    public String getNotes() {
        return realmGet$notes();
    }

    public String getPostalCode() {
        return realmGet$postalCode();
    }

    /**
     * On a plain object each realmGet$/realmSet$ pair below just reads or writes its backing
     * field; a managed proxy overrides them to reach the stored row instead.
     */
    @Override
    public String realmGet$nickname() {
        return this.nickname;
    }

    @Override
    public void realmSet$nickname(String nickname2) {
        this.nickname = nickname2;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public void realmSet$name(String name2) {
        this.name = name2;
    }

    @Override
    public String realmGet$number() {
        return this.number;
    }

    @Override
    public void realmSet$number(String number2) {
        this.number = number2;
    }

    @Override
    public String realmGet$country() {
        return this.country;
    }

    @Override
    public String realmGet$company() {
        return this.company;
    }

    @Override
    public void realmSet$company(String company2) {
        this.company = company2;
    }

    @Override
    public String realmGet$email() {
        return this.email;
    }

    @Override
    public void realmSet$email(String email2) {
        this.email = email2;
    }

    @Override
    public String realmGet$address() {
        return this.address;
    }

    @Override
    public void realmSet$address(String address2) {
        this.address = address2;
    }

    @Override
    public String realmGet$city() {
        return this.city;
    }

    @Override
    public void realmSet$city(String city2) {
        this.city = city2;
    }

    @Override
    public void realmSet$country(String country2) {
        this.country = country2;
    }

    @Override
    public String realmGet$postalCode() {
        return this.postalCode;
    }

    @Override
    public void realmSet$postalCode(String postalCode2) {
        this.postalCode = postalCode2;
    }

    @Override
    public String realmGet$photoUrl() {
        return this.photoUrl;
    }

    @Override
    public void realmSet$photoUrl(String photoUrl2) {
        this.photoUrl = photoUrl2;
    }

    @Override
    public String realmGet$website() {
        return this.website;
    }

    @Override
    public void realmSet$website(String website2) {
        this.website = website2;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    @Override
    public void realmSet$title(String title2) {
        this.title = title2;
    }

    @Override
    public String realmGet$notes() {
        return this.notes;
    }

    @Override
    public void realmSet$notes(String notes2) {
        this.notes = notes2;
    }

    @Override
    public String realmGet$socialProfile() {
        return this.socialProfile;
    }

    @Override
    public void realmSet$socialProfile(String socialProfile2) {
        this.socialProfile = socialProfile2;
    }

    @Override
    public String realmGet$lookupKey() {
        return this.lookupKey;
    }

    @Override
    public void realmSet$lookupKey(String lookupKey2) {
        this.lookupKey = lookupKey2;
    }

    /**
     * Nothing in this class assigns lastUpdated, and no unit is fixed here, so it stays 0 until a
     * caller sets it.
     */
    @Override
    public long realmGet$lastUpdated() {
        return this.lastUpdated;
    }

    @Override
    public void realmSet$lastUpdated(long lastUpdated2) {
        this.lastUpdated = lastUpdated2;
    }
}
