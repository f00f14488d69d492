/*
 * Builds the objects used across the application from the one Application given to the
 * constructor. Most methods construct a new instance on each call, while provideApplication and
 * provideContext both return that same Application. Several methods take other provided objects as
 * parameters, so results chain: a RemoteConfigManager feeds ForceUpdateChecker and
 * PostCallSurveyManager, ClientPreferences feeds UserSettingsManager, and a CallerIdSpec is
 * applied to the caller-ID client. The module keeps no other state, so whether an object is shared
 * depends on how callers hold the results.
 */
package app.di.factory;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Geocoder;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import analytics.Analytics;
import analytics.AnalyticsHelper;
import app.account.data.AuthSession;
import app.account.data.FirebaseAuthSession;

import com.google.common.base.Strings;
import com.google.firebase.auth.FirebaseAuth;
import com.quavidex.client.callerid.CallerIdSpec;
import com.quavidex.client.callerid.HiyaCallerId;
import com.quavidex.client.callerid.data.model.CacheDownloadSetting;
import com.quavidex.stingray.ForceUpdateChecker;
import com.quavidex.stingray.HiyaApplication;
import com.quavidex.stingray.HiyaInfoProvider;
import com.quavidex.stingray.data.db.RealmProvider;
import com.quavidex.stingray.data.pref.AppPreferences;
import com.quavidex.stingray.data.pref.AppPreferences2;
import com.quavidex.stingray.data.pref.ClientPreferences;
import com.quavidex.stingray.data.pref.EncryptedPreferenceStore;
import com.quavidex.stingray.data.pref.LegacyPreferenceStore;
import com.quavidex.stingray.features.utils.FlagState;
import com.quavidex.stingray.manager.CallerIdCache;
import com.quavidex.stingray.manager.CrashlyticsTree;
import com.quavidex.stingray.manager.InstanceIdStore;
import com.quavidex.stingray.manager.PerformanceAnalyticsManager;
import com.quavidex.stingray.manager.PostCallSurveyManager;
import com.quavidex.stingray.manager.RemoteConfigManager;
import com.quavidex.stingray.manager.UserSettingsManager;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;
import com.quavidex.stingray.util.JsonUtils;
import com.quavidex.stingray.util.RxEventBus;
import com.quavidex.stingray.util.StickyEventBus;
import com.squareup.picasso.Picasso;

public class AppModule {
    /**
     * Both provideApplication and provideContext return this object, so any Context from this
     * module is application-scoped rather than tied to an Activity.
     */
    protected final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    FlagState provideFeaturesUtils() {
        return new FlagState();
    }

    io.reactivex.rxjava3.disposables.CompositeDisposable provideCompositeDisposable() {
        return new io.reactivex.rxjava3.disposables.CompositeDisposable();
    }

    Application provideApplication() {
        return this.application;
    }

    CallerIdCache provideCacheManager() {
        return new CallerIdCache();
    }

    CallerIdSpec provideCallerIdSettings() {
        // The language tag comes from JsonUtils.getDefaultLocale(); for example a Locale.US result
        // gives "en-US". The cache download setting is switched on and limited to Wi-Fi.
        return new CallerIdSpec(JsonUtils.getDefaultLocale().toLanguageTag(), true, true, true, Boolean.TRUE, new CacheDownloadSetting(true, CacheDownloadSetting.CacheDownloadPref.WIFI_ONLY));
    }

    Context provideContext() {
        return this.application;
    }

    CrashlyticsTree provideSelectManager(Context context, InstanceIdStore instanceIdStore) {
        return new CrashlyticsTree(context, instanceIdStore);
    }

    RealmProvider provideDatabase() {
        return new RealmProvider(this.application);
    }

    UserSettingsManager provideSettingsStore(ClientPreferences localSettingsStore) {
        return new UserSettingsManager(localSettingsStore);
    }

    InstanceIdStore provideStartupManager(Application application) {
        return new InstanceIdStore(application);
    }

    String provideCountryCode(Context context) {
        String countryCode = "";
        // "phone" is the string value of Context.TELEPHONY_SERVICE; getSystemService may return
        // null where the service is absent, which the check below handles.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        if (telephonyManager != null) {
            // The SIM country ISO code is lowercase, so "us" becomes "US".
            countryCode = telephonyManager.getSimCountryIso().toUpperCase();
        }
        // An empty code, from a missing service or no SIM country, falls back to
        // JsonUtils.getDefaultCountryCode().
        return Strings.isNullOrEmpty(countryCode) ? com.quavidex.stingray.util.JsonUtils.getDefaultCountryCode() : countryCode;
    }

    AppPreferences2 provideUserPreferences(Context context) {
        // API 23 and above get EncryptedPreferenceStore; older devices, and devices whose
        // AndroidKeyStore cannot be opened, get LegacyPreferenceStore.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                return new AppPreferences2(new EncryptedPreferenceStore(context));
            } catch (Exception e) {
                // No usable AndroidKeyStore: the plain store below keeps the values instead.
            }
        }
        return new AppPreferences2(new LegacyPreferenceStore(context));
    }

    AuthSession provideAuthService() {
        // FirebaseAuth.getInstance() returns the default app's single auth object, so each call
        // wraps the same FirebaseAuth in a new FirebaseAuthSession.
        return new FirebaseAuthSession(FirebaseAuth.getInstance());
    }

    ForceUpdateChecker provideFeatureToggles(RemoteConfigManager remoteConfigManager) {
        return new ForceUpdateChecker(remoteConfigManager);
    }

    Analytics provideAnalytics() {
        return AnalyticsHelper.getInstance(this.application);
    }

    Geocoder provideGeocoder() {
        return new Geocoder(this.application);
    }

    HiyaCallerId provideHiyaCallerId(Context context, HiyaInfoProvider hiyaInfoProvider, CallerIdSpec callerIdSettings) {
        HiyaCallerId hiyaCallerId = HiyaCallerId.HiyaCallerIdFactory.create(context, hiyaInfoProvider);
        // The spec is set before the client is returned, so callers receive it already configured
        // with the given locale and cache settings.
        hiyaCallerId.setSpec(callerIdSettings);
        return hiyaCallerId;
    }

    HiyaInfoProvider provideHiyaInfoProvider() {
        HiyaInfoProvider hiyaInfoProvider = new HiyaInfoProvider(this.application);
        ((HiyaApplication) this.application.getApplicationContext()).getManagerComponent().injectInfoProvider(hiyaInfoProvider);
        return hiyaInfoProvider;
    }

    String provideAppVersionName() {
        return com.quavidex.stingray.util.CallerIdUtils.getAppVersion();
    }

    PerformanceAnalyticsManager providePerformanceAnalytics() {
        return new PerformanceAnalyticsManager();
    }

    Picasso providePicasso(Context context) {
        // Each call builds a separate Picasso with its own OkHttp3Downloader, so image caches are
        // shared only if callers keep one instance.
        return new Picasso.Builder(context).downloader(new com.squareup.picasso.OkHttp3Downloader(context)).build();
    }

    PostCallSurveyManager provideSubscriptionManager(Context context, RemoteConfigManager remoteConfigManager, AppPreferences preferences) {
        return new PostCallSurveyManager(context, remoteConfigManager, preferences);
    }

    RemoteConfigManager provideRemoteConfigManager(Context context, AppPreferences userPreferences, RxEventBus utils) {
        return new RemoteConfigManager(context, userPreferences, utils);
    }

    RxEventBus provideStingrayUtil() {
        return new RxEventBus();
    }

    SharedPreferences provideSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this.application);
    }

    StickyEventBus provideStingrayUtilV2() {
        return new StickyEventBus();
    }

    String provideVoicemailNumber(Context context) {
        String voicemailNumber = "";
        // Without the permissions PermissionHelper checks, the telephony service is not queried
        // and an empty string is returned.
        if (!PermissionHelper.hasRequiredPermissionsFor(context)) {
            return voicemailNumber;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        if (telephonyManager != null) {
            voicemailNumber = telephonyManager.getVoiceMailNumber();
        }
        // A null or empty voicemail number becomes "", so the result is never null;
        // VoicemailNumberFactory depends on this because its null check would otherwise throw.
        return !Strings.isNullOrEmpty(voicemailNumber) ? voicemailNumber : "";
    }
}
