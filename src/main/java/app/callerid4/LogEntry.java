/*
 * Stores one counted log message as a Realm model with a count, a message and a timestamp. The
 * two-argument constructor fills all three and takes the timestamp from the system clock. The
 * no-argument constructor, which Realm itself uses, leaves count 0, message null and timestamp 0.
 */
package app.callerid4;

import io.realm.RealmObject;
import io.realm.app_callerid4_LogEntryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class LogEntry extends RealmObject implements app_callerid4_LogEntryRealmProxyInterface {

    private int count;
    private String message;
    private long timestamp;

    public LogEntry() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public LogEntry(int count2, String message2) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$count(count2);
        realmSet$message(message2);
        // Milliseconds since the Unix epoch at the moment the object is built, so it records
        // creation, not when the entry is later saved.
        realmSet$timestamp(System.currentTimeMillis());
    }

    /**
     * Only count and message have public getters; timestamp is read through realmGet$timestamp.
     */
    public int getCount() {
        return realmGet$count();
    }

    public String getMessage() {
        return realmGet$message();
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
    public int realmGet$count() {
        return this.count;
    }

    @Override
    public void realmSet$count(int count2) {
        this.count = count2;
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
