package com.galvanor.scid.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.text.format.DateUtils;
import android.view.View;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.ErrorInfo;
import com.galvanor.scid.data.msglog.CallerLogItem;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The older screens' shared UI helpers and their flow: which screen opens next, calls and texts
 * through the platform, typefaces, visibility and formats.
 */
public class UiManager {
    public static final String EXTRA_PHONE_NUMBER = "phoneNumber";
    public static final String EXTRA_SCID_ID = "scidId";

    private static final String PKG = "com.galvanor.scid.ui.";

    private final ScidApp app;

    public UiManager(ScidApp app) {
        this.app = app;
    }

    // typefaces and sizes

    public Typeface getLightTypeface(Context context) {
        return Typeface.create("sans-serif-light", Typeface.NORMAL);
    }

    public Typeface getTypeface(Context context) {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public Typeface typeface(Context context) {
        return getTypeface(context);
    }

    public Typeface getTitleTypeface(Context context) {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    public int dpToPx(int dp) {
        return Math.round(dp * app.getResources().getDisplayMetrics().density);
    }

    public int dipsToPx(int dp) {
        return dpToPx(dp);
    }

    public void setVis(View v, boolean visible) {
        if (v != null) v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setVisible(View v, boolean visible) {
        if (v != null) v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setViewVisible(View v, boolean visible) {
        setVis(v, visible);
    }

    // formats

    public String formatPhone(String number) {
        if (number == null) return "";
        String f = PhoneNumberUtils.formatNumber(number, Locale.getDefault().getCountry());
        return f == null ? number : f;
    }

    public String formatTitle(String title) {
        return title == null ? "" : title;
    }

    public String formatTime(long utc) {
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(utc));
    }

    public String agoString(long utc) {
        return DateUtils.getRelativeTimeSpanString(utc, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public String providerName(DataManager.SocialAccountProvider provider) {
        return provider == null ? "" : provider.name();
    }

    // screens

    private void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ScidApp.logException("UiManager", e);
        }
    }

    private Intent screen(Context context, String cls) {
        return new Intent().setClassName(context, PKG + cls);
    }

    public void showContactCard(Context context, CallerLogItem item) {
        start(context, com.galvanor.scid.ui.callingcard2.CallingCard2Activity.createIntent(context, String.valueOf(item.getScidId()), 0));
    }

    public static void showContact(Activity activity, CallerLogItem item) {
        ScidApp.getInstance().getUiManager().showContactCard(activity, item);
    }

    /** Hands the number to the search app's reverse look-up. */
    public void searchNumber(String number) {
        com.galvanor.scid.util.AppUtil.launchSearch(app, com.galvanor.ui.intent.SearchInputIntent.SearchType.ReversePhone, number);
    }

    /** Shares the number through the apps that take text. */
    public void forwardNumber(String number) {
        Intent i = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, number);
        start(app, Intent.createChooser(i, null));
    }

    public void openCallerLogItem(Context context, CallerLogItem item) {
        showContactCard(context, item);
    }

    public void showSettings(Context context) {
        start(context, screen(context, "settings.PreferencesActivity"));
    }

    public void showHelp(Context context) {
        start(context, screen(context, "settings.HelpActivity"));
    }

    public void showAbout(Context context) {
        start(context, screen(context, "settings.AboutActivity"));
    }

    public void showDialer(Context context, boolean blockOnly) {
        start(context, screen(context, "dialer.DialerActivity").putExtra("BlockOnlyDialer", blockOnly));
    }

    public void showBlockedList(Context context) {
        start(context, screen(context, "blocking.BlockedContactList"));
    }

    public void showBlockContacts(Context context) {
        start(context, screen(context, "blocking.AddBlockTabbedPagerActivity"));
    }

    public void showConnectSocialAccounts(Activity activity) {
        start(activity, screen(activity, "firstrun.FirstRunAccountsActivity"));
    }

    /** Opens the first run, telling it whether this is a new install or an upgrade. */
    public void showFirstRun(com.galvanor.scid.util.AppConsts.UpgradeTypes type) {
        Intent i = screen(app, "firstrun.FirstRun2Activity").putExtra("KEY_UPGRADE_MODE", type.name());
        start(app, i);
    }

    /** Pages of the tabbed screens keep their neighbours loaded. */
    public void initPager(androidx.viewpager.widget.ViewPager pager) {
        pager.setOffscreenPageLimit(1);
    }

    /** Opens the mail app with a feedback mail, about the card's caller when there is one. */
    public void sendFeedback(Activity activity, Object callingCard) {
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        i.putExtra(Intent.EXTRA_SUBJECT, app.getString(com.webascender.callerid.R.string.scid_feedback_subject));
        start(activity, i);
    }

    public void sendEmail(String text) {
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        i.putExtra(Intent.EXTRA_TEXT, text);
        start(app, i);
    }

    public void openLink(String url, String campaignId) {
        openUrl(url);
    }

    // the app's flow

    public boolean shouldShowFirstRun() {
        return false;
    }

    public void mainActivityLoaded(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void showNextAmbientDialog(Activity activity) {
    }

    public void hideAmbientDialog(Activity activity) {
    }

    public void onSplashFinished() {
        app.getDataManager().appPrefs().putLong("splashFinishedUtc", System.currentTimeMillis());
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void checkShowError(Activity activity, ErrorInfo error) {
        if (activity.isFinishing()) return;
        final boolean dismiss = error.shouldDismissActivity();
        final Activity a = activity;
        new AlertDialog.Builder(activity)
                .setMessage(error.message != null ? error.message : String.valueOf(error.exception))
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    if (dismiss) a.finish();
                })
                .show();
    }

    public void showAlert(Activity activity, int messageResId) {
        new AlertDialog.Builder(activity).setMessage(messageResId).setPositiveButton(android.R.string.ok, null).show();
    }

    private android.app.Dialog lastDialog;
    private Activity lastDialogOwner;

    /** Keeps the dialog a screen shows, so that it is closed when the screen goes. */
    public void trackDialog(Activity activity, android.app.Dialog dialog) {
        lastDialog = dialog;
        lastDialogOwner = activity;
    }

    public void dismissMyLastDialog(Activity activity) {
        if (lastDialog != null && lastDialogOwner == activity) {
            if (lastDialog.isShowing()) lastDialog.dismiss();
            lastDialog = null;
            lastDialogOwner = null;
        }
    }

    // the phone

    public void makeCall(Context context, String number, Object scidId) {
        start(context, new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null)));
    }

    public void makeCall(Context context, String number, Object scidId, boolean forceCallPlus) {
        makeCall(context, number, scidId);
    }

    public void callNumber(String number) {
        makeCall(app, number, null);
    }

    public void showMessagesApp(String number) {
        start(app, new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", number, null)));
    }

    public void textNumber(String number) {
        showMessagesApp(number);
    }

    public void openUrl(String url) {
        if (url == null) return;
        start(app, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void showUrl(String url) {
        openUrl(url);
    }

    public boolean openUri(Uri uri) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.startActivity(i);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public int getShareWidth() {
        return dpToPx(320);
    }

    /** Offers the subject and body to the apps that share text. */
    public void shareView(String subject, String body, View view) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, body);
        view.getContext().startActivity(Intent.createChooser(send, subject).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public int dipsToPx(float dp) {
        return Math.round(dp * app.getResources().getDisplayMetrics().density);
    }

    // the cid screens' settings menu and the rows it opens

    private void showCid(Context context, String cls) {
        start(context, new Intent().setClassName(context, "com.galvanor.cid.ui." + cls));
    }

    /** Smart blocking's screen once it is unlocked; before that, the invites that unlock it. */
    public void showCallProtectionSettings(Context context) {
        if (app.dm().userPrefs().isAutoblockUnlocked()) showCid(context, "blocking.SmartBlockingActivity");
        else start(context, com.galvanor.cid.ui.invite.UnlockFeatureActivity.createIntent(context,
                com.galvanor.cid.ui.invite.UnlockFeatureActivity.UnlockReason.Settings));
    }

    public void showCallerIdSettings(Context context) {
        showCid(context, "settings.CallerIDSettingsActivity");
    }

    public void showCallLogSettings(Context context) {
        showCid(context, "settings.CallLogSettingsActivity");
    }

    public void showAppSettings(Context context) {
        showCid(context, "settings.NoCallerIDSettingsActivity");
    }

    public void showDisableServices(Context context) {
        showCid(context, "settings.DisableServiceConfirmationActivity");
    }

    /** The service was turned off on the confirmation screen: that screen closes. */
    public void handleServiceDisabled(Activity activity) {
        activity.finish();
    }

    /** The invite screen, with the deep link's message and source (the extras SpreadTheWordActivity reads). */
    public void showSpreadTheWord(Context context, String message, String source) {
        start(context, new Intent().setClassName(context, "com.galvanor.cid.ui.firstrun.SpreadTheWordActivity")
                .putExtra("CALL_TO_ACTION", message).putExtra("SOURCE", source));
    }

    /** The edit-my-caller-ID screen (the Galvanor listing's fragment in the fragment host), told where it was opened from. */
    public void showEditMyCallerId(Context context, String source) {
        android.os.Bundle args = new android.os.Bundle();
        args.putString("SOURCE", source);
        start(context, com.quavidex.stingray.ui.common.SinglePanelFragmentActivity.createIntent(context, args,
                com.galvanor.cid.ui.mycallerid.DefaultCallerIDFragment.class));
    }

    // the cid screens' names for the two typefaces above

    public Typeface getRegularTypeface(Context context) {
        return getTypeface(context);
    }

    public Typeface getPrimaryTypeface(Context context) {
        return getTypeface(context);
    }

    public Typeface getMediumTypeface(Context context) {
        return getTitleTypeface(context);
    }

    public Typeface getSecondaryTypeface(Context context) {
        return getLightTypeface(context);
    }

    public Typeface headerTypeface(Context context) {
        return getTitleTypeface(context);
    }

    public Typeface textTypeface(Context context) {
        return getTypeface(context);
    }

    /** Opens the caller's card. */
    public static void showScid(Context context, long scidId) {
        getInstanceOf(context).start(context, com.galvanor.scid.ui.callingcard2.CallingCard2Activity.createIntent(context, String.valueOf(scidId), 0));
    }

    private static UiManager getInstanceOf(Context context) {
        return ScidApp.getInstance().getUiManager();
    }

    public boolean openUri(String uri) {
        return openUri(Uri.parse(uri));
    }

    public void onFirstRunFinished() {
        app.getDataManager().appPrefs().putLong("firstRunFinishedUtc", System.currentTimeMillis());
    }

    /** After the first run is accepted, the user starts at the caller log. */
    public void onGetStarted() {
        start(app, screen(app, "callerlog.CallerLogTabsPager"));
    }

    /** What the upgrade brought: the help's questions and answers. */
    public static void showNewFunctionality(Activity activity) {
        activity.startActivity(new Intent(activity, com.galvanor.scid.ui.settings.HelpActivity.class));
    }

    /** The first run's accounts step is done. */
    public void onAccountsDone() {
        app.getDataManager().appPrefs().putLong("accountsDoneUtc", System.currentTimeMillis());
    }

    /** The picture of a weather condition. */
    public int conditionIconResource(com.galvanor.weather.WeatherCondition condition) {
        switch (condition) {
            case Sunny: return com.webascender.callerid.R.drawable.weather_sunny;
            case PartlySunny: case PartlyCloudy: return com.webascender.callerid.R.drawable.weather_partly_cloudy;
            case MostlyCloudy: case Cloudy: case Haze: return com.webascender.callerid.R.drawable.weather_cloudy;
            case Showers: case Rain: return com.webascender.callerid.R.drawable.weather_rain;
            case Thunderstorm: return com.webascender.callerid.R.drawable.weather_storm;
            default: return com.webascender.callerid.R.drawable.weather_snow;
        }
    }

    /** The small picture of a day's condition. */
    public int dailyIconResource(com.galvanor.weather.WeatherCondition condition) {
        return conditionIconResource(condition);
    }

    /** The words for a weather condition. */
    public String temperatureText(com.galvanor.weather.WeatherCondition condition) {
        String[] names = ScidApp.getInstance().getResources().getStringArray(com.webascender.callerid.R.array.weather_conditions);
        return names[condition.ordinal()];
    }

    public String dayOfWeekName(long millis) {
        return new java.text.SimpleDateFormat("EEEE", Locale.getDefault()).format(new Date(millis));
    }

    public String formatPhoneNumber(String number) {
        return formatPhone(number);
    }

    /** Opens the screen that adds a number to the block list. */
    public static void showAddToBlockList(Activity activity, boolean fromBlockList) {
        activity.startActivity(com.galvanor.scid.ui.blocking.AddBlockTabbedPagerActivity.createIntent(activity));
    }

    public Typeface numberTypeface(Context context) {
        return getLightTypeface(context);
    }

    /** Shows the "blocked" label under a number that is blocked. */
    public static void updateBlockedView(android.widget.TextView view, boolean blocked) {
        view.setVisibility(blocked ? View.VISIBLE : View.INVISIBLE);
    }

    public void dial(String number) {
        callNumber(number);
    }

    public void sendText(String number) {
        textNumber(number);
    }

    /** Back to the app's first screen. */
    public static void goHome(Activity activity) {
        Intent i = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (i != null) activity.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    // the screen's size in pixels

    public int getScreenWidth() {
        return app.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return app.getResources().getDisplayMetrics().heightPixels;
    }

    // the cid blocking and invite screens

    public void showSmartBlockingSettings(Context context) {
        showCallProtectionSettings(context);
    }

    public void showBlockingScreen(Context context) {
        start(context, new Intent().setClassName(context, "com.galvanor.cid.ui.blocking.BlockingScreenActivity"));
    }

    public void showCidDialer(Context context, boolean blockOnly) {
        showDialer(context, blockOnly);
    }

    /** Shares the app through the chooser. */
    public void shareApp() {
        Intent i = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, app.getString(com.galvanor.scid.R.string.invite_sms_text));
        start(app, Intent.createChooser(i, null));
    }

    public void reportInvitationsSent(Context context, int count) {
        android.widget.Toast.makeText(context, context.getResources().getQuantityString(
                com.galvanor.scid.R.plurals.invitations_sent, count, count), android.widget.Toast.LENGTH_SHORT).show();
    }

    /** The cid screens' home: the program's launcher, unless this task already runs it. */
    public void startHomeActivityIfNotRunning(Activity activity) {
        if (!activity.isTaskRoot()) {
            activity.finish();
            return;
        }
        Intent home = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (home != null) start(activity, home);
        activity.finish();
    }

    // the caller-ID overlay

    private com.galvanor.scid.ui.callerid.BaseCallerIdView callerIdView;

    /** The overlay shown now, or null. */
    public com.galvanor.scid.ui.callerid.BaseCallerIdView getCallerIdView() {
        return callerIdView;
    }

    /**
     * Shows the caller-ID overlay of a number over the screen (in faux mode for a simulated call):
     * the slim alert when the user chose it in the caller-ID options, else the full overlay.
     */
    public void showCallerId(String number, boolean fauxMode, boolean incoming) {
        int layout = app.dm().userPrefs().getShowSlimAlert() ? com.webascender.callerid.R.layout.scid_slim_caller_id
                : com.webascender.callerid.R.layout.scid_full_caller_id;
        com.galvanor.scid.ui.callerid.BaseCallerIdView view = (com.galvanor.scid.ui.callerid.BaseCallerIdView)
                android.view.LayoutInflater.from(app).inflate(layout, null);
        view.mIsIncoming = incoming;
        view.setNumber(number, fauxMode, incoming);
        com.galvanor.scid.ui.callerid.BaseCallerIdView.ColorTheme[] themes = com.galvanor.scid.ui.callerid.BaseCallerIdView.ColorTheme.values();
        int theme = app.dm().userPrefs().getStandardCallerIdTheme();
        view.applyTheme(themes[theme >= 0 && theme < themes.length ? theme : 0]);
        setCallerIdView(view, true);
    }

    /** Puts a caller-ID overlay in the window manager, closing the one shown before; null only closes. */
    public void setCallerIdView(com.galvanor.scid.ui.callerid.BaseCallerIdView view, boolean animate) {
        com.galvanor.scid.ui.callerid.BaseCallerIdView old = callerIdView;
        callerIdView = view;
        if (old != null && old != view) {
            old.doClose();
            hideInCallOverlay(old, false);
        }
        if (view != null && !view.mIsAddedToWindowManager) {
            windowManager().addView(view, view.getDefaultLayoutParams());
            view.mIsAddedToWindowManager = true;
            if (animate) view.animateIn();
        }
    }

    /** Takes an overlay off the screen. */
    public void hideInCallOverlay(View view, boolean animate) {
        if (view instanceof com.galvanor.scid.ui.callerid.BaseCallerIdView
                && ((com.galvanor.scid.ui.callerid.BaseCallerIdView) view).mIsAddedToWindowManager) {
            ((com.galvanor.scid.ui.callerid.BaseCallerIdView) view).mIsAddedToWindowManager = false;
            windowManager().removeView(view);
        }
        if (callerIdView == view) callerIdView = null;
    }

    private android.view.WindowManager windowManager() {
        return (android.view.WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
    }

    public int displayHeight() {
        return app.getResources().getDisplayMetrics().heightPixels;
    }

    public int displayWidth() {
        return app.getResources().getDisplayMetrics().widthPixels;
    }

    /** Where a social sign-in started from the older screens goes once done. */
    public enum SocialLoginRedirectTo { NONE, HOME_ACTIVITY }

    /** Opens the network's sign-in; a signed-in account is kept and the settings' listeners are told. */
    public void showSocialLoginFlow(final DataManager.SocialAccountProvider provider, Activity activity, boolean fromFirstRun,
                                    SocialLoginRedirectTo redirectTo) {
        final DataManager dm = ScidApp.getInstance().getDataManager();
        com.galvanor.scid.ui.settings.LoginDialog.showForContext(activity, dm.getBaseAuthorizationUrl(provider), provider,
                new com.galvanor.scid.ui.settings.LoginDialog.OnLoginCompleteListener() {
                    @Override
                    public void onLoginComplete(boolean success, String token) {
                        if (success) {
                            dm.userPrefs().setHasAccount(true, provider);
                            com.galvanor.scid.data.loadable.LoadableItemListenerManager.fireUserPrefsChanged(dm.userPrefs());
                        }
                    }
                });
    }

    /** Opens the contacts app's new contact with the caller's name and number filled in. */
    public void addToContacts(Activity activity, com.galvanor.scid.data.ScidEntity entity) {
        Intent i = new Intent(Intent.ACTION_INSERT, android.provider.ContactsContract.Contacts.CONTENT_URI);
        i.putExtra(android.provider.ContactsContract.Intents.Insert.PHONE, entity.getPhoneNumber());
        if (entity.name != null) i.putExtra(android.provider.ContactsContract.Intents.Insert.NAME, entity.name);
        start(activity, i);
    }

    /** Shares the caller's name and number as text. */
    public void shareContact(Activity activity, com.galvanor.scid.data.ScidEntity entity) {
        Intent i = new Intent(Intent.ACTION_SEND).setType("text/plain");
        i.putExtra(Intent.EXTRA_TEXT, entity.getDisplayName() + " " + formatPhone(entity.getPhoneNumber()));
        start(activity, Intent.createChooser(i, null));
    }

    /** Shows the caller's place in a map app. */
    public void showMap(Activity activity, com.galvanor.scid.data.ScidEntity entity) {
        if (entity.getAddress() == null) return;
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(entity.getAddress()))));
    }

    /** The widget's subtitle for a UserPrefs.getWidgetSubtitleOption value; an unknown one gives the first. */
    public String getSubtitleText(int option) {
        String[] texts = app.getResources().getStringArray(com.webascender.callerid.R.array.widget_subtitles);
        return texts[option >= 0 && option < texts.length ? option : 0];
    }

    /** Asks the user to sign in to a network again (its sign-in is no longer valid). */
    public static void showReconnect(Activity activity, DataManager.SocialAccountProvider provider) {
        activity.startActivity(com.galvanor.scid.ui.social.SocialReconnectActivity.createIntent(activity, provider.name()));
    }

    /** A view of the screen by its id's name (e.g. a library's action bar title), or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewByName(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        if (id == 0) id = activity.getResources().getIdentifier(idName, "id", "android");
        return id == 0 ? null : (T) activity.findViewById(id);
    }

    /** Signs in to a network again for what an event needs (e.g. Facebook's permission to publish a like). */
    public void startSocialLogin(Activity activity, DataManager.SocialAccountProvider provider, Object event) {
        showReconnect(activity, provider);
    }
}
