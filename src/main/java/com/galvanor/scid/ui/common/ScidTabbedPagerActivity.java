package com.galvanor.scid.ui.common;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvanor.scid.ui.ScidFragmentActivity;
import com.webascender.callerid.R;

/**
 * Base of the older screens made of tabs: a ViewPager whose pages are the fragments the screen
 * creates, titled by the string ids it gives. The screens name the hooks in several ways; each is
 * asked in turn.
 */
public abstract class ScidTabbedPagerActivity extends ScidFragmentActivity {
    public ViewPager viewPager;
    protected int selectedTabIndex;
    protected int mStartIndex;
    protected boolean programmaticPageChange;

    /** Runs before onCreate, for screens that set things up before the template starts. */
    protected void preCreate() {
    }

    protected int getLayoutId() {
        return R.layout.scid_tabbed_pager;
    }

    protected int[] getTabTitles() {
        return null;
    }

    protected int[] getPagerTabTitles() {
        return null;
    }

    protected int[] getTabTitleIds() {
        return null;
    }

    protected int[] getTabIcons() {
        return null;
    }

    protected Fragment createFragment(int position) {
        return null;
    }

    protected Fragment getPagerFragment(int position) {
        return null;
    }

    /** Whether the tabs are titled by drawables (getTabIcons, getTabIconIds) rather than strings. */
    private boolean iconTabs;

    private int[] titles() {
        int[] t = getTabTitles();
        if (t == null) t = getPagerTabTitles();
        if (t == null) t = getTabTitleIds();
        iconTabs = t == null;
        if (t == null) t = getTabIcons();
        if (t == null) t = getTabIconIds();
        return t == null ? new int[0] : t;
    }

    @Override
    protected void attach() {
        super.attach();
        parseIntent(getIntent().getExtras());
        setContentView(getLayoutId());
        viewPager = findViewById(R.id.pager);
        initTabs();
        if (currentTab > 0) mStartIndex = currentTab;
        final int[] titles = titles();
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                Fragment f = createFragment(position);
                return f != null ? f : getPagerFragment(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                if (iconTabs) return iconTitle(titles[position]);
                return getString(titles[position]);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectedTabIndex = position;
                ScidTabbedPagerActivity.this.onPageSelected(position);
                if (!programmaticPageChange) trackCurrentPage();
                programmaticPageChange = false;
            }
        });
        initActionBar();
        setupPager();
        restoreTabState(getLastSavedState());
        if (currentTab > 0) mStartIndex = currentTab;
        updateTitle();
        int start = selectedTabIndex != 0 ? selectedTabIndex : mStartIndex;
        if (start > 0 && start < titles.length) setSelectedTab(start);
    }

    @Override
    protected void onResume() {
        super.onResume();
        attachListeners();
    }

    @Override
    protected void onPause() {
        detachListeners();
        super.onPause();
    }

    protected void initActionBar() {
    }

    protected void attachListeners() {
    }

    protected void detachListeners() {
    }

    protected void onPageSelected(int position) {
    }

    protected void trackCurrentPage() {
        trackUsage();
    }

    protected void trackUsage() {
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** The name a page is tracked under. */
    public String getPageName(int position) {
        return String.valueOf(position);
    }

    protected com.galvanor.scid.InstrumentationManager usageLog() {
        return im();
    }

    /** Starts the app again from this screen's launch intent. */
    protected void restartApp() {
        android.content.Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (i != null) {
            i.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP | android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
    }

    protected void setSelectedTab(int tab) {
        programmaticPageChange = true;
        selectedTabIndex = tab;
        viewPager.setCurrentItem(tab);
    }

    protected ViewPager pager;
    protected int selectedTab;

    /** Runs once the pager has its adapter: the older pagers' pager and start tab. */
    protected void setupPager() {
        pager = viewPager;
        if (selectedTab > 0) mStartIndex = selectedTab;
    }

    /** The usage key of a tab. */
    public String getTabKey(int position) {
        return String.valueOf(position);
    }

    @Override
    protected void readIntentExtras(android.os.Bundle savedInstanceState) {
    }

    /** The state a screen was saved in, for restoreTabState. */    private Bundle lastSavedState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        lastSavedState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    private Bundle getLastSavedState() {
        return lastSavedState;
    }

    protected void restoreTabState(Bundle savedInstanceState) {
    }

    protected void updateTitle() {
    }

    // the hooks of the pagers whose tabs are icons (CallingCardStatsTabsPager)

    /** The tab to open first, as the screen's intent gives it. */
    protected int currentTab;

    protected int[] getTabIconIds() {
        return null;
    }

    protected int[] getTabBadgeIds() {
        return null;
    }

    /** Reads the screen's intent extras before the pager is made. */
    protected void parseIntent(Bundle state) {
    }

    /** Runs once the layout is shown, before the pager gets its pages. */
    protected void initTabs() {
    }

    /** The usage key of a tab. */
    public String getTabTag(int index) {
        return getTabKey(index);
    }

    private CharSequence iconTitle(int drawableId) {
        android.text.SpannableString s = new android.text.SpannableString(" ");
        android.graphics.drawable.Drawable d = androidx.core.content.ContextCompat.getDrawable(this, drawableId);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        s.setSpan(new android.text.style.ImageSpan(d), 0, 1, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }
}
