/*
 * Builds and refreshes the social page of a calling card: a list of social updates whose header
 * holds per-provider "no updates" panels, a local news and weather panel, and a button that either
 * starts account connection or opens the matched profiles. setupViews creates the socialUpdates
 * list that SocialUpdatesLogAdapter reads, and setCallingCard relies on those views and that list
 * existing. setCallingCard stores the card, fetches news and weather for the entity's location key
 * and calls updateLocalPanel. updateLocalPanel rereads the entity each time, and
 * onLoadableItemEvent reruns it when matching news and weather or user preferences change.
 * onSocialUpdateChange edits the matching entry of socialUpdates in place and redraws only its row
 * if that row is on screen.
 */
package com.galvanor.scid.ui.callingcard2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.webascender.callerid.R;
import com.galvanor.data.LocationKey;
import com.galvanor.scid.data.CallingCard;
import com.galvanor.scid.data.ContactHelper;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.ScidEntity;
import com.galvanor.scid.data.WeatherInfo;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.loadable.LoadableItemListenerManager;
import com.galvanor.scid.data.loadable.NewsWeather;
import com.galvanor.scid.data.settings.UserPrefs;
import com.galvanor.scid.data.social.SocialStatusInfo;
import com.galvanor.scid.data.social.SocialUpdate;
import com.galvanor.scid.data.social.SocialUpdateListener;
import com.galvanor.scid.data.social.SocialUpdates;
import com.galvanor.scid.ui.ScidLinearLayout;
import com.galvanor.scid.ui.UiManager;
import com.galvanor.scid.ui.common.NewsInfoView;
import com.galvanor.scid.ui.common.WeatherInfoView;
import com.galvanor.scid.ui.social.SocialInfoView;
import com.galvanor.scid.ui.social.SocialLinkInfoView;
import com.galvanor.util.WPLog;

/**
 * Listens for loadable items (news and weather, user preferences) and for social update results;
 * the registrations are made in addListeners and undone in removeListeners.
 */
public class Social2Page extends ScidLinearLayout implements LoadableItemListener, SocialUpdateListener {

    /**
     * Set by setCallingCard; the profile and matched-profiles click handlers dereference it, so
     * they assume a card was set before the user taps.
     */
    CallingCard callingCard;
    private ListView socialUpdatesList;
    /**
     * Backing list of SocialUpdatesLogAdapter; updateLocalPanel clears and refills it in place so
     * the adapter keeps reading the same object.
     */
    SocialUpdates socialUpdates;
    private LinearLayout localPanel;
    private TextView localTimeText;
    WeatherInfoView weatherInfoView;
    private View weatherSeparator;
    NewsInfoView newsInfoView;
    private TextView localNewsWeatherText;
    private ViewGroup facebookProfileLayout;
    private ViewGroup noFacebookPanel;
    private TextView noFacebookText;
    private ViewGroup twitterProfileLayout;
    private ViewGroup noTwitterPanel;
    private TextView noTwitterText;
    private ViewGroup linkedinProfileLayout;
    private ViewGroup noLinkedinPanel;
    private TextView noLinkedinText;
    /**
     * Its text is also the state its own click handler reads to choose between connecting accounts
     * and showing profiles.
     */
    TextView matchedProfilesButton;
    private View matchedProfilesSeparator;
    /**
     * Both are set in setCallingCard only when news or weather is enabled; locationKey also
     * decides which NewsWeather events trigger a refresh.
     */
    private NewsWeather newsWeather;
    private LocationKey locationKey;

    public Social2Page(Context context) {
        super(context);
    }

    public Social2Page(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void setupViews() {
        // Created before the adapter below, because the adapter hands this list to ArrayAdapter as
        // its storage.
        socialUpdates = new SocialUpdates();

        socialUpdatesList = (ListView) this.findViewById(R.id.socialUpdatesList);
        // List positions include the header and footer, so rows are told apart by view class
        // rather than by index; an update row passes its post URL and a link row its link URL to
        // openUrl, and empty URLs are ignored.
        socialUpdatesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView adapterView, View view, int i, long l) {
                app().tracker.trackEvent("ui_contact_card.current", "view.social_status", "tap");
                if (view instanceof SocialInfoView) {
                    String socialUrl = ((SocialInfoView) view).getUpdate().mStatusInfo.getPostUrl();
                    if (!TextUtils.isEmpty(socialUrl)) {
                        WPLog.log("Social2Page", "Going to social url " + socialUrl);
                        ui().openUrl(socialUrl);
                    }
                } else if (view instanceof SocialLinkInfoView) {
                    String socialUrl = ((SocialLinkInfoView) view).mLinkUrl;
                    if (!TextUtils.isEmpty(socialUrl)) {
                        WPLog.log("Social2Page", "Going to social url " + socialUrl);
                        ui().openUrl(socialUrl);
                    }
                }
            }
        });
        // Header and footer are added before setAdapter, which older ListView versions require;
        // afterwards getAdapter returns a HeaderViewListAdapter wrapping the real adapter.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.social_page_list_header, null);
        socialUpdatesList.addHeaderView(headerView);
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.social_page_list_footer, null);
        socialUpdatesList.addFooterView(footerView);
        SocialUpdatesLogAdapter adapter = new SocialUpdatesLogAdapter(this, getContext());
        socialUpdatesList.setAdapter(adapter);

        localPanel = (LinearLayout) findViewById(R.id.panelLocal);
        localTimeText = (TextView) findViewById(R.id.txtLocalTime);
        weatherInfoView = (WeatherInfoView) findViewById(R.id.itemWeather);
        weatherSeparator = findViewById(R.id.itemWeatherSeparator);
        newsInfoView = (NewsInfoView) findViewById(R.id.itemNews);
        localNewsWeatherText = (TextView) findViewById(R.id.txtLocalNewsWeather);

        // The per-provider panels live in the inflated header rather than in this layout, so they
        // are looked up through headerView.
        noFacebookPanel = (ViewGroup) headerView.findViewById(R.id.panelNoFacebookUpdates);
        noFacebookText = (TextView) headerView.findViewById(R.id.txtNoFacebookUpdates);
        facebookProfileLayout = (ViewGroup) headerView.findViewById(R.id.layoutShowFacebookProfile);
        // Each profile link reads the URL from the entity at tap time, so it always follows the
        // card set last.
        facebookProfileLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String socialUrl = callingCard.getEntity().getSocialProfileUrl(DataManager.SocialAccountProvider.Facebook);
                if (!TextUtils.isEmpty(socialUrl)) {
                    WPLog.log("Social2Page", "Going to social url " + socialUrl);
                    ui().openUrl(socialUrl);
                }
            }
        });

        noTwitterPanel = (ViewGroup) headerView.findViewById(R.id.panelNoTwitterUpdates);
        noTwitterText = (TextView) headerView.findViewById(R.id.txtNoTwitterUpdates);
        twitterProfileLayout = (ViewGroup) headerView.findViewById(R.id.layoutShowTwitterProfile);
        twitterProfileLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String socialUrl = callingCard.getEntity().getSocialProfileUrl(DataManager.SocialAccountProvider.Twitter);
                if (!TextUtils.isEmpty(socialUrl)) {
                    WPLog.log("Social2Page", "Going to social url " + socialUrl);
                    ui().openUrl(socialUrl);
                }
            }
        });

        noLinkedinPanel = (ViewGroup) headerView.findViewById(R.id.panelNoLinkedinUpdates);
        noLinkedinText = (TextView) headerView.findViewById(R.id.txtNoLinkedinUpdates);
        linkedinProfileLayout = (ViewGroup) headerView.findViewById(R.id.layoutShowLinkedinProfile);
        linkedinProfileLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String socialUrl = callingCard.getEntity().getSocialProfileUrl(DataManager.SocialAccountProvider.LinkedIn);
                if (!TextUtils.isEmpty(socialUrl)) {
                    WPLog.log("Social2Page", "Going to social url " + socialUrl);
                    ui().openUrl(socialUrl);
                }
            }
        });

        matchedProfilesButton = (TextView) findViewById(R.id.btnMatchedProfiles);
        Typeface tf = ui().typeface(getContext());
        matchedProfilesButton.setTypeface(tf);

        View mainSection = findViewById(R.id.social_updates_section_header);
        TextView textView = (TextView) mainSection.findViewById(R.id.scid_section_header_text);
        textView.setText(R.string.social);
        matchedProfilesSeparator = findViewById(R.id.matchedProfilesSeparator);

        // The action is picked by comparing the button text with the connect_social_accounts
        // string, so it depends on updateLocalPanel setting exactly that text when connection is
        // needed; any other text opens the profiles activity for this card's scidId.
        matchedProfilesButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean connectAccounts = matchedProfilesButton.getText().equals(
                        getResources().getString(R.string.connect_social_accounts));
                if (connectAccounts) {
                    app().tracker.trackEvent("ui_contact_card.current", "connect_social_networks", "tap");
                    ui().showConnectSocialAccounts((Activity) getContext());
                } else {
                    app().tracker.trackEvent("ui_contact_card.current", "view.social_links", "tap");
                    Intent intent = SocialProfilesActivity.createIntent(getContext(), String.valueOf(callingCard.scidId));
                    getContext().startActivity(intent);
                }

            }
        });

        // Uses whatever WeatherInfo updateLocalPanel last bound to the view.
        weatherInfoView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                app().tracker.trackEvent("ui_contact_card.current", "weather", "tap");
                String url = weatherInfoView.getWeatherInfo().getForecastUrl();
                ui().openUrl(url);
            }
        });

        newsInfoView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                app().tracker.trackEvent("ui_contact_card.current", "news", "tap");
                String url = newsInfoView.getHeadline().url;
                ui().openUrl(url);
            }
        });
    }

    /**
     * News and weather are fetched only when the entity exists and at least one of them is
     * enabled; otherwise newsWeather and locationKey keep their earlier values, which start as
     * null.
     */
    public final void setCallingCard(CallingCard callingCard) {
        this.callingCard = callingCard;
        if (this.callingCard.getEntity() != null) {
            if (dm().prefs().isNewsEnabled() || dm().prefs().isWeatherEnabled()) {
                locationKey = this.callingCard.getEntity().getLocationKey();
                newsWeather = dm().getNewsWeather(locationKey);
            }
        }
        updateLocalPanel();
    }

    /**
     * Does nothing without a card and an entity. Fills three parts in turn: the local news and
     * weather panel, the social list with its empty-state panels, and the matched-profiles button
     * text.
     */
    private void updateLocalPanel() {
        if (callingCard != null && callingCard.getEntity() != null) {
            boolean hasNews = false;
            boolean hasWeather = false;
            if (newsWeather != null) {
                // Until newsWeather reports loaded nothing here is touched, hasNews and hasWeather
                // stay false and the whole local panel is hidden below; a later load event reruns
                // this method.
                if (newsWeather.isLoaded()) {
                    if (newsWeather.hasWeather()) {
                        if (dm().prefs().isWeatherEnabled()) {
                            WeatherInfo weather = newsWeather.getWeatherInfo();
                            weatherInfoView.bindWeather(weather);
                            // The label is overwritten in order: weather, then news, then the
                            // combined text, so weather and news both shown end with
                            // local_news_and_weather.
                            localNewsWeatherText.setText(R.string.local_weather);
                            ui().setVisible(weatherInfoView, true);
                            ui().setVisible(weatherSeparator, true);
                            hasWeather = true;
                        } else {
                            // The separator is shown only together with the weather view.
                            ui().setVisible(weatherSeparator, false);
                        }
                    } else {
                        ui().setVisible(weatherSeparator, false);
                    }
                    ui().setVisible(weatherInfoView, hasWeather);

                    if (newsWeather.hasNews()) {
                        if (dm().prefs().isNewsEnabled()) {
                            newsInfoView.setNewsInfo(newsWeather.getNewsInfo());
                            localNewsWeatherText.setText(R.string.local_news);
                            ui().setVisible(newsInfoView, true);
                            hasNews = true;
                        }
                    }
                    ui().setVisible(newsInfoView, hasNews);
                    if (hasNews && hasWeather) {
                        localNewsWeatherText.setText(R.string.local_news_and_weather);
                    }
                    // The local time line depends only on hasLocalizedWeather, not on the weather
                    // preference.
                    ui().setVisible(localTimeText, newsWeather.hasLocalizedWeather());
                    if (newsWeather.hasLocalizedWeather()) {
                        localTimeText.setText(ui().formatTime(newsWeather.getLocalNowMillis()));
                    }
                }
            }
            ui().setVisible(localPanel, hasNews || hasWeather);

            ScidEntity scidEntity = callingCard.getEntity();
            Boolean showFacebookProfileLink = false;
            Boolean showTwitterProfileLink = false;
            Boolean showLinkedinProfileLink = false;
            // Without social data the list contents and the empty-state panels are left as they
            // were.
            if (scidEntity.hasSocial()) {
                ContactHelper.SocialCountData scdata = ContactHelper.getSocialCountData(scidEntity.scidContact);
                // Updates are gathered into a fresh collection and then copied into socialUpdates,
                // so the adapter's list object stays the same.
                SocialUpdates myUpdates = new SocialUpdates();
                scidEntity.getSocialUpdates(myUpdates);
                socialUpdates.clear();
                socialUpdates.addAll(myUpdates);
                ((android.widget.ArrayAdapter) ((android.widget.HeaderViewListAdapter) socialUpdatesList.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
                // Empty-state panels are recomputed only when the entity has no social updates at
                // all; with any updates their visibility is unchanged. For example, zero updates
                // with Facebook disabled and Twitter enabled and linked show just the Twitter
                // panel.
                if (scdata.totalCount == 0) {
                    // At most one "no updates" panel is shown, in the order Facebook, Twitter, LinkedIn
                    if (scdata.facebookCount == 0 && dm().prefs().isFacebookEnabled() && callingCard.getEntity().hasFacebook()) {
                        showFacebookProfileLink = true;
                    }
                    ui().setVisible(noFacebookPanel, showFacebookProfileLink);
                    if (showFacebookProfileLink) {
                        noFacebookText.setText(dm().getString(R.string.no_social_updates_format));
                        noFacebookText.setTypeface(null, Typeface.ITALIC);
                        matchedProfilesSeparator.setVisibility(View.VISIBLE);
                    }
                    if (scdata.twitterCount == 0 && dm().prefs().isTwitterEnabled() && callingCard.getEntity().hasTwitter() && !showFacebookProfileLink) {
                        showTwitterProfileLink = true;
                    }
                    ui().setVisible(noTwitterPanel, showTwitterProfileLink);
                    if (showTwitterProfileLink) {
                        noTwitterText.setText(dm().getString(R.string.no_social_updates_format));
                        noTwitterText.setTypeface(null, Typeface.ITALIC);
                        matchedProfilesSeparator.setVisibility(View.VISIBLE);
                    }
                    if (scdata.linkedinCount == 0 && dm().prefs().isLinkedinEnabled() && callingCard.getEntity().hasLinkedin() && !showFacebookProfileLink && !showTwitterProfileLink) {
                        showLinkedinProfileLink = true;
                    }
                    ui().setVisible(noLinkedinPanel, showLinkedinProfileLink);
                    if (showLinkedinProfileLink) {
                        noLinkedinText.setText(dm().getString(R.string.no_social_updates_format));
                        noLinkedinText.setTypeface(null, Typeface.ITALIC);
                        matchedProfilesSeparator.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Button text precedence: connection needed wins; otherwise a positive count, such as
            // 3, is formatted into view_social_links_format; zero gives the no-matches text.
            int socialMatches = ContactHelper.getSocialMatchCount(callingCard.getEntity().scidContact);
            matchedProfilesSeparator.setVisibility(View.VISIBLE);
            app().dm().prefs();
            String text;
            boolean connectAccounts = UserPrefs.isSocialConnectNeeded();
            if (connectAccounts) {
                text = getResources().getString(R.string.connect_social_accounts);
            } else if (socialMatches > 0) {
                text = dm().formatString(R.string.view_social_links_format, new Object[]{socialMatches});
            } else {
                text = getResources().getString(R.string.no_social_matched_profiles);
            }

            matchedProfilesButton.setText(text);
        }
    }

    /**
     * Registers for NewsWeather events by class name, for user preference events and for social
     * update results; removeListeners drops the same three.
     */
    @Override
    protected final void addListeners() {
        LoadableItemListenerManager.addListener(NewsWeather.class.getSimpleName(), this);
        LoadableItemListenerManager.getUserPrefsListeners().add(this);

        dm().socialUpdateListeners().add(this);
    }

    @Override
    protected final void removeListeners() {
        LoadableItemListenerManager.removeListener(NewsWeather.class.getSimpleName(), this);
        LoadableItemListenerManager.getUserPrefsListeners().remove(this);
        dm().socialUpdateListeners().remove(this);
    }


    /**
     * && binds tighter than ||, so the location check applies only to NewsWeather items while any
     * UserPrefs event refreshes.
     */
    @Override
    public final void onLoadableItemEvent(LoadableItemListener.LoadableItemEvent event) {
        if (event.getItem() instanceof NewsWeather && ((NewsWeather) event.getItem()).matchesLocation(locationKey) || event.getItem() instanceof UserPrefs) {
            updateLocalPanel();
        }
    }

    /**
     * A permission failure first shows a dialog whose continue button starts a Facebook login
     * carrying the event; the matching update is then synced in every case.
     */
    @Override
    public final void onSocialUpdateChange(final SocialUpdateListener.SocialUpdateChangedEvent event) {
        if (event.mStatus == SocialUpdateStatusType.FAILED_WITH_PERMISSION_ERROR) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(dm().getString(R.string.facebook_permission_login_prompt));
            builder.setPositiveButton(R.string.continue_login, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    ui().startSocialLogin((Activity) getContext(), DataManager.SocialAccountProvider.Facebook, event);
                }
            });
            builder.setNegativeButton(android.R.string.cancel, null);
            builder.show();
        }
        SocialStatusInfo statusInfo = event.mInfo;
        SocialUpdate currentUpdate = null;
        // An entry matches on both scidId and postId; entries without status info are link rows
        // and are skipped.
        for (SocialUpdate socialUpdate : socialUpdates) {
            if (socialUpdate.mScidId.equals(statusInfo.mScidId) &&
                    socialUpdate.mStatusInfo != null &&
                    socialUpdate.mStatusInfo.mPostId.equals(statusInfo.mPostId)) {
                socialUpdate.mStatusInfo.mIsSocialActionAdded = statusInfo.mIsSocialActionAdded;
                // Outside a permission failure the executing flag is cleared and, if it had been
                // set, handlePendingAction runs; on a permission failure the flag is just cleared.
                if (event.mStatus != SocialUpdateStatusType.FAILED_WITH_PERMISSION_ERROR) {
                    boolean wasChanged = socialUpdate.mStatusInfo.isActionExecuting;
                    socialUpdate.mStatusInfo.isActionExecuting = false;
                    if (wasChanged) {
                        socialUpdate.mStatusInfo.handlePendingAction();
                    }
                } else {
                    socialUpdate.mStatusInfo.isActionExecuting = false;
                }
                currentUpdate = socialUpdate;
                WPLog.log("Social2Page", "isActionExecuting flag is set to false for postid" + socialUpdate.mStatusInfo.mPostId);
                break;
            }
        }

        // Only a row on screen is redrawn; off-screen rows pick up the changed model when the list
        // binds them again. Positions include the header, so each is compared by identity through
        // getItemAtPosition and turned into a child index by subtracting the first visible
        // position. With no match, currentUpdate is null and no SocialInfoView is refreshed.
        int firstVisibleItem = socialUpdatesList.getFirstVisiblePosition();
        int lastVisibleItem = socialUpdatesList.getLastVisiblePosition();
        for (int i = firstVisibleItem; i <= lastVisibleItem; ++i) {
            if (currentUpdate == socialUpdatesList.getItemAtPosition(i)) {
                View view = socialUpdatesList.getChildAt(i - firstVisibleItem);
                if (view instanceof SocialInfoView) {
                    ((SocialInfoView) view).refresh(statusInfo);
                }
                break;
            }

        }
    }
}
