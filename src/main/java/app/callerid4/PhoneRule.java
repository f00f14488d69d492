/*
 * Stores a phone-number rule as a Realm model: a number, a prefix, an enabled flag, a blacklist
 * flag and a composite string key. buildKey derives the key from a number and two choices, and the
 * public setters write through the realm accessors. buildKey sets only the key, so callers must
 * also set number, prefix and blacklisted themselves to keep those fields consistent with it.
 */
package app.callerid4;

import io.realm.RealmObject;
import io.realm.app_callerid4_PhoneRuleRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class PhoneRule extends RealmObject implements app_callerid4_PhoneRuleRealmProxyInterface {

    private String number;
    private String prefix;
    private boolean enabled;
    private boolean blacklisted;
    private String key;

    public PhoneRule() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The key is the number, then "fullnumber" or "beginswith", then "blacklist" or "whitelist".
     * For example, ("555", true, false) gives "555fullnumberwhitelist" and ("555", false, true)
     * gives "555beginswithblacklist". Under Java string concatenation a null number turns into the
     * text "null".
     */
    public void buildKey(String number, boolean fullNumber, boolean isBlacklisted) {
        String sb = "";
        sb += number;
        sb += fullNumber ? "fullnumber" : "beginswith";
        sb += isBlacklisted ? "blacklist" : "whitelist";
        realmSet$key(sb);
    }

    public String getPrefix() {
        return realmGet$prefix();
    }

    public void setPrefix(String prefix) {
        realmSet$prefix(prefix);
    }

    public String getNumber() {
        return realmGet$number();
    }

    public void setNumber(String number) {
        realmSet$number(number);
    }

    public boolean isEnabled() {
        return realmGet$enabled();
    }

    public void setEnabled(boolean enabled) {
        realmSet$enabled(enabled);
    }

    /**
     * Blacklisted has a setter but no public getter; read it through realmGet$blacklisted.
     */
    public void setBlacklisted(boolean blacklisted) {
        realmSet$blacklisted(blacklisted);
    }

    @Override
    public String realmGet$prefix() {
        return this.prefix;
    }

    @Override
    public void realmSet$prefix(String prefix2) {
        this.prefix = prefix2;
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
    public boolean realmGet$enabled() {
        return this.enabled;
    }

    @Override
    public void realmSet$enabled(boolean enabled2) {
        this.enabled = enabled2;
    }

    @Override
    public boolean realmGet$blacklisted() {
        return this.blacklisted;
    }

    @Override
    public void realmSet$blacklisted(boolean blacklisted2) {
        this.blacklisted = blacklisted2;
    }

    @Override
    public String realmGet$key() {
        return this.key;
    }

    @Override
    public void realmSet$key(String key2) {
        this.key = key2;
    }
}
