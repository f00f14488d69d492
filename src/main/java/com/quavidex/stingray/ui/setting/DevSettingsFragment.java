/*
 * Shows a developer settings screen that puts a preference list from R.xml.preferences inside a
 * custom layout of buttons and toggles. The buttons open premium, paywall and location screens,
 * send test notification broadcasts, log Firebase tokens, clear and refetch the auth token,
 * restore call logs, remove the caller ID and send a test SMS. PreferenceFragmentCompat calls
 * onCreatePreferences during onCreate, which injects the managers before onCreateView wires the
 * listeners that use them. onCreateView binds the views first, because the preference list is
 * built with innerContainer as its parent.
 */
package com.quavidex.stingray.ui.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.PreferenceFragmentCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.collect.Maps;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.iid.FirebaseInstanceId;
import com.quavidex.stingray.ForceUpdateChecker;
import com.quavidex.stingray.data.pref.AppPreferences2;
import com.quavidex.stingray.data.db.CallerIdRepository;
import com.quavidex.stingray.manager.PremiumManager;
import app.viewmodel.Injector;
import app.di.UiComponentInjector;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.AuthTokenManager;
import com.quavidex.stingray.manager.PrefSettings;
import com.quavidex.stingray.manager.FeedbackManager;
import com.quavidex.stingray.manager.RemoteConfigManager;
import com.quavidex.stingray.manager.SettingsManager;
import com.quavidex.stingray.notification.NotificationReceiver;
import com.quavidex.stingray.notification.NotificationType;
import com.quavidex.stingray.manager.NotificationsManager;
import app.feedback.FeatureHandler;
import app.feedback.SurveyDialog;
import com.quavidex.stingray.ui.local.location.SetLocationActivity;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;
import com.quavidex.stingray.ui.premium.PremiumUpgradeActivity;
import com.quavidex.stingray.ui.premium.SelectExpireActivity;
import com.quavidex.stingray.ui.premium.SoftPaywallActivity;
import com.quavidex.stingray.ui.premium.SubscriptionUpsellActivity;
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellFragmentImpl;
import com.quavidex.stingray.util.Permissions;
import com.quavidex.stingray.util.RxEventBus;
import com.quavidex.stingray.util.SmsUtil;
import com.quavidex.stingray.util.rxevents.RefreshCallLogEvent;
import com.webascender.callerid.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collections;
import java.util.Map;

public class DevSettingsFragment extends PreferenceFragmentCompat {
    /**
     * These managers are injected in onCreatePreferences, which runs before onCreateView installs
     * any listener that reads them.
     */
    AnalyticsTracker userManager;
    PremiumManager subscriptionManager;
    ForceUpdateChecker clientChecker;
    AppPreferences2 sessionCache;
    PrefSettings callLogRestorer;
    RxEventBus eventBus;
    CallerIdRepository callerIdRemover;
    PermissionHelper permissionChecker;
    PremiumManager premiumStore;
    AuthTokenManager authenticator;
    SettingsManager settings;
    NotificationsManager notificationHelper;
    FeedbackManager featureFlags;
    RemoteConfigManager remoteConfig;
    AppPreferences2 selectModeStore;
    private UiComponentInjector component;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The views below are bound by ButterKnife.bind in onCreateView and are null before it runs.
     */
    @BindView(R.id.instanceId)
    TextView instanceIdText;
    @BindView(R.id.call_screener_display_first_time_hint)
    Button callScreenerHintBtn;
    @BindView(R.id.dev_setting_sms_btn)
    Button sendSMSBtn;
    @BindView(R.id.dev_setting_sms_edit)
    EditText smsEdit;
    @BindView(R.id.dev_setting_sms_phone)
    EditText smsPhone;
    @BindView(R.id.remove_caller_id)
    Button removeCallerIdBtn;
    @BindView(R.id.restore_call_log)
    Button restoreCallLogBtn;
    @BindView(R.id.list_container)
    ViewGroup innerContainer;
    @BindView(R.id.premiumOverride)
    Switch premiumOverride;
    @BindView(R.id.selectModeCheckBox)
    CheckBox selectCheckBox;
    @BindView(R.id.printFirebaseTokenButton)
    Button printTokenButton;
    @BindView(R.id.premiumUpgrade)
    Button premiumUpgrade;
    @BindView(R.id.clearAuthTokenButton)
    Button clearAuthButton;
    @BindView(R.id.showRateThisAppButton)
    Button showRateThisApp;
    @BindView(R.id.showSurveyFeedbackButton)
    Button showSurveyFeedbackButton;
    @BindView(R.id.show_paywall)
    Button showPaywall;
    @BindView(R.id.subscriptionExpireButton)
    Button subAboutToExpireButton;
    @BindView(R.id.showSoftPaywall)
    Button showSoftPaywall;
    @BindView(R.id.mockSelectInfoChange)
    Button selectInfoChangeButton;
    @BindView(R.id.local_set_location)
    Button localSetLocation;

    public static DevSettingsFragment newInstance() {
        return new DevSettingsFragment();
    }

    /**
     * Clears the stored token and then fetches a new one on the IO scheduler, with the result
     * delivered on the main thread; success and failure are only logged.
     */
    private void authenticate() {
        authenticator.clearToken();
        authenticator.refetchToken(false, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> {
                            timber.log.Timber.d("Finished authenticating");
                        },
                        throwable -> {
                            timber.log.Timber.e(throwable);
                        });
    }

    /**
     * Needs the fragment to be attached, since the component comes from the host activity;
     * onCreatePreferences calls it before injecting.
     */
    public void initComponent() {
        if (component == null) {
            component = Injector.from(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment's host attaches the returned view.
        View container_ = inflater.inflate(R.layout.settings_fragment, container, false);
        // Binding must precede super.onCreateView, which needs innerContainer as the parent for
        // the preference list.
        ButterKnife.bind(this, container_);
        // The preference list is created against innerContainer and only added to it further down.
        View rView = super.onCreateView(inflater, innerContainer, savedInstanceState);

        // The instance ID arrives asynchronously, and the label is updated only when the task
        // succeeds with a result.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(
                new com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.iid.InstanceIdResult>() {
                    @Override
                    public void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.iid.InstanceIdResult> task) {
                        if (task.isSuccessful() && task.getResult() != null) {
                            instanceIdText.setText(String.format("Firebase token (click to copy): %s", task.getResult().getToken()));
                            timber.log.Timber.d("Firebase token: %s", task.getResult().getToken());
                        }
                    }
                }
        );

        // Copies the whole label, so the clipboard holds the "Firebase token (click to copy): "
        // prefix followed by the token.
        instanceIdText.setOnClickListener((view) -> {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("token", instanceIdText.getText());
            clipboard.setPrimaryClip(clip);
        });


        // The preference list view is added only if super.onCreateView produced one.
        if (rView != null) {
            innerContainer.addView(rView);
        }

        localSetLocation.setOnClickListener((view)->{
            // Call local set location

            Intent intent = new Intent(this.getContext(), com.quavidex.stingray.ui.local.location.SetLocationActivity.class);
            startActivity(intent);
        });

        // Sends a SELECT_EXPIRE notification broadcast with an empty payload and also opens
        // SelectExpireActivity directly.
        selectInfoChangeButton.setOnClickListener((view) -> {
            Intent intent = NotificationReceiver.Companion.createTypedIntent(
                    view.getContext(),
                    NotificationType.SELECT_EXPIRE,
                    Collections.emptyMap()
            );
            view.getContext().sendBroadcast(intent);

            Intent selectExpireIntent = SelectExpireActivity.createIntent(this.getContext());
            startActivity(selectExpireIntent);
        });

        showSoftPaywall.setOnClickListener((view) -> {
            Intent intent = new Intent(view.getContext(), SoftPaywallActivity.class);
            this.getContext().startActivity(intent);
        });

        // Sends a SUBSCRIPTION_EXPIRE notification broadcast with a fixed grace-period payload and
        // a fixed subscription id.
        subAboutToExpireButton.setOnClickListener((view) -> {
            Map<String, String> payload = Maps.newHashMap();
            payload.put("subscriptionEventType", "SubscriptionInGracePeriod");
            payload.put("subscriptionId", "1234");
            Intent intent = NotificationReceiver.Companion.createTypedIntent(
                    view.getContext(),
                    NotificationType.SUBSCRIPTION_EXPIRE,
                    payload
            );
            view.getContext().sendBroadcast(intent);
        });

        // getIdToken(true) forces a token refresh and logs the token later, only for a signed-in
        // user; the instance ID is logged right away.
        printTokenButton.setOnClickListener((view -> {
            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                FirebaseAuth.getInstance().getCurrentUser().getIdToken(true).addOnSuccessListener((com.google.android.gms.tasks.OnSuccessListener<GetTokenResult>) (result) -> {
                    timber.log.Timber.tag("DevSettingsLog").d("Firebase token: %s", result.getToken());
                });
            }
            timber.log.Timber.tag("DevSettingsLog").d("Firebase instance ID: %s", FirebaseInstanceId.getInstance().getId());
        }));
        clearAuthButton.setOnClickListener((view) -> authenticate());
        // Restores the call logs and then posts a full refresh on the event bus so screens
        // listening for it reload the list.
        restoreCallLogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callLogRestorer.restoreCallLogs();
                eventBus.post(
                        new RefreshCallLogEvent(RefreshCallLogEvent.RefreshType.FULL_REFRESH)
                );
                Toast.makeText(getContext(), "Call logs restored!", Toast.LENGTH_SHORT).show();
            }
        });

        removeCallerIdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callerIdRemover.removeCallerId();
            }
        });

        showPaywall.setOnClickListener((view -> {
            // Opens the upsell screen with the PAYWALL source.
            Intent intent = SubscriptionUpsellActivity.getIntentFactory(this.getContext(), SubscriptionUpsellFragmentImpl.Source.PAYWALL);
            this.startActivity(intent);
        }));

        sendSMSBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the SMS only with the SMS permission; otherwise this tap only requests the
                // permission and sends nothing.
                if (permissionChecker.hasPermissions(view.getContext(), Permissions.SMS)) {
                    SmsUtil.sendSms(smsPhone.getText().toString(), smsEdit.getText().toString());
                    Toast.makeText(getActivity(), "Ok", Toast.LENGTH_SHORT).show();
                } else {
                    permissionChecker.requestPermissions(
                            getActivity(),
                            null,
                            Permissions.SMS,
                            6002);
                }
            }
        });
        callScreenerHintBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the call screener hint flag to true so the first-time hint is shown again.
                settings.setShowCallScreenerHint(true);
                Toast.makeText(getActivity(), "Ok", Toast.LENGTH_SHORT).show();
            }
        });

        showSurveyFeedbackButton.setOnClickListener(view -> {
            SurveyDialog alertDialog = new SurveyDialog(getActivity(),
                    remoteConfig.getString("feedback_survey_link"));
            alertDialog.show();
        });

        showRateThisApp.setOnClickListener(view -> {
            // Opens the rate dialog with the DEBUG feedback source.
            FeatureHandler alertDialog = new FeatureHandler(FeedbackManager.Source.DEBUG, getActivity());
            alertDialog.show();
        });


        // The stored value is applied before the listener is set, so restoring it does not call
        // setPremiumActive.
        premiumOverride.setChecked(sessionCache.isDebugPremiumOverride());
        selectCheckBox.setEnabled(sessionCache.isDebugPremiumOverride());
        premiumOverride.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton,
                                         boolean newValue) {
                // The select checkbox is usable only while the premium override is on; turning it
                // off also unchecks the select checkbox, which runs that checkbox's listener and
                // re-authenticates.
                premiumStore.setPremiumActive(newValue);
                selectCheckBox.setEnabled(newValue);

                if (!newValue) {
                    selectCheckBox.setChecked(false);
                }
            }
        });

        PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Restored before its listener is set, so showing the stored value does not trigger
        // authenticate.
        selectCheckBox.setChecked(
                selectModeStore.isDebugSelectOverride()
        );
        selectCheckBox.setOnCheckedChangeListener((compoundButton, newValue) -> {
            // Example: unchecking stores false and then clears and refetches the auth token;
            // checking only stores true.
            selectModeStore.setDebugSelectOverride(newValue);
            if (!newValue) {
                //Authenticate again as we have switched back to caller
                authenticate();
            }
        });

        premiumUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), PremiumUpgradeActivity.class));
            }
        });


        return container_;
    }

    @Override
    public void onDestroy() {
        // Disposed before super.onDestroy so nothing held here outlives the fragment.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The component must exist before inject is called; the preferences are loaded from
        // R.xml.preferences between the two steps.
        initComponent();
        setPreferencesFromResource(R.xml.preferences, rootKey);
        component.inject(this);
    }

}
