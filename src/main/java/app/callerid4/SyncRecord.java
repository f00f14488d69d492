/*
 * Stores a record with a label, a note, two long time values and a synced flag as a Realm model,
 * reached only through realmGet$/realmSet$ pairs. The class links neither timestamp to updatedAt
 * nor either of them to synced, so keeping them consistent is up to callers. A new instance has
 * null strings, both times 0 and synced false.
 */
package app.callerid4;

import io.realm.RealmObject;
import io.realm.app_callerid4_SyncRecordRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class SyncRecord extends RealmObject implements app_callerid4_SyncRecordRealmProxyInterface {

    private String label;
    private String note;
    private long timestamp;
    private long updatedAt;
    private boolean synced;

    public SyncRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$label() {
        return this.label;
    }

    @Override
    public void realmSet$label(String label2) {
        this.label = label2;
    }

    @Override
    public String realmGet$note() {
        return this.note;
    }

    @Override
    public void realmSet$note(String note2) {
        this.note = note2;
    }

    @Override
    public long realmGet$timestamp() {
        return this.timestamp;
    }

    @Override
    public void realmSet$timestamp(long timestamp2) {
        this.timestamp = timestamp2;
    }

    @Override
    public boolean realmGet$synced() {
        return this.synced;
    }

    @Override
    public void realmSet$synced(boolean synced2) {
        this.synced = synced2;
    }

    @Override
    public long realmGet$updatedAt() {
        return this.updatedAt;
    }

    @Override
    public void realmSet$updatedAt(long updatedAt2) {
        this.updatedAt = updatedAt2;
    }
}
