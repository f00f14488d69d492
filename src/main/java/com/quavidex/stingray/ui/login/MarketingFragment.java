/*
 * Runs the onboarding marketing screen. It shows remote-configured texts, a terms line whose links
 * open in a browser, and a checkbox that gates the Get Started button with a circular reveal.
 * onAttach stores the context, onCreate injects and attaches the presenter, onCreateView binds
 * views, and onViewCreated wires listeners and texts. The presenter drives the rest: it calls back
 * into requestPermission, checkPermission, showPermissionScreen, setLoading and done. Runtime
 * permission results go back to it, and so do results for request codes 8005, 8007 and 8008.
 */
package com.quavidex.stingray.ui.login;

import android.animation.Animator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.a;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.OnboardingPrefs;
import com.quavidex.stingray.manager.PermissionChecker;
import com.quavidex.stingray.manager.RemoteStringProvider;
import com.quavidex.stingray.manager.SessionManager;
import com.quavidex.stingray.manager.AppNavigator;
import com.quavidex.stingray.ui.common.BaseFragment;
import com.quavidex.stingray.ui.common.SinglePanelFragmentActivity;
import com.quavidex.stingray.ui.setting.DebugActivity;
import com.quavidex.stingray.util.AppConfig;
import com.quavidex.stingray.util.HtmlParser;
import com.quavidex.stingray.util.ToolbarUtils;
import com.quavidex.stingray.util.analytics.EventBuilder;
import com.quavidex.stingray.util.DebugFlags;
import com.quavidex.stingray.util.BrowserLauncher;
import com.webascender.callerid.R;

public class MarketingFragment extends BaseFragment implements MarketingView {
    @BindView(R.id.btn_get_started)
    Button getStartedButton;

    @BindView(R.id.btn_get_started_disabled)
    View disabledButton;

    @BindView(R.id.marketing_text_view)
    TextView marketingTextView;

    @BindView(R.id.terms_and_conditions_agreement_tv)
    TextView tAndCAgreementTextView;

    @BindView(R.id.tc_checkbox)
    CheckBox tcCheckbox;

    @BindView(R.id.loadingView)
    View loadingView;

    @BindView(R.id.marketing_imageView)
    ImageView marketingImage;

    @BindView(R.id.marketing_imageViewNew)
    ImageView marketingImageNew;

    @BindView(R.id.originalHeader)
    View originalHeader;

    @BindView(R.id.newHeader)
    View newHeader;

    /**
     * Set through the inject call in onCreate and attached to this view there, so it is in place
     * before onResume and any click forwards to it.
     */
    MarketingPresenter presenter;

    OnboardingPrefs onboardingPrefs;

    RemoteStringProvider remoteStrings;

    AnalyticsTracker analytics;

    AppConfig appConfig;

    SessionManager sessionManager;

    PermissionChecker permissionChecker;

    AppNavigator appNavigator;

    PermissionHandler permissionHelper;
    /**
     * Stored in onAttach and returned by the overridden getContext. Code that runs before attach,
     * such as getString, sees null.
     */
    private Context context;
    /**
     * Starts true and follows the checkbox after that. The click handler ignores taps while it is
     * false, even if the button is still visible during an animation.
     */
    private boolean getStartedEnabled = true;

    /**
     * The reveal is centred on the button's top-left corner. When enabling, the radius grows from
     * 0 to the button width; when disabling, it shrinks from that width to 0.
     */
    private void animateGetStartedButton(boolean isEnabled) {
        // Circular reveal from the button's corner; the final visibility is applied when the animation stops
        Animator.AnimatorListener animationListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // End and cancel both apply the final visibility, so an interrupted animation
                // still leaves the button shown or hidden as requested.
                MarketingFragment.this.setGetStartedVisibility(isEnabled);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                MarketingFragment.this.setGetStartedVisibility(isEnabled);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        };

        // For example, a 300 px wide button animates its radius from 0 to 300 when enabling and
        // from 300 to 0 when disabling.
        float startRadius = isEnabled ? 0 : getStartedButton.getWidth();
        float endRadius = isEnabled ? getStartedButton.getWidth() : 0;
        Animator anim = ViewAnimationUtils.createCircularReveal(getStartedButton, 0, 0, startRadius, endRadius);
        anim.addListener(animationListener);
        anim.start();
    }

    public static Intent newIntent(Context context) {
        return SinglePanelFragmentActivity.newIntent(context, null, MarketingFragment.class);
    }

    /**
     * When ensurePermission returns false, denial is reported at once. A result that comes back
     * later under 8007 is also treated as a denial in onActivityResult.
     */
    @Override
    public void checkPermission() {
        if (!permissionChecker.ensurePermission(this, 8007)) {
            presenter.onPermissionDenied();
        }
    }

    @Override
    public Application getApplication2() {
        return getActivity().getApplication();
    }

    /**
     * Request code 6003 is not handled in onActivityResult. Its answer comes through
     * onRequestPermissionsResult, which forwards it to the presenter.
     */
    @Override
    public void requestPermission() {

        if (!permissionHelper.hasPermission(context)) {
            permissionHelper.requestPermissions(getActivity(), this, permissionHelper.getPermissions(), 6003);
            EventBuilder.EventPayload payload = new EventBuilder.EventPayload();
            payload.setScreen("permission_prompt");
            payload.setLabel("required_permission");
            analytics.track("user_prompt_view", payload.build());
        } else {
            presenter.onPermissionGranted();
        }

    }

    /**
     * OnBoardingActivity opens this screen with request code 101 and treats RESULT_OK as a signal
     * to continue its flow.
     */
    @Override
    public void done() {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * PermissionFragment finishes its activity with RESULT_OK only once permission is accepted.
     * Any other result under 8005 is ignored below.
     */
    @Override
    public void showPermissionScreen() {
        startActivityForResult(PermissionFragment.newIntent(context), 8005);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8007 reports a denial whatever the result code. 8008 reports a return from settings.
        // Both then refresh the session. Any other code does nothing here.
        switch (requestCode) {
            case 8005:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onPermissionGranted();
                }
                break;
            case 8007:
                presenter.onPermissionDenied();
                sessionManager.refresh();
                break;
            case 8008:
                presenter.onSettingsReturned();
                sessionManager.refresh();
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView and tracking, since both use fields the injection
        // sets.
        getComponent().inject(this);
        presenter.attachView(this);
        analytics.track("tutorial_begin", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_marketing, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        presenter.onPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The original header is always the one shown; the new header starts hidden.
        originalHeader.setVisibility(View.VISIBLE);
        newHeader.setVisibility(View.GONE);

        getStartedButton.setOnClickListener(this::onGetStartedClick);
        tcCheckbox.setOnCheckedChangeListener(this::onTermsCheckedChange);

        // The agreement string takes the remote terms URL and the privacy URL resource as
        // arguments, and its HTML links are replaced with tracked, coloured links.
        setTermsText(tAndCAgreementTextView, getString(R.string.agree_terms_and_data,
                remoteStrings.getRemoteString("settings_terms_of_use_url"),
                getString(R.string.settings_privacy_url)), R.color.marketing_tnc_accept_text);

        getStartedButton.setText(remoteStrings.getRemoteString("marketing_button_text"));
        marketingTextView.setText(remoteStrings.getRemoteString("marketing_text"));

        // The debug screen can be reached by long-pressing either image, but only when debug flags
        // are enabled.
        if (DebugFlags.isEnabled(context)) {
            marketingImage.setOnLongClickListener(this::onMarketingImageLongClick);
            marketingImageNew.setOnLongClickListener(this::onMarketingImageNewLongClick);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        ToolbarUtils.setVisible(loadingView, isLoading);
    }

    private void onGetStartedClick(View v) {
        // Onboarding is marked complete before the presenter is told, and the flag is written only
        // if it is not already set.
        if (getStartedEnabled) {

            if (!onboardingPrefs.isOnboardingComplete()) {
                onboardingPrefs.setOnboardingComplete(true);
            }
            presenter.onGetStartedClicked();

        }
    }

    private void onTermsCheckedChange(CompoundButton compoundButton, boolean isChecked) {
        setGetStartedEnabled(isChecked);
    }

    private boolean onMarketingImageLongClick(View view) {
        startActivity(new Intent(getActivity(), DebugActivity.class));
        return true;
    }

    private boolean onMarketingImageNewLongClick(View view) {
        startActivity(new Intent(getActivity(), DebugActivity.class));
        return true;
    }

    /**
     * The new click and colour spans copy the start, end and flags of the URL span. This must
     * happen before that span is removed, because a removed span no longer reports its range.
     * Removing it stops the movement method from also running the URL span's own click.
     */
    private void linkifySpan(SpannableStringBuilder builder, final URLSpan span, int colorResourceId) {
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                trackLinkClick(span.getURL());
                BrowserLauncher.open(getActivity(), span.getURL());
            }
        }, builder.getSpanStart(span),
                builder.getSpanEnd(span), builder.getSpanFlags(span));

        builder.setSpan(new ForegroundColorSpan(a.d(getContext(), colorResourceId)), builder.getSpanStart(span),
                builder.getSpanEnd(span), builder.getSpanFlags(span));
        builder.removeSpan(span);
    }

    /**
     * The label depends only on whether the clicked URL equals the remote terms URL at click time.
     * Action and event name are the same for both links.
     */
    private void trackLinkClick(String url) {
        final EventBuilder.EventPayload payload = new EventBuilder.EventPayload();

        // Any URL other than the remote terms URL is labelled data_policy_link.
        if (remoteStrings.getRemoteString("settings_terms_of_use_url").equals(url)) {
            payload.setLabel("terms_of_service_link");
        } else {
            payload.setLabel("data_policy_link");
        }

        payload.setAction("onboard_get_started");
        analytics.track("onboard_action", payload.build());
    }

    private void setTermsText(TextView textView, String text, int colorResourceId) {
        CharSequence spanned = HtmlParser.parse(text);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        // Every URL span across the whole parsed text is collected before any is replaced, so
        // removing spans in the loop does not disturb the iteration.
        URLSpan[] urls = builder.getSpans(0, spanned.length(), URLSpan.class);

        for (URLSpan span : urls) {
            linkifySpan(builder, span, colorResourceId);
        }

        textView.setText(builder);
        // Without a link movement method, taps on the clickable spans would not reach their
        // onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setGetStartedVisibility(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the button's layout space, so the screen does not shift
        // when the checkbox toggles.
        getStartedButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The flag is updated first, so clicks are blocked at once even while the hide animation still
     * shows the button.
     */
    private void setGetStartedEnabled(boolean isEnabled) {
        getStartedEnabled = isEnabled;
        // A circular reveal cannot run on a detached view, so a detached button just has its
        // visibility set directly.
        if (getStartedButton.isAttachedToWindow()) {
            animateGetStartedButton(isEnabled);
            // When enabling, the button is made visible right away so the growing reveal can be
            // seen. When disabling, it stays visible until the animation ends or is cancelled.
            if (isEnabled) {
                getStartedButton.setVisibility(View.VISIBLE);
            }
        } else {
            setGetStartedVisibility(isEnabled);
            r.a.a.e(new IllegalStateException("getStartedButton is not correctly attached to window"));
        }
    }
}
