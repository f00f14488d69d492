/*
 * Shows one caller's card as four swipeable pages with a matching row of tab buttons, an
 * action-bar title and subtitle, and an options menu of call, text, block and other actions. The
 * scid id comes from the intent and the card is fetched from the data manager. The pager is
 * rebuilt from a freshly fetched card whenever a loaded-item, log or scid event names that id.
 * Listener registration, loading, view setup, refresh and state saving are the overridden
 * ScidActivity hooks. A card that fails to load ends in an error dialog whose OK closes the
 * activity, and a card left in the background for over five minutes closes itself on resume.
 */
package com.galvanor.scid.ui.callingcard2;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.webascender.callerid.R;
import com.galvanor.data.Phone;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.BlockedContact;
import com.galvanor.scid.data.CallingCard;
import com.galvanor.scid.data.LogItem;
import com.galvanor.scid.data.ScidEntity;
import com.galvanor.scid.data.listeners.LicenseChangeListener;
import com.galvanor.scid.data.listeners.LicenseChangeListener.LicenseChangedEvent;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.listeners.LoadableItemListener.LoadableItemEvent;
import com.galvanor.scid.data.listeners.LogListener;
import com.galvanor.scid.data.listeners.LogListener.LogChangedEvent;
import com.galvanor.scid.data.listeners.ScidChangeListener;
import com.galvanor.scid.data.listeners.ScidChangeListener.ScidsChangedEvent;
import com.galvanor.scid.data.loadable.LoadableItemListenerManager;
import com.galvanor.scid.data.settings.AppPrefs;
import com.galvanor.scid.ui.ScidActivity;
import com.galvanor.scid.ui.UiManager;
import com.galvanor.scid.ui.callerid.FauxCallerIdActivity;
import com.galvanor.scid.ui.callerlog.PhoneNumberChooser;
import com.galvanor.scid.ui.common.ContactHeaderView;
import com.galvanor.scid.util.AppUtil;
import com.galvanor.util.WPLog;

import java.util.ArrayList;

public class CallingCard2Activity extends ScidActivity implements LicenseChangeListener, LoadableItemListener, LogListener, ScidChangeListener {
    /**
     * Card for scidId as last fetched, replaced on every reload; onStartFailed swaps in a failed
     * placeholder, and it stays null if no id was ever read.
     */
    private CallingCard callingCard;
    private ContactHeaderView contactHeader;
    private TextView titleView;
    private View subtitleLayout;
    private TextView subtitleTypeView;
    private TextView subtitleTimeView;
    private View subtitleSeparator;
    /**
     * Caller id from the "scid_id" extra; onScidsRenamed replaces it with the mapped id so later
     * events still match this card.
     */
    private String scidId;

    /**
     * Buttons in page order, so a button's index in this list is the pager page it opens.
     */
    private ArrayList tabButtons;
    /**
     * Page index last selected, taken from saved state or the intent; onPageSelected compares
     * against it to skip repeat page-view reports.
     */
    int currentTab;
    ViewPager viewPager;

    /**
     * Launch source from "KEY_SOURCE", defaulting to 0; 2 counts as a notification launch, and any
     * non-zero value makes Home open the home screen before finishing.
     */
    private int source;

    /**
     * Non-null while the load-error dialog is up, so repeated refreshes don't stack dialogs.
     */
    AlertDialog errorDialog = null;
    /**
     * Starts at construction time so the first resume is never stale; after that only pauses
     * restamp it.
     */
    private long lastResumedTime = System.currentTimeMillis();

    @Override
    protected void onResume() {
        super.onResume();
        // Example: paused at t and resumed at t + 6 min gives 360000 ms > 300000 ms, so the card
        // closes; finish() does not return early, so the page view is still reported and the
        // resume still passed on.
        if (System.currentTimeMillis() - lastResumedTime > DateUtils.MINUTE_IN_MILLIS * 5) {
            WPLog.logFor(this, "UI is stale. Dismissing calling card.");
            finish();
        }
        reportPageView();
        uiManager().onActivityResumed(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stamping here, not in onResume, makes the check above measure only time spent in the
        // background.
        lastResumedTime = System.currentTimeMillis();
    }

    @Override
    protected final void registerListeners() {
        // Keyed by CallingCard's simple class name; unregisterListeners must remove with the same
        // key and from the same three lists.
        LoadableItemListenerManager.register(CallingCard.class.getSimpleName(), this);
        dataManager().licenseChangeListeners().add(this);
        dataManager().logListeners().add(this);
        dataManager().scidChangeListeners().add(this);
    }

    @Override
    protected final void readIntentExtras(Bundle savedInstanceState) throws Exception {
        Intent intent = getIntent();

        // Without an id there is nothing to fetch, so this hook stops setup with an exception.
        scidId = intent.getStringExtra("scid_id");
        if (scidId == null) {
            throw new Exception("CallingCard2Activity needs to be initialized with scid id");
        }
        log("Loading callng card for " + scidId);

        source = getIntent().getIntExtra("KEY_SOURCE", 0);
        // A notification launch records itself in the prefs, the app tracker and the usage
        // tracker.
        if (source == 2) {
            dataManager().appPrefs();
            AppPrefs.onNotificationLaunch();
            ((ScidApp) getApplicationContext()).tracker.logCount("count_launch", "launch.notification");
            usageTracker().track("na_stn");
        }

        // A saved tab wins over the intent's, so recreating the activity keeps the page the user
        // was on.
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt("KEY_TAB", 0);
        } else {
            currentTab = intent.getIntExtra("KEY_TAB", 0);
        }
    }

    protected final void loadCallingCard() {
        // With no id the field keeps its previous card.
        if (scidId != null) {
            callingCard = dataManager().getCallingCard(scidId);
        }
    }

    protected final void setUpViews() {
        getSupportActionBar().setCustomView(R.layout.calling_card_action_bar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        // The title and subtitle views are looked up right after the custom action-bar view is
        // set, before the content layout.
        titleView = (TextView) (findViewById(R.id.callingCardTitle));
        titleView.setTypeface(uiManager().getTypeface(getApplicationContext()));
        subtitleLayout = findViewById(R.id.callingCardSubtitleLayout);
        subtitleTypeView = (TextView) (findViewById(R.id.callingCardSubtitleType));
        subtitleTimeView = (TextView) (findViewById(R.id.callingCardSubtitleTime));
        subtitleTimeView.setTypeface(uiManager().getTypeface(getApplicationContext()));
        subtitleSeparator = findViewById(R.id.callingCardSubtitleSeparator);

        setContentView(R.layout.calling_card2);
        contactHeader = (ContactHeaderView) findViewById(R.id.calling_card_contactHeader);

        // Buttons are added in page order 0 to 3; addTabButton captures each one's index as its
        // page.
        tabButtons = new ArrayList(4);
        addTabButton(R.id.btnCurrent);
        addTabButton(R.id.btnActivity);
        addTabButton(R.id.btnContact);
        addTabButton(R.id.btnStats);

        viewPager = (ViewPager) findViewById(R.id.viewpager);

        viewPager.setPageMargin(uiManager().dpToPx(12));
        viewPager.setPageMarginDrawable(R.drawable.swipe_tab_divider);

        // The pager is built from whatever card loadData fetched, which may still be loading;
        // refreshUi rebuilds it later.
        CallingCard2PagerAdapter adapter = new CallingCard2PagerAdapter(this, callingCard);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentTab);
        selectTab(currentTab);
        // The listener is attached after the initial setCurrentItem, so restoring the tab here
        // reports no extra page view.
        viewPager
        .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);

                // Only report when actually changing pages
                if (currentTab != position)
                    reportPageView();

                // Updated after the comparison, so the next page change is compared against the
                // page now shown.
                currentTab = position;
            }
        });
    }

    private void addTabButton(int resId) {
        // The list size before adding is this button's page: first call 0, second 1, and so on.
        final int position = tabButtons.size();
        Button button = (Button) findViewById(resId);
        tabButtons.add(button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click only moves the pager; onPageSelected then highlights the button and
                // reports the view.
                viewPager.setCurrentItem(position);
            }
        });
    }

    final void selectTab(int position) {
        // Exactly the button at position is marked selected; a position outside 0..3 leaves all
        // four unselected.
        for (int i = 0; i < tabButtons.size(); i++) {
            Button b = (Button) tabButtons.get(i);
            b.setSelected(i == position);
        }
    }

    public final void reportPageView(){
        // Both trackers get names for the pager's current page: a short usage code from
        // pageViewName and a screen name from contactCardEventName.
        usageTracker().track(CallingCard2PagerAdapter.pageViewName(viewPager.getCurrentItem()));
        ((ScidApp) getApplicationContext()).tracker.logScreen(CallingCard2PagerAdapter.contactCardEventName(viewPager.getCurrentItem()));
    }

    @SuppressLint("NewApi")
    protected final void refreshUi() {
        int selectedItem = viewPager.getCurrentItem();
        CallingCard2PagerAdapter adapter = new CallingCard2PagerAdapter(this, callingCard);
        viewPager.setAdapter(adapter);
        if (selectedItem >= 0) {
            viewPager.setCurrentItem(selectedItem);
        }

        if (callingCard != null) {
            if (callingCard.isLoaded()) {
                updateSubtitle(callingCard.getScidEntity().isBlocked());
                contactHeader.setInfo(callingCard.getScidEntity(), false);

                // The menu is invalidated so onPrepareOptionsMenu reruns: when there is no time
                // text, or when the block state and whether that text equals the "blocked" string
                // disagree.
                CharSequence subtitleTime = subtitleTimeView.getText();
                if (subtitleTime != null) {
                    if ((callingCard.getScidEntity().isBlocked() && !subtitleTime.equals(getResString(R.string.blocked)))
                            || (!callingCard.getScidEntity().isBlocked() && subtitleTime.equals(getResString(R.string.blocked)))) {
                        invalidateOptionsMenu();
                    }
                } else {
                    invalidateOptionsMenu();
                }

            } else if (callingCard.hasLoadError()) {
                log("Closing calling card due to load error");
                // Only one dialog at a time, however often refreshes repeat.
                if (errorDialog == null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CallingCard2Activity.this);
                    builder.setTitle(R.string.title_error);
                    builder.setMessage(R.string.error_loading_caller);
                    builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            // OK clears the field and closes the card; a cancel only clears the
                            // field, so a later refresh of the failed card shows the dialog again.
                            dialog.dismiss();
                            errorDialog = null;
                            finish();
                        }
                    });
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            log("alert onCancel called");
                            errorDialog = null;
                        }
                    });
                    errorDialog = builder.create();
                    errorDialog.show();
                }
            }
        }
    }

    /**
     * With call history the title is the caller's name and the subtitle shows the first log item's
     * phone type and icon; without it the title is generic and the subtitle row shows only when
     * blocked. Blocked then shows an uppercase blocked label in the missed-call colour with type
     * and separator hidden; otherwise the item's date is shown when there is one.
     */
    private void updateSubtitle(boolean blocked) {
        LogItem item = null;

        if (callingCard != null && callingCard.callLog != null && !callingCard.callLog.isEmpty()) {
            // Example: a card with three log entries takes type, icon and date from entry 0.
            item = (LogItem) callingCard.callLog.get(0);
            titleView.setText(uiManager().formatTitle(callingCard.getScidEntity().getDisplayName()));
            subtitleTypeView.setText(item.getLogPhoneType().toUpperCase());
            subtitleTypeView.setCompoundDrawablesWithIntrinsicBounds(item.getIconResourceId(), 0, 0, 0);
            UiManager.setVisible(subtitleLayout, true);
        } else {
            titleView.setText(R.string.contact_details);
            UiManager.setVisible(subtitleLayout, blocked);
        }

        if (blocked) {

            subtitleTimeView.setText(getResString(R.string.blocked).toUpperCase());

            UiManager.setVisible(subtitleTimeView, true);
            UiManager.setVisible(subtitleSeparator, false);
            UiManager.setVisible(subtitleTypeView, false);

            subtitleTimeView.setTextColor(getResources().getColor(R.color.call_missed));


        } else {
            UiManager.setVisible(subtitleTypeView, true);
            if (item != null) {
                // Formatted from the same item as the type, uppercased to match it.
                String timestamp = AppUtil.getSCIDFormattedDate(getApplicationContext(), item.getTimestamp(), false, false).toUpperCase();
                subtitleTimeView.setText(timestamp);
                UiManager.setVisible(subtitleTimeView, true);
                UiManager.setVisible(subtitleSeparator, true);
            } else {
                UiManager.setVisible(subtitleTimeView, false);
                UiManager.setVisible(subtitleSeparator, false);
            }

            subtitleTimeView.setTextColor(getResources().getColor(R.color.very_dark_grey));
        }
    }

    protected final void saveTabState(Bundle outState) {
        // Nothing is saved before the pager exists, so readIntentExtras then falls back to the
        // intent's tab.
        if (viewPager != null) {
            outState.putInt("KEY_TAB", viewPager.getCurrentItem());
        }
    }

    @Override
    protected final void unregisterListeners() {
        LoadableItemListenerManager.unregister(CallingCard.class.getSimpleName(), this);
        dataManager().licenseChangeListeners().remove(this);
        dataManager().logListeners().remove(this);
        dataManager().scidChangeListeners().remove(this);
    }

    @Override
    public final void onItemLoaded(LoadableItemListener.LoadableItemEvent event) {
        // Any card may finish loading; only the one matching this id triggers a reload.
        if (((CallingCard) event.getItem()).matches(scidId)) {
            loadCallingCard();
            refreshUi();
        }
    }

    @Override
    public final void onLogItemChanged(LogListener.LogChangedEvent event) {
        if (event.affects(this.scidId)) {
            loadCallingCard();
            refreshUi();
        }
    }

    @Override
    public final void onLogChanged(LogListener.LogChangedEvent event) {
        // Unlike onLogItemChanged, a change that affects all ids reloads the card too.
        if (event.affects(this.scidId) || event.affectsAll()) {
            loadCallingCard();
            refreshUi();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getSupportMenuInflater();
        dataManager().appPrefs();
        // Debug mode inflates a separate menu resource, the source of the debug items handled
        // below.
        if (AppPrefs.isDebugMode()) {
            inflater.inflate(R.menu.menu_caller_debug, menu);
        } else {
            inflater.inflate(R.menu.menu_caller, menu);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Until the card loads the menu keeps its inflated titles; afterwards the frequents title
        // and the block item follow the entity's flags.
        if (callingCard != null && callingCard.isLoaded()) {

            MenuItem miToggleHide = menu.findItem(R.id.miToggleHideFromFrequent);
            miToggleHide.setTitle(callingCard.getScidEntity().isShownInFrequents() ? R.string.hide_from_frequent : R.string.restore_to_frequent);

            MenuItem item = menu.findItem(R.id.miToggleBlock);
            updateBlockItem(item, callingCard.getScidEntity().isBlocked());
        }
        return true;
    }

    private void updateBlockItem(MenuItem item, boolean blocked) {
        // The subtitle is redrawn from the same flag, so menu and action bar always agree.
        updateSubtitle(blocked);
        item.setTitle(blocked ? R.string.unblock_contact : R.string.block_contact);
        item.setIcon(blocked ? R.drawable.ic_menu_unblock_dark : R.drawable.ic_menu_block_dark);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Tracker category for the current page; it stays null for a page outside 0..3.
        String eventName = null;
        String action = null;
        switch (viewPager.getCurrentItem()) {
        case 0:
            eventName = "ui_contact_card.current";
            break;
        case 1:
            eventName = "ui_contact_card.activity";
            break;
        case 2:
            eventName = "ui_contact_card.contact";
            break;
        case 3:
            eventName = "ui_contact_card.stats";
            break;
        }

        // Every action but Home needs a loaded card with an entity. Otherwise an alert is shown and the
        // selection still counts as handled.
        if (item.getItemId() == android.R.id.home || (callingCard.isLoaded() && callingCard.getScidEntity() != null)) {
            switch (item.getItemId()) {
            case R.id.miCallContact:

                ((ScidApp) getApplicationContext()).tracker.logAction(eventName, "call", "action_bar");
                if (callingCard == null)
                    return false;
                // The first log entry's number is called when there is one; otherwise a single
                // stored phone is called directly, and none or several open the number chooser,
                // given 0 here and 1 for text.
                if (callingCard.isLoaded() && callingCard.callLog.size() != 0) {
                    LogItem li = (LogItem) callingCard.callLog.get(0);
                    uiManager().callNumber(li.phoneNumber);
                } else {
                    ScidEntity se = callingCard.getScidEntity();
                    ArrayList phones = se.getPhones(false);

                    if (phones == null) {
                        return false;
                    }
                    if (phones.size() == 1) {
                        Phone p = (Phone) phones.get(0);
                        uiManager().callNumber(p.phoneNumber);
                    } else {
                        Intent intent = PhoneNumberChooser.CreatePhoneNumberChooserIntent(getApplicationContext(), String.valueOf(se.scidId), 0, "callingcard.number_chooser", false);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.miTextContact:

                ((ScidApp) getApplicationContext()).tracker.logAction(eventName, "text", "action_bar");
                if (callingCard == null)
                    return false;
                // Same choice as calling: first log entry's number, else a single stored phone,
                // else the chooser.
                if (callingCard.isLoaded() && callingCard.callLog.size() != 0) {
                    LogItem li = (LogItem) callingCard.callLog.get(0);
                    uiManager().textNumber(li.phoneNumber);
                } else {
                    ScidEntity se = callingCard.getScidEntity();
                    ArrayList phones = se.getPhones(false);

                    if (phones == null) {
                        return false;
                    }
                    if (phones.size() == 1) {
                        Phone p = (Phone) phones.get(0);
                        uiManager().textNumber(p.phoneNumber);
                    } else {
                        Intent intent = PhoneNumberChooser.CreatePhoneNumberChooserIntent(getApplicationContext(), String.valueOf(se.scidId), 1, "callingcard.number_chooser", false);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
                break;

            case android.R.id.home:
                // Any non-zero source goes home first; a source of 0 only closes the card.
                if (source != 0) {
                    UiManager.goHome(CallingCard2Activity.this);
                }
                CallingCard2Activity.this.finish();
                break;

            case R.id.miToggleBlock:
                ((ScidApp) getApplicationContext()).tracker.logAction(eventName, "block", "action_bar");
                // The item's current title decides the direction, and updateBlockItem flips title,
                // icon and subtitle at once without waiting for a reload.
                if (item.getTitle().equals(getResString(R.string.unblock_contact))) {
                    BlockedContact.Commands.unblock(callingCard.getScidEntity());
                    updateBlockItem(item, false);
                } else {
                    BlockedContact.Commands.block(callingCard.getScidEntity(), null);
                    updateBlockItem(item, true);
                }
                break;
            case R.id.miAddToContacts:
                ((ScidApp) getApplicationContext()).tracker.logAction(eventName, "add_to_contacts", "action_bar");
                uiManager().addToContacts(this, callingCard.getScidEntity());
                break;
            case R.id.miShare:
                ((ScidApp) getApplicationContext()).tracker.logAction(eventName, "share.contact", "menu");
                uiManager().shareContact(this, callingCard.getScidEntity());
                break;
            case R.id.miMap:
                ((ScidApp) getApplicationContext()).tracker.logAction(eventName, "map_address", "menu");
                uiManager().showMap(this, callingCard.getScidEntity());
                break;
            case R.id.miCallerId:
                Intent petIntent = FauxCallerIdActivity.createIntent(this, callingCard.getScidEntity());
                startActivity(petIntent);
                break;
            case R.id.miFeedback:
                uiManager().sendFeedback(this, callingCard);
                break;
            case R.id.miToggleHideFromFrequent:
                // restore is true when the entity is hidden from frequents; its usage code is
                // sh_fr, hiding gives rm_fr, and setFlag stores the new state.
                boolean restore = !callingCard.getScidEntity().isShownInFrequents();
                if (restore) {
                    ((ScidApp) getApplicationContext()).tracker.logAction(eventName, "add_to_freq", "menu");
                    action = "sh_fr";
                } else {
                    ((ScidApp) getApplicationContext()).tracker.logAction(eventName, "remove_frm_frequent", "menu");
                    action = "rm_fr";
                }
                usageTracker().track(action);
                ScidEntity.Commands.setFlag(callingCard.getScidEntity().scidId, 2, restore);
                break;

            case R.id.miDebugDetails:
                Intent debugIntent = DebugCallingCardActivity.createIntent(this, callingCard.getScidEntity());
                startActivity(debugIntent);
                break;

            case R.id.miDebugData:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Scid Entity Data");
                // Captured once so the Email button sends exactly the text the dialog shows.
                final String dataText = callingCard.getScidEntity().toDebugString();
                builder.setMessage(dataText);
                builder.setPositiveButton(android.R.string.ok, null);
                builder.setNegativeButton("Email", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        uiManager().sendEmail(dataText);
                    }
                });
                builder.show();
                break;

            default:
                // Unknown items return the superclass's result instead of true.
                return super.onOptionsItemSelected(item);
            }
        } else {
            // Non-Home actions on a card not yet loaded get an alert and count as handled.
            uiManager().showAlert(this, R.string.alert_calling_card_not_loaded);
        }
        return true;
    }

    public static Intent createIntent(Context c, String scidId, int source) {
        // Carries the two extras readIntentExtras reads; source has the meaning described at the
        // source field.
        Intent intent = new Intent(c, CallingCard2Activity.class);
        intent.putExtra("scid_id", scidId);
        intent.putExtra("KEY_SOURCE", source);
        return intent;
    }

    @Override
    public final void onScidsChanged(ScidChangeListener.ScidsChangedEvent event) {
        // Only events for this id reload; others are ignored.
        if (event.isFor(scidId)) {
            reload();
        }
    }

    @Override
    public final void onLicenseChanged(LicenseChangeListener.LicenseChangedEvent event) {
        // The log line ties -1000 to a declined EULA; any other license change leaves the card
        // open.
        if (event.licenseType == -1000) {
            log("trying to finish app due to eula declined");
            CallingCard2Activity.this.finish();
        }
    }

    @Override
    public final void onScidsRenamed(ScidChangeListener.ScidsChangedEvent event) {
        // scidMapping maps old ids to new ones; when this card's id was renamed it is refetched
        // under the new id.
        if (event.scidMapping != null) {
            if (event.scidMapping.containsKey(scidId)) {
                scidId = event.scidMapping.get(scidId);
                reload();
            }
        }
    }

    // ScidActivity's steps: the card is read, its views set up and shown, its tab kept
    @Override
    protected void loadData() {
        loadCallingCard();
    }

    @Override
    protected void initViews() {
        setUpViews();
    }

    @Override
    protected void refreshViews() {
        refreshUi();
    }

    @Override
    protected void saveState(Bundle outState) {
        saveTabState(outState);
    }

    /** A card without a caller id, or with one that is no number, ends as an unknown caller's does: the error dialog, whose OK closes it. */
    @Override
    protected void onStartFailed(Exception ex) {
        // A placeholder card with id 0 marked as failed sends refreshUi to its error branch; views
        // are set up first only if initViews never ran.
        callingCard = new CallingCard(0);
        callingCard.loadFailed(ex);
        if (viewPager == null) setUpViews();
        refreshUi();
    }

    /** Reads the card again and shows it. */
    private void reload() {
        loadCallingCard();
        refreshUi();
    }
}
