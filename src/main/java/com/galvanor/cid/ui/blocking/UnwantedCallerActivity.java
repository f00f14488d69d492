/*
 * Hosts two swipeable tabs, spam callers and the block list, under a sliding tab strip, with a
 * menu entry for settings. Tab order comes from TAB_POSITION ordinals, which the pager adapter
 * uses to map each position to a fragment and a title. The launching intent's showBlocked flag
 * chooses the tab shown first.
 */
package com.galvanor.cid.ui.blocking;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.pagerslidingtabstrip.PagerSlidingTabStrip;
import com.galvanor.cid.ui.base.CidFragment;
import com.galvanor.cid.ui.base.CidFragmentActivity;
import com.galvanor.scid.R;

/*
 * Activity for Spam table and Blocked contact List - for unwanted callers panel aka swipe view
 */
public class UnwantedCallerActivity extends CidFragmentActivity {

    /**
     * Intent extra: true opens on the block list tab; absent or false opens on spam callers.
     */
    public static final String KEY_SHOW_BLOCK_LIST = "showBlocked";
    private BlockingPagerAdapter mAdapter;
    private PagerSlidingTabStrip mTabs;
    private ViewPager mPager;

    /**
     * Ordinals are the tab positions, so SPAM_CALLERS is page 0 and BLOCK_LIST is page 1.
     * Reordering these swaps the tabs, and adding a value needs TAB_COUNT and both adapter
     * switches updated.
     */
    protected enum TAB_POSITION {
        SPAM_CALLERS,
        BLOCK_LIST,
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.spam_and_blocking_title);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.cid_unwanted_callers_sliding_tab;
    }

    @Override
    public void attach() {
        super.attach();

        mTabs = (PagerSlidingTabStrip) findViewById(R.id.sliding_tabs);
        mTabs.setTypeface(ui().getRegularTypeface(this), Typeface.NORMAL);

        mPager = (ViewPager) findViewById(R.id.pager);
        mAdapter = new BlockingPagerAdapter(getSupportFragmentManager());

        mPager.setAdapter(mAdapter);
        mTabs.setViewPager(mPager);

        // Example: showBlocked true selects BLOCK_LIST.ordinal(), which is page 1.
        boolean showBlocked = getIntent().getBooleanExtra(KEY_SHOW_BLOCK_LIST, false);

        if (mPager != null) {
            if (showBlocked) {
                mPager.setCurrentItem(UnwantedCallerActivity.TAB_POSITION.BLOCK_LIST.ordinal());
            } else {
                mPager.setCurrentItem(UnwantedCallerActivity.TAB_POSITION.SPAM_CALLERS.ordinal());
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_blocked_contacts_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // The settings item is tracked and opens settings; any other item goes to the
            // superclass.
            case R.id.miBlockSettings:
                scid().im().trackEvent("ui_block_list", "block_settings", "menu");
                ui().showSettings(this);
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    public class BlockingPagerAdapter extends FragmentPagerAdapter {

        /**
         * Has to equal the number of TAB_POSITION values, because getItem and getPageTitle index
         * values() by position directly and a larger count would run past the array.
         */
        public static final int TAB_COUNT = 2;
        private BlockListFragment mBlockList;
        private SpamCallersFragment mSpamList;

        public BlockingPagerAdapter(FragmentManager fm) {
            super(fm);
            // Both fragments are built once with the adapter, and getItem hands back these same
            // instances for their positions.
            mBlockList = new BlockListFragment();
            mSpamList = new SpamCallersFragment();
        }

        @Override
        public Fragment getItem(int position) {
            CidFragment fragment = null;

            // A TAB_POSITION value with no case here leaves fragment null.
            TAB_POSITION currentPosition = TAB_POSITION.values()[position];

            switch (currentPosition) {
                case SPAM_CALLERS:
                    fragment = mSpamList;
                    break;
                case BLOCK_LIST:
                    fragment = mBlockList;
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = null;

            TAB_POSITION currentPosition = TAB_POSITION.values()[position];

            switch (currentPosition) {
                case SPAM_CALLERS:
                    title = getString(R.string.spam_calls);
                    break;
                case BLOCK_LIST:
                    title = getString(R.string.blocked_calls);
                    break;
            }
            return title;
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }

    };
}
