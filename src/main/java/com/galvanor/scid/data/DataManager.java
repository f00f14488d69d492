package com.galvanor.scid.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.CallLog;
import android.provider.Telephony;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.cmd.ScidCmd;
import com.galvanor.scid.data.listeners.DataEvent;
import com.galvanor.scid.data.listeners.ErrorListener;
import com.galvanor.scid.data.listeners.LicenseChangeListener;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.listeners.LogListener;
import com.galvanor.scid.data.listeners.NewsWeatherSettingsListener;
import com.galvanor.scid.data.listeners.ScidChangeListener;
import com.galvanor.scid.data.loadable.LoadableItemListenerManager;
import com.galvanor.scid.data.msglog.CallerLogItem;
import com.galvanor.scid.data.msglog.CallerLogs;
import com.galvanor.scid.data.settings.AppPrefs;
import com.galvanor.scid.data.settings.UserPrefs;
import com.galvanor.util.WPLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The older versions' data layer: it reads the device's calls and texts into the scid database
 * (tblScid, tblLog), answers the screens' queries on it, keeps the settings, and tells the
 * listeners what changed.
 */
public class DataManager implements ScidDbConstants {
    private static final String TAG = "DataManager";
    public static final long DAY_MS = 24L * 60 * 60 * 1000;

    public enum SocialAccountProvider { None, Unknown, Galvanor, Facebook, LinkedIn, Twitter, GooglePlus;

        /** The disk cache that keeps this network's pictures. */
        public com.galvanor.scid.data.loadable.LoadableImageLRUCache.DiskCacheType getDiskCacheType() {
            switch (this) {
                case Facebook: return com.galvanor.scid.data.loadable.LoadableImageLRUCache.DiskCacheType.Facebook;
                case LinkedIn: return com.galvanor.scid.data.loadable.LoadableImageLRUCache.DiskCacheType.LinkedIn;
                case Twitter: return com.galvanor.scid.data.loadable.LoadableImageLRUCache.DiskCacheType.Twitter;
                default: return com.galvanor.scid.data.loadable.LoadableImageLRUCache.DiskCacheType.Default;
            }
        }
    }

    private final Context context;
    private final ScidDbHelper dbHelper;
    private final UserPrefs userPrefs;
    private final AppPrefs appPrefs;
    private final Map<CallerLogItem.Factory.CallersOrder, CallerLogs> callerLogs = new HashMap<>();
    private int bringToForegroundCount;
    private boolean tryingToQuit;

    private final List<LogListener> logListeners = new CopyOnWriteArrayList<>();
    private final List<ScidChangeListener> scidChangeListeners = new CopyOnWriteArrayList<>();
    private final List<NewsWeatherSettingsListener> newsWeatherListeners = new CopyOnWriteArrayList<>();
    private final List<ErrorListener> errorListeners = new CopyOnWriteArrayList<>();
    private final List<LicenseChangeListener> licenseListeners = new CopyOnWriteArrayList<>();

    public DataManager(Context context) {
        this.context = context;
        this.dbHelper = new ScidDbHelper(context);
        this.userPrefs = new UserPrefs(context);
        this.appPrefs = new AppPrefs(context);
    }

    public static long startUtcForDays(int days) {
        return System.currentTimeMillis() - days * DAY_MS;
    }

    // settings and resources

    public UserPrefs userPrefs() {
        return userPrefs;
    }

    public UserPrefs getUserPrefs() {
        return userPrefs;
    }

    public UserPrefs prefs() {
        return userPrefs;
    }

    public AppPrefs appPrefs() {
        return appPrefs;
    }

    public AppPrefs getAppPrefs() {
        return appPrefs;
    }

    public String gs(int resId) {
        return context.getString(resId);
    }

    public String gs(int resId, Object... args) {
        return context.getString(resId, args);
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public String getString(int resId, Object... args) {
        return context.getString(resId, args);
    }

    public String formatString(int resId, Object... args) {
        return context.getString(resId, args);
    }

    public int getColorFromResId(int resId) {
        return context.getResources().getColor(resId);
    }

    public int getColor(int resId) {
        return context.getResources().getColor(resId);
    }

    public int noPhotoResId() {
        return com.webascender.callerid.R.drawable.scid_no_photo;
    }

    public int getDefaultPhotoId() {
        return noPhotoResId();
    }

    // listeners

    public List<LogListener> logListeners() {
        return logListeners;
    }

    public List<LogListener> getLogListeners() {
        return logListeners;
    }

    public List<ScidChangeListener> scidChangeListeners() {
        return scidChangeListeners;
    }

    public List<ScidChangeListener> getScidChangeListeners() {
        return scidChangeListeners;
    }

    public List<NewsWeatherSettingsListener> newsWeatherListeners() {
        return newsWeatherListeners;
    }

    public List<ErrorListener> errorListeners() {
        return errorListeners;
    }

    public List<LicenseChangeListener> licenseListeners() {
        return licenseListeners;
    }

    public List<LicenseChangeListener> licenseChangeListeners() {
        return licenseListeners;
    }

    public void notifyError(String message, Exception ex) {
        WPLog.e(TAG, message, ex);
        DataEvent evt = new DataEvent("ErrorEvent", new ErrorInfo(message, ex));
        for (ErrorListener l : errorListeners) l.onError(evt);
    }

    public void logError(String message, Exception e) {
        WPLog.e(TAG, message, e);
    }

    /** The settings are written through at once; nothing waits to be synced. */
    public void syncUserPrefs() {
    }

    public void logError(String tag, String message) {
        WPLog.error(tag, message);
    }

    public void incrementBringToForegroundCount() {
        bringToForegroundCount++;
    }

    public boolean isTryingToQuit() {
        return tryingToQuit;
    }

    // the scid database

    public ScidDbHelper getScidDbHelper() {
        return dbHelper;
    }

    public SQLiteDatabase db() {
        return dbHelper.getWritableDatabase();
    }

    /**
     * Reads the device's call log and texts into tblLog, one tblScid row per number, with the
     * contact's name and photo where the number belongs to a contact. Runs on a worker thread.
     */
    public synchronized void syncDeviceLog() {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            db.delete(TBL_LOG, null, null);
            Map<String, Long> scids = new HashMap<>();
            Cursor c = null;
            try {
                c = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                        new String[]{CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION},
                        null, null, CallLog.Calls.DATE + " DESC");
                while (c != null && c.moveToNext()) {
                    int type = c.getInt(2);
                    boolean incoming = type == CallLog.Calls.INCOMING_TYPE || type == CallLog.Calls.MISSED_TYPE
                            || type == CallLog.Calls.REJECTED_TYPE || type == CallLog.Calls.BLOCKED_TYPE;
                    insertLog(db, scids, c.getLong(0), c.getString(1), LOG_TYPE_CALL, incoming,
                            type == CallLog.Calls.INCOMING_TYPE, c.getLong(3), c.getLong(4));
                }
            } catch (SecurityException e) {
                WPLog.e(TAG, "no call log permission");
            } finally {
                if (c != null) c.close();
            }
            try {
                c = context.getContentResolver().query(Telephony.Sms.CONTENT_URI,
                        new String[]{Telephony.Sms._ID, Telephony.Sms.ADDRESS, Telephony.Sms.TYPE, Telephony.Sms.DATE},
                        null, null, Telephony.Sms.DATE + " DESC");
                while (c != null && c.moveToNext()) {
                    int type = c.getInt(2);
                    if (type != Telephony.Sms.MESSAGE_TYPE_INBOX && type != Telephony.Sms.MESSAGE_TYPE_SENT) continue;
                    insertLog(db, scids, c.getLong(0), c.getString(1), LOG_TYPE_TEXT,
                            type == Telephony.Sms.MESSAGE_TYPE_INBOX, true, c.getLong(3), 0);
                }
            } catch (RuntimeException e) {
                WPLog.e(TAG, "texts not readable: " + e);
            } finally {
                if (c != null) c.close();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private void insertLog(SQLiteDatabase db, Map<String, Long> scids, long deviceId, String number, int logType,
                           boolean incoming, boolean answered, long utc, long duration) {
        if (number == null || number.length() == 0) return;
        if (utc <= appPrefs.getLong("logClearedUtc", 0)) return;
        String canon = canonPhone(number);
        Long scidId = scids.get(canon);
        if (scidId == null) {
            scidId = scidIdFor(db, number, canon);
            scids.put(canon, scidId);
        }
        ContentValues v = new ContentValues();
        v.put("scidId", scidId);
        v.put("phoneNumber", number);
        v.put("logType", logType);
        v.put("direction", incoming ? DIRECTION_INCOMING : DIRECTION_OUTGOING);
        v.put("wasAnswered", answered ? 1 : 0);
        v.put("utc", utc);
        v.put("duration", duration);
        v.put("deviceId", deviceId);
        db.insert(TBL_LOG, null, v);
    }

    /** The caller row of a number, made (with its contact's name and photo) when it is new. */
    private long scidIdFor(SQLiteDatabase db, String number, String canon) {
        ContactHelper.DeviceContactInfo contact = ContactHelper.lookupNumber(context, number);
        ContentValues v = new ContentValues();
        v.put("name", contact == null ? null : contact.name);
        v.put("contactId", contact == null ? 0 : contact.contactId);
        v.put("photoUri", contact == null ? null : contact.photoUri);
        v.put("number", number);
        Cursor c = db.query(TBL_SCID, new String[]{"id"}, "phoneNumber = ?", new String[]{canon}, null, null, null);
        try {
            if (c.moveToFirst()) {
                long id = c.getLong(0);
                db.update(TBL_SCID, v, "id = ?", new String[]{String.valueOf(id)});
                return id;
            }
        } finally {
            c.close();
        }
        v.put("phoneNumber", canon);
        return db.insert(TBL_SCID, null, v);
    }

    /** The digits of a number, the last ten of a longer one, so that +1 206… and (206)… are one caller. */
    public static String canonPhone(String number) {
        if (number == null) return "";
        String digits = number.replaceAll("[^0-9]", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    public SlimCidEntity getSlimCidEntity(long scidId) {
        Cursor c = db().query(TBL_SCID, null, "id = ?", new String[]{String.valueOf(scidId)}, null, null, null);
        try {
            return c.moveToFirst() ? slimFromCursor(c) : null;
        } finally {
            c.close();
        }
    }

    SlimCidEntity slimFromCursor(Cursor c) {
        SlimCidEntity e = new SlimCidEntity();
        e.scidId = c.getLong(c.getColumnIndexOrThrow("id"));
        e.phoneNumber = c.getString(c.getColumnIndexOrThrow("number"));
        e.name = c.getString(c.getColumnIndexOrThrow("name"));
        e.contactId = c.getLong(c.getColumnIndexOrThrow("contactId"));
        e.photoUrl = c.getString(c.getColumnIndexOrThrow("photoUri"));
        e.location = c.getString(c.getColumnIndexOrThrow("location"));
        e.isIdentifiedByName = e.name != null;
        if (e.name == null) e.name = e.phoneNumber;
        if (e.photoUrl == null) e.photoUrl = "";
        e.initials = SlimCidEntity.initialsOf(e.isIdentifiedByName ? e.name : null);
        e.isBlocked = BlockedContact.Factory.isBlocked(e.phoneNumber);
        e.formattedPhoneNumber = ScidApp.getInstance().getUiManager().formatPhone(e.phoneNumber);
        e.phonesData = ContactHelper.phonesOf(context, e.contactId, e.phoneNumber);
        return e;
    }

    /** The callers with their latest call or text and their counts, most frequent or most recent first. */
    ArrayList<CallerLogItem> queryCallerLog(CallerLogItem.Factory.CallersOrder order) {
        Map<Long, CallerLogItem> byScid = new LinkedHashMap<>();
        Map<Long, SlimCidEntity> slims = new HashMap<>();
        Map<Long, Long> hidden = new HashMap<>();
        String hiddenColumn = order == CallerLogItem.Factory.CallersOrder.Recency ? "hiddenRecentUtc" : "hiddenFrequentUtc";
        SQLiteDatabase db = db();
        Cursor s = db.query(TBL_SCID, null, null, null, null, null, null);
        try {
            while (s.moveToNext()) {
                SlimCidEntity e = slimFromCursor(s);
                slims.put(e.scidId, e);
                hidden.put(e.scidId, s.getLong(s.getColumnIndexOrThrow(hiddenColumn)));
            }
        } finally {
            s.close();
        }
        Cursor c = db.query(TBL_LOG, null, null, null, null, null, "utc DESC");
        try {
            while (c.moveToNext()) {
                LogItem log = LogItem.fromCursor(c);
                long scidId = Long.parseLong(log.scidId);
                CallerLogItem item = byScid.get(scidId);
                if (item == null) {
                    SlimCidEntity e = slims.get(scidId);
                    // a caller taken off this list comes back with its next call or text
                    if (e == null || log.utc <= hidden.get(scidId)) continue;
                    item = new CallerLogItem(e, log);
                    byScid.put(scidId, item);
                }
                if (log.isCall()) item.callCount++;
                else item.textCount++;
            }
        } finally {
            c.close();
        }
        ArrayList<CallerLogItem> items = new ArrayList<>(byScid.values());
        if (order != CallerLogItem.Factory.CallersOrder.Recency) {
            java.util.Collections.sort(items, new java.util.Comparator<CallerLogItem>() {
                @Override
                public int compare(CallerLogItem a, CallerLogItem b) {
                    return (b.callCount + b.textCount) - (a.callCount + a.textCount);
                }
            });
        }
        return items;
    }

    /**
     * The caller log in the given order. The same object is handed back while it loads; its
     * listeners hear when it is loaded.
     */
    public synchronized CallerLogs getCallerLogs(final CallerLogItem.Factory.CallersOrder order) {
        CallerLogs logs = callerLogs.get(order);
        if (logs != null && (logs.isLoading() || logs.isLoaded())) return logs;
        final CallerLogs loading = new CallerLogs(order);
        callerLogs.put(order, loading);
        ScidApp.getInstance().getCmdManager().execute(new ScidCmd() {
            ArrayList<CallerLogItem> items;

            @Override
            protected void beginLoading() {
                loading.markLoading();
            }

            @Override
            protected void exec() {
                syncDeviceLog();
                items = queryCallerLog(order);
            }

            @Override
            protected void onSuccess() {
                loading.setItems(items);
                loading.markLoaded();
                LoadableItemListenerManager.fireEvent(new LoadableItemListener.LoadableItemEvent<>(loading));
                if (order == CallerLogItem.Factory.CallersOrder.Widget) refreshWidgets();
            }

            @Override
            protected void onFailure() {
                notifyError("Error loading the caller log", getException());
                loading.markFailed(false);
                LoadableItemListener.LoadableItemEvent<CallerLogs> event = new LoadableItemListener.LoadableItemEvent<>(loading);
                event.setError(getErrorMessage(), getException());
                LoadableItemListenerManager.fireEvent(event);
            }
        });
        return loading;
    }

    /** Drops the loaded caller logs, so that the next request reads the device again, and tells the log listeners. */
    public synchronized void invalidateLogs() {
        callerLogs.clear();
        statsItems.clear();
        callingCards.clear();
        LogListener.LogChangedEvent evt = new LogListener.LogChangedEvent(null);
        for (LogListener l : logListeners) l.onLogAdded(evt);
    }

    public ScidEntity getScidEntity(long scidId, boolean create) {
        SlimCidEntity slim = getSlimCidEntity(scidId);
        return slim == null ? null : ScidEntity.fromSlim(slim);
    }

    public SlimCidEntity getSlimCidEntity(long scidId, boolean create) {
        return getSlimCidEntity(scidId);
    }

    /** The screens carry caller ids as text. */
    public SlimCidEntity getSlimCidEntity(String scidId, boolean create) {
        return scidId == null ? null : getSlimCidEntity(Long.parseLong(scidId));
    }

    public ScidEntity getScidEntity(String scidId, boolean create) {
        return scidId == null ? null : getScidEntity(Long.parseLong(scidId), create);
    }

    /** A caller's card; its listeners hear when it is loaded. */
    public CallingCard getCallingCard(long scidId) {
        CallingCard cached = callingCards.get(scidId);
        if (cached != null) return cached;
        final CallingCard card = new CallingCard(scidId);
        callingCards.put(scidId, card);
        ScidApp.getInstance().getCmdManager().execute(new ScidCmd() {
            @Override
            protected void beginLoading() {
                card.markLoading();
            }

            @Override
            protected void exec() {
                card.load(DataManager.this);
            }

            @Override
            protected void onSuccess() {
                card.markLoaded();
                LoadableItemListenerManager.fireEvent(new LoadableItemListener.LoadableItemEvent<>(card));
            }

            @Override
            protected void onFailure() {
                card.loadFailed(getException());
                LoadableItemListenerManager.fireEvent(new LoadableItemListener.LoadableItemEvent<>(card));
            }
        });
        return card;
    }

    /** Tells the caller listeners that a caller changed (blocked, unblocked, renamed). */
    public void notifyScidsChanged(String scidId) {
        ScidChangeListener.ScidsChangedEvent evt = new ScidChangeListener.ScidsChangedEvent(
                java.util.Collections.singletonList(Long.parseLong(scidId)));
        callingCards.remove(Long.parseLong(scidId));
        for (ScidChangeListener l : scidChangeListeners) {
            l.onScidsChanged(evt);
            l.onScidsUpdated(evt);
        }
    }

    private final List<SearchContactsChangeListener> searchContactsChangeListeners = new CopyOnWriteArrayList<>();

    public List<SearchContactsChangeListener> searchContactsChangeListeners() {
        return searchContactsChangeListeners;
    }

    /**
     * The device's contacts with a phone number whose name or number holds the text (all for
     * none), sorted by name, each under the caller id of its first number; the listeners of
     * ContactLoadableItem hear when they are loaded.
     */
    public ContactLoadableItem getSearchableContacts(final String text, final SearchableContact.ContactSearchFilterType type) {
        final ContactLoadableItem item = new ContactLoadableItem(text);
        ScidApp.getInstance().getCmdManager().execute(new ScidCmd() {
            @Override
            protected void beginLoading() {
                item.markLoading();
            }

            @Override
            protected void exec() {
                item.contacts = type == SearchableContact.ContactSearchFilterType.EXACT ? queryExactContacts(text) : queryContacts(text);
            }

            @Override
            protected void onSuccess() {
                item.markLoaded();
                LoadableItemListenerManager.fireEvent(new LoadableItemListener.LoadableItemEvent<>(item));
            }

            @Override
            protected void onFailure() {
                notifyError("Error loading the contacts", getException());
                item.markFailed(false);
                LoadableItemListener.LoadableItemEvent<ContactLoadableItem> event = new LoadableItemListener.LoadableItemEvent<>(item);
                event.setError(getErrorMessage(), getException());
                LoadableItemListenerManager.fireEvent(event);
            }
        });
        return item;
    }

    synchronized ArrayList<SearchableContact> queryContacts(String text) {
        ArrayList<SearchableContact> list = new ArrayList<>();
        java.util.Set<Long> seen = new java.util.HashSet<>();
        String selection = null;
        String[] args = null;
        if (text != null && text.trim().length() > 0) {
            String t = text.trim();
            selection = android.provider.ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " LIKE ? OR "
                    + android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER + " LIKE ?";
            args = new String[]{"%" + t + "%", "%" + t + "%"};
        }
        Cursor c = null;
        SQLiteDatabase db = db();
        try {
            c = context.getContentResolver().query(android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{android.provider.ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                            android.provider.ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER},
                    selection, args, android.provider.ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
            while (c != null && c.moveToNext()) {
                if (!seen.add(c.getLong(0)) || c.getString(2) == null) continue;
                long scidId = scidIdFor(db, c.getString(2), canonPhone(c.getString(2)));
                list.add(new SearchableContact(String.valueOf(scidId), c.getString(1)));
            }
        } catch (RuntimeException e) {
            WPLog.e(TAG, "contacts not readable: " + e);
        } finally {
            if (c != null) c.close();
        }
        return list;
    }

    /** What this device lets the app do with calls. */
    public static class Customizations {
        /** Ending a ringing call needs the telecom service of Android 9 and later. */
        public boolean canPickupAndHangupCalls() {
            return android.os.Build.VERSION.SDK_INT >= 28;
        }
    }

    private final Customizations customizations = new Customizations();

    public Customizations customizations() {
        return customizations;
    }

    public String getPublicAppVersion() {
        return ScidApp.getInstance().scidContext().getAppVersion();
    }

    public int getBuildVersion() {
        return ScidApp.getInstance().scidContext().getBuildNumber();
    }

    public String getEnvironment() {
        return AppPrefs.isDebug() ? "debug" : "production";
    }

    /** Where a social network's sign-in starts. */
    public String getBaseAuthorizationUrl(SocialAccountProvider provider) {
        switch (provider) {
            case Facebook:
                return "https://www.facebook.com/dialog/oauth";
            case LinkedIn:
                return "https://www.linkedin.com/uas/oauth/authorize";
            case Twitter:
                return "https://api.twitter.com/oauth/authorize";
            default:
                return null;
        }
    }

    public String getLoginUrl(SocialAccountProvider provider) {
        return getBaseAuthorizationUrl(provider);
    }

    /** Drops the calls and texts read so far; the log then holds only those that come after. */
    public void removeAllLogItems() {
        appPrefs.putLong("logClearedUtc", System.currentTimeMillis());
        db().delete(TBL_LOG, null, null);
        invalidateLogs();
    }

    private final UserMessageManager userMessageManager = new UserMessageManager();

    public UserMessageManager userMessageManager() {
        return userMessageManager;
    }

    public String userMessagePrefKey() {
        return "userMessageIndex";
    }

    public void onCallerLogOpened() {
        appPrefs.onCallerLogOpened();
    }

    public void onRecentCallsShown() {
        appPrefs.putLong("recentCallsShownUtc", System.currentTimeMillis());
    }

    /** The stats items loaded or loading, by kind and scid; dropped when the log changes. */
    private final Map<String, com.galvanor.scid.data.loadable.LoadableItem> statsItems = new HashMap<>();

    public String getQuantity(int count, int pluralsId) {
        return context.getResources().getQuantityString(pluralsId, count, count);
    }

    public String getQuantityString(int count, int pluralsId) {
        return getQuantity(count, pluralsId);
    }

    /** Calls and texts by hour, of one scid or (null) everyone, loaded after the device log is read. */
    public synchronized com.galvanor.scid.data.stats.CallTextByHourStatsItem getCallTextByHourStatsItem(final String scidId) {
        com.galvanor.scid.data.loadable.LoadableItem cached = statsItems.get("hours" + scidId);
        if (cached != null && !cached.hasFailed()) return (com.galvanor.scid.data.stats.CallTextByHourStatsItem) cached;
        final com.galvanor.scid.data.stats.CallTextByHourStatsItem item = new com.galvanor.scid.data.stats.CallTextByHourStatsItem(scidId);
        statsItems.put("hours" + scidId, item);
        ScidApp.getInstance().getCmdManager().execute(new com.galvanor.scid.cmd.model.LoadLoadableItemCmd<com.galvanor.scid.data.stats.CallTextByHourStatsItem>(item) {
            @Override
            public void load() {
                syncDeviceLog();
                item.load(db(), startUtcForDays(UserPrefs.getStatsMaxDays()));
            }
        });
        return item;
    }

    /** Call and text counts, of one scid or (null) everyone, counted after the device log is read. */
    public synchronized com.galvanor.scid.data.stats.CallTextCountStatsItem getCallTextCountStats(final String scidId) {
        com.galvanor.scid.data.loadable.LoadableItem cached = statsItems.get("counts" + scidId);
        if (cached != null && !cached.hasFailed()) return (com.galvanor.scid.data.stats.CallTextCountStatsItem) cached;
        final com.galvanor.scid.data.stats.CallTextCountStatsItem item = new com.galvanor.scid.data.stats.CallTextCountStatsItem();
        statsItems.put("counts" + scidId, item);
        item.markLoading();
        ScidApp.getInstance().getCmdManager().execute(new ScidCmd() {
            @Override
            protected void exec() {
                syncDeviceLog();
            }

            @Override
            protected void onSuccess() {
                com.galvanor.scid.data.stats.CallTextCountStatsItemCommands.load(item, scidId);
            }

            @Override
            protected void onFailure() {
                item.markFailed(false);
                LoadableItemListener.LoadableItemEvent<com.galvanor.scid.data.stats.CallTextCountStatsItem> event = new LoadableItemListener.LoadableItemEvent<>(item);
                event.setError(getErrorMessage(), getException());
                LoadableItemListenerManager.fireEvent(event);
            }
        });
        return item;
    }

    public String localizedString(int resId) {
        return context.getString(resId);
    }

    public ScidEntity getScid(String scidId) {
        SlimCidEntity slim = getSlimCidEntity(scidId, false);
        return slim == null ? null : ScidEntity.fromSlim(slim);
    }

    public int getDefaultPhoto() {
        return noPhotoResId();
    }

    /** The callers with the most calls (at most three), with their counts, after the device log is read. */
    public synchronized com.galvanor.scid.data.stats.TopCommunicatorsStatsItem getTopCommunicatorsStats() {
        com.galvanor.scid.data.loadable.LoadableItem cached = statsItems.get("top");
        if (cached != null && !cached.hasFailed()) return (com.galvanor.scid.data.stats.TopCommunicatorsStatsItem) cached;
        final com.galvanor.scid.data.stats.TopCommunicatorsStatsItem item = new com.galvanor.scid.data.stats.TopCommunicatorsStatsItem();
        statsItems.put("top", item);
        ScidApp.getInstance().getCmdManager().execute(new com.galvanor.scid.cmd.model.LoadLoadableItemCmd<com.galvanor.scid.data.stats.TopCommunicatorsStatsItem>(item) {
            final ArrayList<ScidEntity> entities = new ArrayList<>();
            final ArrayList<com.galvanor.scid.data.stats.CallerLogStatsItem> stats = new ArrayList<>();

            @Override
            public void load() {
                syncDeviceLog();
                loadTopCallers(startUtcForDays(UserPrefs.getStatsMaxDays()), entities, stats);
            }

            @Override
            protected void copyResult() {
                item.entities.clear();
                item.entities.addAll(entities);
                item.callStats.clear();
                item.callStats.addAll(stats);
                super.copyResult();
            }
        });
        return item;
    }

    public CallingCard getCallingCard(String scidId) {
        return getCallingCard(Long.parseLong(scidId));
    }

    /** The server environments; QA logs the locations that news and weather are asked for. */
    public enum Environment { Production, QA }

    private com.galvanor.scid.data.cache.NewsWeatherProvider newsWeatherProvider;

    public synchronized com.galvanor.scid.data.cache.NewsWeatherProvider getNewsWeatherProvider() {
        if (newsWeatherProvider == null) {
            newsWeatherProvider = new com.galvanor.scid.data.cache.NewsWeatherProvider();
            newsWeatherProvider.loadSettings();
        }
        return newsWeatherProvider;
    }

    /** Tells the loadable-item listeners which locations have new news or weather. */
    public void notifyNewsWeatherUpdated(java.util.Set<com.galvanor.data.LocationKey> locationKeys) {
        LoadableItemListenerManager.fireEvent(new LoadableItemListener.LoadableItemEvent<java.util.Set<com.galvanor.data.LocationKey>>(locationKeys));
    }

    /** The search library's settings for this app: its purchase screen looks numbers up and posts licences with it. */
    public com.galvanor.service.SearchConfig getSearchConfig() {
        return new com.galvanor.service.SearchConfig(ScidApp.getInstance());
    }

    public String getPremiumSku() {
        return getString(com.webascender.callerid.R.string.sku_premium);
    }

    // blocking and the keypad

    private BlockedContactsLoadableItem blockedContacts;

    /** The blocked numbers, or null while they load (the listeners of BlockedContactsLoadableItem hear when). */
    public synchronized List getBlockedContacts() {
        if (blockedContacts == null) loadBlockedContacts();
        return blockedContacts.isLoaded() ? blockedContacts.blockedContacts : null;
    }

    /** Reads tblBlocked again in the background and tells the listeners of BlockedContactsLoadableItem. */
    public synchronized void loadBlockedContacts() {
        if (blockedContacts == null) blockedContacts = new BlockedContactsLoadableItem();
        final BlockedContactsLoadableItem item = blockedContacts;
        ScidApp.getInstance().getCmdManager().execute(new com.galvanor.scid.cmd.model.LoadLoadableItemCmd<BlockedContactsLoadableItem>(item) {
            List<BlockedContact> list;

            @Override
            public void load() {
                list = BlockedContact.getBlockedContacts();
            }

            @Override
            protected void copyResult() {
                item.blockedContacts = list;
                super.copyResult();
            }
        });
    }

    /** A number was blocked or unblocked: the caller lists and the blocked list are read again. */
    public void blockedContactsChanged() {
        synchronized (this) {
            callerLogs.clear();
        }
        loadBlockedContacts();
    }

    public boolean isBlocked(String phoneNumber) {
        return BlockedContact.Factory.isBlocked(phoneNumber);
    }

    /** A typed number as it is blocked and matched: its digits (the last ten of a longer one); empty for none. */
    public static String normalizePhoneNumber(String number) {
        return canonPhone(number);
    }

    public static String normalizeNumber(String number) {
        return canonPhone(number);
    }

    /** The caller row of a number, or null when the number has none. */
    public SlimCidEntity findSlimCidEntity(String phoneNumber) {
        Cursor c = db().query(TBL_SCID, null, "phoneNumber = ?", new String[]{canonPhone(phoneNumber)}, null, null, null);
        try {
            return c.moveToFirst() ? slimFromCursor(c) : null;
        } finally {
            c.close();
        }
    }

    /** The caller a contact row carries (its caller id). */
    public ScidEntity findEntity(String scidId) {
        return getScid(scidId);
    }

    /** Starts a contact search; the listeners of ContactLoadableItem hear its result. */
    public static ContactLoadableItem searchContacts(String text, SearchableContact.ContactSearchFilterType type) {
        return ScidApp.getInstance().getDataManager().getSearchableContacts(text, type);
    }

    /** The contacts with a number equal to the typed one (none for no digits). */
    ArrayList<SearchableContact> queryExactContacts(String text) {
        ArrayList<SearchableContact> list = new ArrayList<>();
        String canon = canonPhone(text);
        if (canon.length() == 0) return list;
        for (SearchableContact sc : queryContacts(null)) {
            SlimCidEntity slim = getSlimCidEntity(sc.id, false);
            if (slim != null && canon.equals(canonPhone(slim.phoneNumber))) {
                sc.contactKey = sc.id;
                list.add(sc);
            }
        }
        return list;
    }

    /** The caller log in that order; it holds both calls and texts, whatever the filter. */
    public CallerLogs getCallerLogs(CallerLogItem.Factory.CallersOrder order, CallerLogItem.Factory.LogFilter filter) {
        return getCallerLogs(order);
    }

    public int getDefaultContactImage() {
        return noPhotoResId();
    }

    public com.galvanor.scid.data.loadable.LoadableImageCache getImageLoader() {
        return ScidApp.getInstance().getImageCache();
    }

    public boolean isNetworkAvailable() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // social contacts and matches (SocialContactsActivity)

    private SocialContactsStore socialContactsStore;
    private final List<com.galvanor.scid.data.listeners.SocialContactsChangeListener> socialContactsListeners = new CopyOnWriteArrayList<>();
    private final List<com.galvanor.scid.data.listeners.SocialMatchChangeListener> socialMatchListeners = new CopyOnWriteArrayList<>();

    public synchronized SocialContactsStore socialContactsStore() {
        if (socialContactsStore == null) socialContactsStore = new SocialContactsStore(this);
        return socialContactsStore;
    }

    public List<com.galvanor.scid.data.listeners.SocialContactsChangeListener> socialContactsListeners() {
        return socialContactsListeners;
    }

    public List<com.galvanor.scid.data.listeners.SocialMatchChangeListener> socialMatchListeners() {
        return socialMatchListeners;
    }

    /** The connected social accounts and their friends. */
    public SocialContactsStore getSocialAccountStore() {
        return socialContactsStore();
    }

    public List<com.galvanor.scid.data.listeners.SocialMatchChangeListener> socialMatchChangeListeners() {
        return socialMatchListeners;
    }

    public void reportError(String message, Exception ex) {
        notifyError(message, ex);
    }

    /** A number kept in the app's settings (e.g. the last version whose first run was shown). */
    public int getInt(String key, int def) {
        return context.getSharedPreferences("scid_app_prefs", Context.MODE_PRIVATE).getInt(key, def);
    }

    public void putInt(String key, int value) {
        context.getSharedPreferences("scid_app_prefs", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    /** Whether the user let the older caller ID run (the first run's accept or quit). */
    public void setEnabled(boolean enabled) {
        putInt("scid_enabled", enabled ? 1 : 0);
    }

    private final com.galvanor.scid.data.loadable.NewsWeatherCache newsWeatherCache = new com.galvanor.scid.data.loadable.NewsWeatherCache();

    /** The news and weather of a place, loaded in a batch with the other places asked for about then. */
    public com.galvanor.scid.data.loadable.NewsWeather getNewsWeather(com.galvanor.data.LocationKey locationKey) {
        return (com.galvanor.scid.data.loadable.NewsWeather) newsWeatherCache.getItem(locationKey);
    }

    /** The caller-ID window for this number was closed. */
    public void onCallerIdClosed(String number) {
        ScidApp.getInstance().im().trackEvent("caller_id_view", "closed");
    }

    public DeviceSettings getDeviceSettings() {
        return new DeviceSettings();
    }

    /** What this device's screen has. */
    public class DeviceSettings {
        public boolean hasStatusBar() {
            int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            return id > 0 && context.getResources().getDimensionPixelSize(id) > 0;
        }
    }

    /** A phone number in one form (digits and a leading +), so one number written two ways is one key. */
    public String normalizedPhone(String phone) {
        return phone == null ? null : android.telephony.PhoneNumberUtils.normalizeNumber(phone);
    }

    /** Reads the device's log and hands back at most limit callers in the given order (on a worker thread). */
    public ArrayList<CallerLogItem> loadCallerLog(CallerLogItem.Factory.CallersOrder order, int limit) {
        syncDeviceLog();
        ArrayList<CallerLogItem> items = queryCallerLog(order);
        return items.size() > limit ? new ArrayList<>(items.subList(0, limit)) : items;
    }

    /** The blocked numbers by number, each with its caller row, read now (the cid block list). */
    public Map<String, BlockedContact> getBlockedContactsByNumber() {
        Map<String, BlockedContact> blocked = new LinkedHashMap<>();
        SQLiteDatabase db = db();
        for (BlockedContact b : BlockedContact.getBlockedContacts()) {
            b.scidId = String.valueOf(scidIdFor(db, b.phoneNumber, canonPhone(b.phoneNumber)));
            blocked.put(b.phoneNumber, b);
        }
        return blocked;
    }

    // the caller-ID overlay

    /**
     * The caller of a number (its row made when it is new) and, when it is one of the user's contacts,
     * the contact's name; null for no number.
     */
    public CallerIdInfo getCallerIdInfo(String number, boolean incoming) {
        if (number == null || canonPhone(number).length() == 0) return null;
        long scidId = scidIdFor(db(), number, canonPhone(number));
        CallerIdInfo info = new CallerIdInfo(number, contactName(number), incoming, getScidEntity(scidId, false));
        info.logHistory = com.galvanor.scid.data.model.LogHistory.load(this, scidId);
        return info;
    }

    private String contactName(String number) {
        android.net.Uri uri = android.net.Uri.withAppendedPath(android.provider.ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                android.net.Uri.encode(number));
        try (Cursor c = context.getContentResolver().query(uri,
                new String[]{android.provider.ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        } catch (RuntimeException e) {
            // no contacts permission or provider: the number alone is shown
            return null;
        }
    }

    public android.telephony.TelephonyManager getTelephonyManager() {
        return (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** The callers with the most calls since startUtc (at most three), each with its counts. */
    private void loadTopCallers(long startUtc, List<ScidEntity> entities, List<com.galvanor.scid.data.stats.CallerLogStatsItem> stats) {
        Cursor c = db().query(TBL_LOG, new String[]{"scidId", "count(*)"}, "logType = ? AND utc > ?",
                new String[]{String.valueOf(LOG_TYPE_CALL), String.valueOf(startUtc)}, "scidId", null, "count(*) DESC", "3");
        try {
            while (c.moveToNext()) {
                SlimCidEntity slim = getSlimCidEntity(c.getLong(0));
                if (slim == null) continue;
                entities.add(ScidEntity.fromSlim(slim));
                stats.add(com.galvanor.scid.data.stats.CallerLogStatsItem.load(db(), String.valueOf(slim.scidId), startUtc));
            }
        } finally {
            c.close();
        }
    }

    /** Everyone's stats: the totals and the top three callers with their counts, after the device log is read. */
    public synchronized com.galvanor.scid.data.stats.GlobalStats getGlobalStats() {
        com.galvanor.scid.data.loadable.LoadableItem cached = statsItems.get("global");
        if (cached != null && !cached.hasFailed()) return (com.galvanor.scid.data.stats.GlobalStats) cached;
        final com.galvanor.scid.data.stats.GlobalStats item = new com.galvanor.scid.data.stats.GlobalStats();
        statsItems.put("global", item);
        ScidApp.getInstance().getCmdManager().execute(new com.galvanor.scid.cmd.model.LoadLoadableItemCmd<com.galvanor.scid.data.stats.GlobalStats>(item) {
            com.galvanor.scid.data.stats.CallerLogStatsItem global;
            final ArrayList<ScidEntity> entities = new ArrayList<>();
            final ArrayList<com.galvanor.scid.data.stats.CallerLogStatsItem> stats = new ArrayList<>();

            @Override
            public void load() {
                syncDeviceLog();
                long startUtc = startUtcForDays(UserPrefs.getStatsMaxDays());
                global = com.galvanor.scid.data.stats.CallerLogStatsItem.load(db(), null, startUtc);
                loadTopCallers(startUtc, entities, stats);
            }

            @Override
            protected void copyResult() {
                item.global = global;
                item.topScids.clear();
                item.topScids.addAll(entities);
                item.topScidStats.clear();
                item.topScidStats.addAll(stats);
                super.copyResult();
            }
        });
        return item;
    }

    private com.galvanor.scid.data.loadable.LoadableImageLRUCache imageLRUCache;

    /** The image of the first of the uris in memory, else of the first, loaded as the image data asks. */
    public synchronized com.galvanor.scid.data.loadable.LoadableImage loadImage(ArrayList uris, com.galvanor.scid.data.loadable.ImageData imageData) {
        if (imageLRUCache == null) imageLRUCache = new com.galvanor.scid.data.loadable.LoadableImageLRUCache();
        return (com.galvanor.scid.data.loadable.LoadableImage) imageLRUCache.getOrLoad(uris, imageData);
    }

    public int getDefaultImageResId() {
        return noPhotoResId();
    }

    /** The widgets' callers are loaded: each frequent-caller widget provider redraws its widgets. */
    void refreshWidgets() {
        Context app = ScidApp.getInstance();
        for (Class<?> provider : new Class<?>[] {com.galvanor.scid.service.widget.FrequentCallerWidgetProvider.class,
                com.galvanor.scid.service.widget.FrequentCallerWidgetProvider$New4x2.class}) {
            app.sendBroadcast(new android.content.Intent("com.galvanor.scid.service.widget.ACTION_REFRESH").setClass(app, provider));
        }
    }

    // the user's own caller ID

    private final List<com.galvanor.cid.data.listener.MyEntityListener> myEntityListeners =
            new java.util.concurrent.CopyOnWriteArrayList<>();

    public List<com.galvanor.cid.data.listener.MyEntityListener> myEntityListeners() {
        return myEntityListeners;
    }

    public void notifyMyEntityUpdated(com.galvanor.cid.data.mycallerid.MyEntity entity) {
        for (com.galvanor.cid.data.listener.MyEntityListener l : myEntityListeners) {
            l.onMyEntityUpdated(entity);
        }
    }

    public void notifyMyEntityUpdateFailed(String listingId, SocialAccountProvider provider) {
        for (com.galvanor.cid.data.listener.MyEntityListener l : myEntityListeners) {
            l.onMyEntityUpdateFailed(listingId, provider);
        }
    }

    public void notifyMyCallerIDPreviewLoadError(String listingId, SocialAccountProvider provider) {
        for (com.galvanor.cid.data.listener.MyEntityListener l : myEntityListeners) {
            l.onMyEntityPreviewLoadFailed(listingId, provider);
        }
    }

    /** The callers' cards read (or failed) so far; a change of the log or of a caller drops them. */
    private final Map<Long, CallingCard> callingCards = new java.util.concurrent.ConcurrentHashMap<>();

    // social updates: the feedback (likes) on a caller's posts

    private final List<com.galvanor.scid.data.social.SocialUpdateListener> socialUpdateListeners = new CopyOnWriteArrayList<>();

    public List<com.galvanor.scid.data.social.SocialUpdateListener> socialUpdateListeners() {
        return socialUpdateListeners;
    }

    /** Tells the social update listeners how the user's feedback on a post went. */
    public void notifySocialStatusChanged(com.galvanor.scid.data.social.SocialStatusInfo info,
            com.galvanor.contact.graph.SocialPostFeedbackType type,
            com.galvanor.scid.data.social.SocialUpdateListener.SocialUpdateStatusType status) {
        com.galvanor.scid.data.social.SocialUpdateListener.SocialUpdateChangedEvent evt =
                new com.galvanor.scid.data.social.SocialUpdateListener.SocialUpdateChangedEvent(info, type, status);
        for (com.galvanor.scid.data.social.SocialUpdateListener l : socialUpdateListeners) {
            try {
                l.onSocialUpdateChange(evt);
            } catch (Exception e) {
                logError("social update listener failed", e);
            }
        }
    }

    /** Has the background subscribers refresh sooner; none of this build's subscribers reads the social posts. */
    public void speedUpSubscribers(boolean now) {
    }
}
