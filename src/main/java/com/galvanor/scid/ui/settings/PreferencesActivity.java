/*
 * Settings screen with three tabbed pages: accounts, settings and blocking. The static factories
 * build intents that carry the starting tab under KEY_TAB, and loadParams reads it back. A page
 * index picks the fragment, the tab title, the usage counter name and the screen tracking id, so
 * the index constants, getPagerTabTitles and the list filled in attach must stay in the same
 * order.
 */
package com.galvanor.scid.ui.settings;

import androidx.fragment.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvanor.scid.R;
import com.galvanor.scid.ui.common.ScidTabbedPagerActivity;

import java.util.ArrayList;

public class PreferencesActivity extends ScidTabbedPagerActivity {
    /**
     * Usage counter names indexed by page position. The list is static, so all instances share it,
     * and attach refills it each time.
     */
    private static final ArrayList<String> pageNameUsageCounterMap = new ArrayList<String>(3);

    private static final int IDX_ACCOUNTS = 0;
    private static final int IDX_SETTINGS = 1;
    private static final int IDX_BLOCKING = 2;

    public static Intent createSettingsIntent(Context activity) {
        Intent in = new Intent(activity, PreferencesActivity.class);
        in.putExtra("KEY_TAB", IDX_SETTINGS);
        return in;
    }

    public static Intent createAccountsIntent(Context context) {
        Intent in = new Intent(context, PreferencesActivity.class);
        in.putExtra("KEY_TAB", IDX_ACCOUNTS);
        return in;
    }

    public static Intent createBlockSettingsIntent(Context context) {
        Intent in = new Intent(context, PreferencesActivity.class);
        in.putExtra("KEY_TAB", IDX_BLOCKING);
        return in;
    }

    protected void loadParams(Bundle savedInstanceState) throws Exception {
        super.loadParams(savedInstanceState);
        // Saved state wins over the intent extra, and if the key is missing either way the
        // accounts tab, index 0, is used.
        if (savedInstanceState != null)
            mStartIndex = savedInstanceState.getInt("KEY_TAB", IDX_ACCOUNTS);
        else
            mStartIndex = getIntent().getIntExtra("KEY_TAB", IDX_ACCOUNTS);
    }

    protected void attach() {
        // Clearing first means repeated attach calls still leave exactly three entries, at indices
        // 0 to 2. The list is filled before super.attach runs.
        pageNameUsageCounterMap.clear();
        pageNameUsageCounterMap.add("pv_set_acct");
        pageNameUsageCounterMap.add("Pv_set_set");
        pageNameUsageCounterMap.add("Pv_set_blck");
        super.attach();
        setTitle(R.string.settings);
    }

    protected int[] getPagerTabTitles() {
        return new int[]{ R.string.social_networks, R.string.preferences, R.string.blocking_setting };
    }

    @Override
    protected Fragment getPagerFragment(int position) {
        logD("Fragment adapter getItem called: " + position);
        // A position outside 0 to 2 matches no case and returns null.
        Fragment ret = null;

        switch (position) {
            case IDX_ACCOUNTS:
                ret = Fragment.instantiate(this, AccountsFragment.class.getName());
                break;
            case IDX_SETTINGS:
                ret = Fragment.instantiate(this, SettingsFragment.class.getName());
                break;
            case IDX_BLOCKING:
                ret = Fragment.instantiate(this, BlockingFragment.class.getName());
                break;
        }

        return ret;
    }

    @Override
    protected void setSelectedTab(int tab) {
        super.setSelectedTab(tab);
    }

    protected void trackUsage() {
        super.trackUsage();
        // The current page indexes the counter list directly, so the list must hold an entry for
        // every page.
        im().registerUsage(pageNameUsageCounterMap.get(viewPager.getCurrentItem()));
    }

    public String getScreenViewTrackingItem(final int fragmentPos) {
        String eventId;

        switch (fragmentPos) {
            case IDX_ACCOUNTS:
                eventId = "settings.accounts";
                break;
            case IDX_SETTINGS:
                eventId = "settings.settings";
                break;
            case IDX_BLOCKING:
                eventId = "settings.blocking";
                break;
            // Unknown positions fall back to the accounts tracking id.
            default:
                eventId = "settings.accounts";
                break;
        }

        return eventId;
    }
}
