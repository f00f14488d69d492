/*
 * Home screen activity that shows four pages in a view pager: frequent callers, recent callers,
 * contacts and global stats. createFragment builds each page and caches it in fragments by
 * position. onSaveInstanceState stores the fragments' tags so that restoreState can find the same
 * instances again after recreation. onPageSelected moves the active flag to the new page. The
 * action bar SearchView listeners pass search open, query and close events to every cached
 * fragment, while a global layout listener guesses whether the keyboard is up and rebuilds the
 * menu. onResume resets the UI after five idle minutes and may show a pending user message. The
 * intents from createRecentIntent and createFrequentIntent carry the tab index, the recent-first
 * flag and the launch source that restoreState and onNewIntent read.
 */
package com.galvanor.scid.ui.callerlog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.comscore.analytics.comScore;
import com.webascender.callerid.R;
import com.galvanor.analytics.Analytics;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.cmd.settings.TrackInstallUpgradeCmd;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.loadable.LoadableItemListenerManager;
import com.galvanor.scid.data.msglog.CallerLogItem;
import com.galvanor.scid.data.settings.AppPrefs;
import com.galvanor.scid.data.settings.UserPrefs;
import com.galvanor.scid.debug.QASearchActivity;
import com.galvanor.scid.ui.ScidFragment;
import com.galvanor.scid.ui.common.ScidTabbedPagerActivity;
import com.galvanor.scid.ui.settings.QAActivity;
import com.galvanor.scid.ui.stats.GlobalStatsFragment;
import com.galvanor.scid.util.AppConsts;
import com.galvanor.scid.util.AppUtil;
import com.galvanor.service.data.UserMessage;
import com.galvanor.ui.UserMessageFragment;
import com.galvanor.ui.intent.SearchInputIntent;
import com.galvanor.util.LibPreferenceUtil;
import com.galvanor.util.WPLog;

import java.util.ArrayList;

/**
 * Home activity with the frequent, recent, contacts and stats tabs.
 */
public class CallerLogTabsPager extends ScidTabbedPagerActivity implements LoadableItemListener {
  /**
   * Page that currently holds the active flag; onPageSelected clears it before switching to the
   * new page.
   */
  private ScidFragment currentFragment;
  SearchView searchView;
  TextView titleView;
  /**
   * Set by searchClickListener and cleared by closeListener; it gates query forwarding, keyboard
   * detection, menu content and back handling.
   */
  boolean searchMode; // Are we currently in search mode?
  /**
   * Inferred by the global layout listener and only meaningful while searchMode is true.
   */
  boolean keyboardVisible;
  View tabsRootView;
  private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
  /**
   * Written at creation and in onPause; onResume compares the current time against it to detect a
   * stale UI.
   */
  private long lastPauseTime;  // For detecting stale UI

  /**
   * Only written in onSaveInstanceState, so it stays 0 until the first save.
   */
  private int savedTabIndex; // Tab index stored in onSaveInstanceState, used as the default tab for new intents


  /**
   * Static and indexed by pager position, so onCreate clears it before refilling to keep exactly
   * four entries.
   */
  private static ArrayList pageViewTags = new ArrayList(4);

  // Fragments - stay cached for the lifetime of the activity
  final Fragment[] fragments = new Fragment[4];


  private Analytics analytics = null;


  @Override
  protected final int[] getTabTitles() {
    return new int[]{
        R.string.frequent_activity,
        R.string.recent_activity,
        R.string.contacts,
        R.string.stats
    };
  }

  @Override
  protected final Fragment createFragment(int position) {
    Fragment f = null;


    switch (position) {
      case 0:
        WPLog.log("CallerLogTabsPager","getting caller log fragment " + startWithRecent);
        f = Fragment.instantiate(
            this,
            CallerLogFragment.class.getName(),
            CallerLogFragment.createArguments(true,selectedTabIndex==0));
        break;
      case 1:
        WPLog.log("CallerLogTabsPager","getting caller log fragment " + startWithRecent);
        f = Fragment.instantiate(
            this,
            CallerLogFragment.class.getName(),
            CallerLogFragment.createArguments(false,selectedTabIndex==1));
        break;
      case 2:
        f = Fragment.instantiate(getApplicationContext(), ContactsFragment.class.getName());
        break;
      case 3:
        f = Fragment.instantiate(this, GlobalStatsFragment.class.getName());
        break;

    }
    // Caching here is what lets onPageSelected and the search listeners reach the created
    // instance.
    fragments[position] = f; // Update the cache
    return f;
  }


  /**
   * Initializes the custom action bar layout and the search view
   */
  @Override
  protected final void initActionBar() {
    super.initActionBar();

    uiManager().initPager(viewPager);

    getSupportActionBar().setCustomView(R.layout.home_screen_action_bar);
    getSupportActionBar().setDisplayShowCustomEnabled(true);

    getSupportActionBar().setIcon(R.drawable.scid_icon_actionbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);

    View v = getSupportActionBar().getCustomView();
    titleView = (TextView) v.findViewById(R.id.title);
    titleView.setTypeface(uiManager().getTitleTypeface(this));
    searchView = ((SearchView) v.findViewById(R.id.action_item_search));
    searchView.setQueryHint(dataManager().getString(R.string.search_field_hint));


    tabsRootView = findViewById(R.id.tabs_root_view);

    // Change SearchView EditText text color.
    AutoCompleteTextView searchTextView = (AutoCompleteTextView) searchView.findViewById(R.id.abs__search_src_text);
    // The inner text field is found by the ActionBarSherlock internal id, so the color is only set
    // when that view exists.
    if (searchTextView != null)
      searchTextView.setTextColor(getResources().getColor(R.color.black));
  }

  /**
   * Records the page view tags and tracks installs and upgrades
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    preCreate();

    lastPauseTime = System.currentTimeMillis();
    pageViewTags.clear();
    pageViewTags.add("pv_fc");
    pageViewTags.add("pv_rc");
    pageViewTags.add("pv_con");
    pageViewTags.add("pv_gs");
    super.onCreate(savedInstanceState);

    // Track installs and upgrades
    TrackInstallUpgradeCmd trackInstallUpgradeCmd = new TrackInstallUpgradeCmd(((ScidApp) getApplicationContext()).analytics);
    cmdManager().runCmd(trackInstallUpgradeCmd);
  }

  boolean startWithRecent = false;

  @Override
  protected final void restoreState(Bundle savedInstanceState) {
    super.restoreState(savedInstanceState);


    if (savedInstanceState != null) {
      selectedTabIndex = savedInstanceState.getInt("KEY_TAB_INDEX", 0); // Set the selected tab
      dataManager().userPrefs();
      startWithRecent = savedInstanceState.getBoolean("KEY_START_WITH_RECENT", UserPrefs.getCallersOrder()==CallerLogItem.Factory.CallersOrder.Recency);

      // Restore the cached fragments by their saved tags
      String[] tags = savedInstanceState.getStringArray("KEY_PAGER_FRAGMENTS_TAG");
      // Index i of the saved tags is pager position i. Empty tags or fragments that are no longer
      // found leave the slot null for createFragment to fill.
      if (tags != null && tags.length > 0) {
        for (int i = 0; i < tags.length; i++) {
          final String tag = tags[i];
          if (!TextUtils.isEmpty(tag)) {
            final Fragment f = getSupportFragmentManager().findFragmentByTag(tag);
            if (f != null)
              fragments[i] = f;
          }

        }
      }
    } else {
      selectedTabIndex = getIntent().getIntExtra("KEY_TAB_INDEX", 0); // Set the selected tab
      dataManager().userPrefs();
      startWithRecent = getIntent().getBooleanExtra("KEY_START_WITH_RECENT", UserPrefs.getCallersOrder()==CallerLogItem.Factory.CallersOrder.Recency);
      WPLog.log("CallerLogTabsPager","got onCreate " + selectedTabIndex);
      int source = getIntent().getIntExtra("KEY_SOURCE",0);
      if (source == 1) {

        ((ScidApp)getApplicationContext()).analytics.trackCount("count_launch", "launch.widget");
        ((ScidApp)getApplicationContext()).analytics.trackEvent("ui_widget", "frequent", "tap");
        usageLog().logEvent("al_wi");
      }
      else if (source == 2) {
        ((ScidApp)getApplicationContext()).analytics.trackCount("count_launch", "launch.notification");
        usageLog().logEvent("na_stn");

      }
      else {

        ((ScidApp)getApplicationContext()).analytics.trackCount("count_launch", "launch.icon");
        usageLog().logEvent("na_ic");
      }

    }

    WPLog.log("CallerLogTabsPager","params loaded " + startWithRecent);
  }

  @Override
  protected final void attachListeners() {
    super.attachListeners();

    LoadableItemListenerManager.getListeners().add(this);

    if (searchView != null) {
      searchView.setOnSearchClickListener(searchClickListener);
      searchView.setOnQueryTextListener(queryTextListener);
      searchView.setOnCloseListener(closeListener);
    }

    // A keyboard is assumed when the root view is more than 200dp taller than the tabs root. For
    // example, with a 1920px root, a 1100px tabs view and a density of 3, the difference of 820px
    // exceeds 600px, so the keyboard counts as visible. The menu is only rebuilt when the flag
    // actually flips.
    layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
      public void onGlobalLayout() {
        if (searchMode) {
          int heightDiff = tabsRootView.getRootView().getHeight() - tabsRootView.getHeight();
          WPLog.log("CallerLogTabsPager", "In search mode, heightdiff: " + heightDiff +
              " (comparing to " + uiManager().dpToPx(200) + ")");
          if (heightDiff > uiManager().dpToPx(200)) { // if more than 200 dp, its probably a keyboard...
            if (!keyboardVisible) {
              keyboardVisible = true;
              invalidateOptionsMenu();
            }
          } else {
            if (keyboardVisible) {
              keyboardVisible = false;
              invalidateOptionsMenu();
            }
          }
        }
      }
    };
    tabsRootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
  }


  @SuppressLint("NewApi")
  @Override
  protected final void detachListeners() {
    super.detachListeners();
    LoadableItemListenerManager.getListeners().remove(this);
    if(searchView != null) {
      searchView.setOnSearchClickListener(null);
      searchView.setOnQueryTextListener(null);
      searchView.setOnCloseListener(null);
    }
    if (layoutListener != null) {
      if (Build.VERSION.SDK_INT >= 16) {
        tabsRootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
      } else {
        tabsRootView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
      }
    }
  }

  @Override
  protected final void onPageSelected (final int position) {
    super.onPageSelected(position);

    WPLog.log("CallerLogTabsPager", "fireFragmentActiveStateChanged called with position = " + position);

    // Notify the fragments that the active state has changed
    if (currentFragment != null) currentFragment.setActive(false);
    currentFragment = (ScidFragment) fragments[position];
    if (currentFragment != null) currentFragment.setActive(true);

    if (searchView != null) {
      if (position == 3) {
        // stats page does not support search
        searchView.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
      } else {
        searchView.setVisibility(View.VISIBLE);
        if (searchView.isIconified())
          titleView.setVisibility(View.VISIBLE);
        else
          titleView.setVisibility(View.GONE);
      }
    }


  }

  @Override
  protected final void trackCurrentPage() {
    super.trackCurrentPage();
    ScidApp.getInstance().pageTracker().trackPageView((String) pageViewTags.get(viewPager
        .getCurrentItem()));
  }

  @Override
  protected void onNewIntent(Intent intent){
    super.onNewIntent(intent);

    final int index = intent.getIntExtra("KEY_TAB_INDEX", savedTabIndex); // Set the selected tab
    WPLog.log("CallerLogTabsPager", "got new intent " + index);

    // Nothing is applied if the pager is not set up yet.
    if (viewPager == null) return;


    viewPager.setCurrentItem(index);

    if (index==1||index==0){
      dataManager().userPrefs();
      startWithRecent = intent.getBooleanExtra("KEY_START_WITH_RECENT", UserPrefs.getCallersOrder()==CallerLogItem.Factory.CallersOrder.Recency);
      if (startWithRecent && viewPager.getCurrentItem()!=1) {
        programmaticPageChange = true;
        viewPager.setCurrentItem(1);
      }

      if(searchView != null) {
        searchView.setIconified(true);
      }


    }


  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    savedTabIndex = viewPager.getCurrentItem();
    outState.putInt("KEY_TAB_INDEX", savedTabIndex); // Save the selected tab
    if (fragments != null) {
      String[] tags = new String[fragments.length];
      for (int i = 0; i < fragments.length; i++) {
        if (fragments[i] != null)
          tags[i] = fragments[i].getTag();
      }
      outState.putStringArray("KEY_PAGER_FRAGMENTS_TAG", tags);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getSupportMenuInflater();

    /* Hide any overflow options when search mode is active and the keyboard is visible */
    if (!(searchMode && keyboardVisible)) {
      dataManager().appPrefs();
      inflater.inflate(AppPrefs.isDebugMode() ? R.menu.menu_home_debug : R.menu.menu_home, menu);
    }
    return true;
  }

  private String currentPageName() {
    // Positions 0 to 2 map to their own names, and any other position maps to the global stats
    // name.
    return viewPager.getCurrentItem()==0?"ui_frequent":(viewPager.getCurrentItem()==1?"ui_recent":(viewPager.getCurrentItem()==2?"ui_contacts":"ui.global_stats"));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.miFeedback: {
        uiManager().sendFeedback(this, null); // Send feedback
        return true;
      }
      case R.id.miDialer: {
        ((ScidApp)getApplicationContext()).analytics.trackEvent(currentPageName(),"dialer","action_bar");
        uiManager().showDialer(this, false);
        return true;
      }
      case R.id.miBlockedlist: {
        ((ScidApp)getApplicationContext()).analytics.trackEvent(currentPageName(),"block_list","action_bar");
        uiManager().showBlockedList(this);
        return true;
      }
      case R.id.miSettings: {
        ((ScidApp)getApplicationContext()).analytics.trackEvent(currentPageName(),"settings","action_bar");
        uiManager().showSettings(this);
        return true;
      }

      case R.id.miSearchWP: {
        ((ScidApp) getApplicationContext()).analytics.trackEvent(currentPageName(),
            "search_wp", "menu");

        AppUtil.startSearch(this, SearchInputIntent.SearchType.People, null);

        return true;
      }
      case R.id.miHelp:
        ((ScidApp)getApplicationContext()).analytics.trackEvent(currentPageName(),"help","menu");
        uiManager().showHelp(this);
        return true;
      case R.id.miAbout:
        ((ScidApp)getApplicationContext()).analytics.trackEvent(currentPageName(),"about","menu");
        uiManager().showAbout(this);
        return true;
      case R.id.miQA: {
        Intent intent = new Intent(this, QAActivity.class);
        // Request code 10005 is matched in onActivityResult.
        startActivityForResult(intent, 10005);
        return true;
      }
      case R.id.miFirstRun: {
        uiManager().showFirstRun(AppConsts.UpgradeTypes.NORMAL_UPGRADE);
        return true;
      }
      case R.id.miFirstRunUpgrade: {
        uiManager().showFirstRun(AppConsts.UpgradeTypes.EXISTING_UPGRADE);
        return true;
      }
      case R.id.miDataSummary: {
        // OK only dismisses the dialog, while Email sends the same summary text shown in it.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Scid Data Summary");
        final String dataSummary = usageLog().getDataSummary();
        alert.setMessage(dataSummary);
        alert.setPositiveButton(android.R.string.ok, null);
        alert.setNegativeButton("Email", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
            uiManager().sendEmail(dataSummary);
          }
        });
        alert.show();
        return true;
      }
      case R.id.miSearchTest : {
        startActivity(new Intent(this, QASearchActivity.class));
        return true;
      }
    }

    return false;
  }

  @SuppressLint("NewApi")
  private SearchView.OnCloseListener closeListener = new SearchView.OnCloseListener() {

    @Override
    public boolean onClose() {
      searchMode = false;
      invalidateOptionsMenu();

      if(searchView != null) {
        WPLog.log("CallerLogTabsPager", "onCallerLogSearchCloseListener fired" +
                " and query = " + searchView.getQuery());

        for (Fragment f : fragments) {
          if (f != null) {
            ((ScidFragment) f).onSearchClosed();
          }
        }
      }

      titleView.setVisibility(View.VISIBLE);
      return false;
    }
  };

  @Override
  public void onBackPressed() {
    // While searching, Back collapses the search field instead of leaving the activity.
    if(searchMode) {
      searchView.setIconified(true);
    }
    else {
      super.onBackPressed();
    }
  }

  @SuppressLint("NewApi")
  private View.OnClickListener searchClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      searchMode = true;

      titleView.setVisibility(View.INVISIBLE);

      for (Fragment f : fragments) {
        if (f != null) {
          ((ScidFragment) f).onSearchOpened();
        }
      }
    }
  };

  // Passes the search query to the fragments as the user types in the search field
  private SearchView.OnQueryTextListener queryTextListener
      = new SearchView.OnQueryTextListener() {

    @Override
    public boolean onQueryTextSubmit(String query) {
      return false;
    }

    @Override
    public boolean onQueryTextChange(final String query) {
      if (searchView == null || !searchMode) return true;

      for (Fragment f : fragments) {
        if (f != null) {
          ((ScidFragment) f).onSearchQueryChanged(query);
        }
      }

      // An emptied query collapses search, and the field loses focus 100 ms later through
      // cmdManager.
      if(TextUtils.isEmpty(query)) {
        searchView.setIconified(true);

        // Clear the focus from the search field shortly after closing it
        cmdManager().runDelayed(new Runnable() {
          @Override
          public void run() {
            searchView.clearFocus();
          }
        }, 100);
      }

      return true;
    }
  };


  @Override
  public final void onLoadableItemEvent(LoadableItemEvent e) {


  }


  @Override
  protected void onResume() {
    super.onResume();

    comScore.onEnterForeground();

    if(System.currentTimeMillis() - lastPauseTime > 300000) { /* 5 min */
      // UI is stale - reset to the default behavior

      WPLog.log("CallerLogTabsPager", "UI is stale. Resetting to recent/frequent");

      if (searchView != null)
        searchView.setIconified(true);
      viewPager.setCurrentItem(0, false);
    }

    final int userMessageIndex =
        LibPreferenceUtil.getInstance(getApplicationContext()).getInt(dataManager().userMessagePrefKey());

    if (dataManager().userMessageManager().hasMessages()) {
      final UserMessage message = dataManager().userMessageManager().getMessage(userMessageIndex);
      if (message != null) {
        UserMessageFragment mSuggestedRatioFragment  = null;
        mSuggestedRatioFragment = new UserMessageFragment(message, new UserMessageFragment.OnWpLinkClickListener(){

          @Override
          public final void onFragmentRemoved(UserMessageFragment f) {
            // Removes the message fragment in its own transaction.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(f);
            ft.commit();
          }

          @Override
          public final void onLinkClick(String url, String campaignID) {
            // Open the clicked link
            uiManager().openLink(url, campaignID);
          }

          @Override
          public final void onMessageAction(UserMessage msg, int idx) {
            // The new index is the action index plus the stored index; for example, a stored 2 and
            // an idx of 1 give 3.
            final int userMessageIndex = idx + LibPreferenceUtil.getInstance(getApplicationContext()).getInt(dataManager().userMessagePrefKey());
            dataManager().userMessageManager().setMessageIndex(msg,userMessageIndex);
          }
        });

        mSuggestedRatioFragment.show(getSupportFragmentManager(), "test");
        dataManager().userMessageManager().onMessageShown((UserMessage)message);
      }
    }

  }



  @Override
  protected void onPause() {
    super.onPause();

    comScore.onExitForeground();

    lastPauseTime = System.currentTimeMillis();
  }

  @Override
  public void
  onActivityResult(int requestType, int resultCode, Intent data){
    // Only request 10005 with result 10001 restarts the app and finishes this activity; other
    // requests go to the base class.
    switch(requestType){
      case 10005 :
        if(resultCode == 10001) {
          restartApp();
          finish();
        }
        break;
      default:
        super.onActivityResult(requestType,resultCode,data);
        break;
    }
  }

  /**
   * Opens the recent tab (1) with recent-first on and source 2, which restoreState counts as a
   * notification launch.
   */
  public static Intent createRecentIntent(Context context) {
    Intent indend = new Intent(context, CallerLogTabsPager.class);
    indend.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
        Intent.FLAG_ACTIVITY_SINGLE_TOP);

    indend.putExtra("KEY_TAB_INDEX", 1);
    indend.putExtra("KEY_START_WITH_RECENT", true);
    WPLog.log("CallerLogTabsPager","creating recent intent");
    indend.putExtra("KEY_SOURCE", 2);

    return indend;
  }

  /**
   * Opens the frequent tab (0) with recent-first off and source 1, which restoreState counts as a
   * widget launch.
   */
  public static Intent createFrequentIntent(Context context) {

    Intent indend = new Intent(context, CallerLogTabsPager.class);
    indend.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
        Intent.FLAG_ACTIVITY_SINGLE_TOP);

    indend.putExtra("KEY_TAB_INDEX", 0);
    indend.putExtra("KEY_START_WITH_RECENT", false);
    WPLog.log("CallerLogTabsPager","creating frequent intent");
    indend.putExtra("KEY_SOURCE", 1);


    return indend;
  }


  @Override
  public final String getPageName(int position) {
    String pageName;
    switch(position) {
      case 1:
        pageName = "recent"; break;
      case 2:
        pageName = "contacts"; break;
      case 3:
        pageName = "stats.global"; break;
      default:
        pageName = "frequent";
    }

    return pageName;
  }
}
