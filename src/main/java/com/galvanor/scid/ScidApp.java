package com.galvanor.scid;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;

import com.galvanor.analytics.Analytics;
import com.galvanor.analytics.AppTracker;
import com.galvanor.scid.cmd.CmdManager;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.ScidDbHelper;
import com.galvanor.scid.ui.UiManager;
import com.galvanor.util.WPLog;

/**
 * The older versions' Application and service locator: the data, command and UI managers the
 * scid screens reach through getInstance() or a cast of their application context. The running
 * program's HiyaApplication extends it, so both hold in one process.
 */
public class ScidApp extends Application {
    private static ScidApp instance;

    /** The screens' event counters (they log). */
    public final Analytics analytics = new Analytics();
    public final AppTracker tracker = AppTracker.getInstance(null);

    private DataManager dataManager;
    private CmdManager cmdManager;
    private UiManager uiManager;
    private InstrumentationManager instrumentationManager;
    private final ScidContext scidContext = new ScidContext();
    private final Dialogs dialogs = new Dialogs();

    public ScidApp() {
        instance = this;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }

    public static ScidApp getInstance() {
        return instance;
    }

    public static ScidApp instance() {
        return instance;
    }

    public static ScidApp scid() {
        return instance;
    }

    public static void logError(String tag, String message) {
        WPLog.error(tag, message);
    }

    public static void logException(Object owner, Throwable t) {
        WPLog.logException(owner.getClass().getSimpleName(), String.valueOf(t), t);
    }

    public static void logError(Object owner, String message, Throwable t) {
        WPLog.logException(owner.getClass().getSimpleName(), message, t);
    }

    public static void logException(String tag, Throwable t) {
        WPLog.logException(tag, String.valueOf(t), t);
    }

    public synchronized DataManager getDataManager() {
        if (dataManager == null) dataManager = new DataManager(this);
        return dataManager;
    }

    public DataManager dataManager() {
        return getDataManager();
    }

    public DataManager dm() {
        return getDataManager();
    }

    public synchronized CmdManager getCmdManager() {
        if (cmdManager == null) cmdManager = new CmdManager();
        return cmdManager;
    }

    public CmdManager cmdManager() {
        return getCmdManager();
    }

    public CmdManager cm() {
        return getCmdManager();
    }

    public CmdManager getCommandManager() {
        return getCmdManager();
    }

    public synchronized UiManager getUiManager() {
        if (uiManager == null) uiManager = new UiManager(this);
        return uiManager;
    }

    public UiManager uiManager() {
        return getUiManager();
    }

    public UiManager ui() {
        return getUiManager();
    }

    public synchronized InstrumentationManager im() {
        if (instrumentationManager == null) instrumentationManager = new InstrumentationManager();
        return instrumentationManager;
    }

    public InstrumentationManager getTracker() {
        return im();
    }

    public InstrumentationManager pageTracker() {
        return im();
    }

    public ScidDbHelper scidDb() {
        return getDataManager().getScidDbHelper();
    }

    public ScidContext scidContext() {
        return scidContext;
    }

    public Dialogs dialogs() {
        return dialogs;
    }

    public Dialogs progressDialogs() {
        return dialogs;
    }

    /** Makes sure the managers exist and the database is open before a screen uses them. */
    public void ensureStarted() {
        getDataManager().getScidDbHelper().prepare();
    }

    public void stop() {
    }

    public void logD(Object owner, String msg) {
        WPLog.d(owner.getClass().getSimpleName(), msg);
    }

    public void logEx(Object owner, Exception ex) {
        WPLog.e(owner.getClass().getSimpleName(), String.valueOf(ex), ex);
    }

    public void logEx(Object owner, String msg, Exception ex) {
        WPLog.e(owner.getClass().getSimpleName(), msg, ex);
    }

    /** The app's version and launch bookkeeping. */
    public class ScidContext {
        public void onAppLaunch() {
            getDataManager().appPrefs().putLong("lastLaunchUtc", System.currentTimeMillis());
        }

        public void loadAppPrefs() {
            getDataManager().appPrefs();
        }

        /** The program's version, as its build gives it. */
        public String getAppVersion() {
            return com.webascender.callerid.BuildConfig.VERSION_NAME;
        }

        public int getBuildNumber() {
            return com.webascender.callerid.BuildConfig.VERSION_CODE;
        }

        public String formatString(int resId, Object... args) {
            return ScidApp.this.getString(resId, args);
        }

        public Config config() {
            return config;
        }

        public String getString(int resId) {
            return ScidApp.this.getString(resId);
        }

        public String format(int resId, Object... args) {
            return ScidApp.this.getString(resId, args);
        }

        /** The plural text of a count, with the count in it. */
        public String getQuantityString(int quantity, int resId) {
            return getResources().getQuantityString(resId, quantity, quantity);
        }
    }

    /** The fixed limits of the older screens' lists. */
    public static class Config {
        /** How many of the latest calls and texts the recent-callers list reads. */
        public int recentCallersLimit() {
            return 100;
        }
    }

    private final Config config = new Config();

    /** The one progress dialog a screen shows while it waits. */
    public static class Dialogs {
        private ProgressDialog progress;
        private android.app.Dialog shown;

        public void show(Context context, String message) {
            dismiss();
            progress = ProgressDialog.show(context, null, message, true);
        }

        /** Shows a dialog the screen made, closing the one shown before. */
        public void show(Context context, android.app.Dialog dialog) {
            dismiss();
            shown = dialog;
            dialog.show();
        }

        public void showProgress(Context context, String message) {
            show(context, message);
        }

        /** A progress dialog with a message of the app's strings. */
        public void show(Context context, int messageId, boolean cancelable) {
            show(context, context.getString(messageId));
            progress.setCancelable(cancelable);
        }

        public void dismiss(Context context) {
            dismiss();
        }

        public void dismiss() {
            if (progress != null && progress.isShowing()) progress.dismiss();
            progress = null;
            if (shown != null && shown.isShowing()) shown.dismiss();
            shown = null;
        }
    }

    public InstrumentationManager getShareTracker() {
        return im();
    }

    public com.galvanor.scid.data.settings.AppPrefs appPrefs() {
        return getDataManager().appPrefs();
    }

    /** This device's id (Settings.Secure.ANDROID_ID). */
    public String deviceId() {
        return android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }

    public String getResourceString(int resId) {
        return getString(resId);
    }

    public com.galvanor.scid.data.settings.UserPrefs userPrefs() {
        return dm().userPrefs();
    }

    /** The app's strings, formatted. */
    public ScidContext strings() {
        return scidContext();
    }

    /** Formats numbers as the screens show them. */
    public UiManager getFormatter() {
        return getUiManager();
    }

    public UiManager getPhoneUtil() {
        return getUiManager();
    }

    public DataManager getImageHelper() {
        return getDataManager();
    }

    /** The app's background work a screen asks for ahead of time. */
    public class Services {
        /** Loads the blocked list, which the keypad reads on its first tap. */
        public void preload() {
            getDataManager().getBlockedContacts();
        }
    }

    private final Services services = new Services();

    public Services getServices() {
        return services;
    }

    /** The app's settings store. */
    public com.galvanor.scid.data.settings.AppPrefs getSettings() {
        return appPrefs();
    }

    private com.galvanor.scid.data.loadable.LoadableImageCache imageCache;

    /** The images the screens show, kept on disk. */
    public synchronized com.galvanor.scid.data.loadable.LoadableImageCache getImageCache() {
        if (imageCache == null) imageCache = new com.galvanor.scid.data.loadable.LoadableImageCache();
        return imageCache;
    }

    public com.galvanor.scid.data.settings.UserPrefs getUserPrefs() {
        return userPrefs();
    }

    private com.galvanor.cid.managers.CallPlusManager callPlus;

    /** The invites: SMS to the callers the user picks. */
    public synchronized com.galvanor.cid.managers.CallPlusManager plus() {
        if (callPlus == null) callPlus = new com.galvanor.cid.managers.CallPlusManager(this);
        return callPlus;
    }

    private final Utils utils = new Utils();

    public Utils getUtils() {
        return utils;
    }

    /** Small helpers the cid lists use. */
    public class Utils {
        public int getColor(int colorResId) {
            return androidx.core.content.ContextCompat.getColor(ScidApp.this, colorResId);
        }

        public String normalizeNumber(String number) {
            return dm().normalizedPhone(number);
        }
    }

    private final ActionHandler actionHandler = new ActionHandler();

    /** What a tap on a caller's number, email or address does. */
    public ActionHandler getActionHandler() {
        return actionHandler;
    }

    public ActionHandler phoneActions() {
        return actionHandler;
    }

    /** Hands a caller's number, email or address to the phone's dialer, messages, mail or map app. */
    public class ActionHandler {
        public void call(String number) {
            ui().callNumber(number);
        }

        public void sendText(String number) {
            ui().textNumber(number);
        }

        public void sendEmail(String address) {
            ui().openUri(android.net.Uri.fromParts("mailto", address, null));
        }

        public void showMap(String address) {
            ui().openUri(android.net.Uri.parse("geo:0,0?q=" + android.net.Uri.encode(address)));
        }
    }
}
