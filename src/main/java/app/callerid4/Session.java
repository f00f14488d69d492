/*
 * Holds a session record as a Realm model with a token, an expiry time as a long, a message and an
 * active flag. There are no public accessors beyond the realmGet$/realmSet$ pairs, and nothing
 * here checks expiry or changes active. A new instance has null strings, expiresAt 0 and active
 * false.
 */
package app.callerid4;

import io.realm.RealmObject;
import io.realm.app_callerid4_SessionRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Session extends RealmObject implements app_callerid4_SessionRealmProxyInterface {

    private String token;
    private long expiresAt;
    private String message;
    private boolean active;

    public Session() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$token() {
        return this.token;
    }

    @Override
    public void realmSet$token(String token2) {
        this.token = token2;
    }

    @Override
    public long realmGet$expiresAt() {
        return this.expiresAt;
    }

    @Override
    public void realmSet$expiresAt(long expiresAt2) {
        this.expiresAt = expiresAt2;
    }

    @Override
    public boolean realmGet$active() {
        return this.active;
    }

    @Override
    public void realmSet$active(boolean active2) {
        this.active = active2;
    }

    @Override
    public String realmGet$message() {
        return this.message;
    }

    @Override
    public void realmSet$message(String message2) {
        this.message = message2;
    }
}
