/*
 * Hosts the add-block screen as a two-tab pager, with the recent-callers list at tab 0 and manual
 * number entry at tab 1. The starting tab comes from the saved bundle when the activity is
 * recreated, and otherwise from the launching intent's KEY_TAB extra. The base pager class builds
 * each page through createFragment and labels it from getTabTitleIds.
 */
package com.galvanor.scid.ui.blocking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.galvanor.scid.R;
import com.galvanor.scid.ui.common.ScidTabbedPagerActivity;

public class AddBlockTabbedPagerActivity extends ScidTabbedPagerActivity {

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, AddBlockTabbedPagerActivity.class);
        // Always opens on tab 0, the recent-callers list; restoreTabState reads this extra only
        // when there is no saved state.
        intent.putExtra("KEY_TAB", 0);
        return intent;
    }

    @Override
    protected final void restoreTabState(Bundle savedInstanceState) {
        super.restoreTabState(savedInstanceState); // called first
        if (savedInstanceState != null) {
            // A recreated activity takes the tab from the saved bundle rather than the intent,
            // falling back to 0 if the key is absent.
            currentTab = savedInstanceState.getInt("KEY_TAB", 0);
        } else {
            currentTab = getIntent().getIntExtra("KEY_TAB", 0);
        }
    }

    @Override
    protected final int[] getTabTitleIds() {
        // The order must match the positions in createFragment: index 0 is recent callers and
        // index 1 is number entry.
        return new int[]{R.string.recent, R.string.enter_phone_number};
    }

    @Override
    protected final void updateTitle() {
        super.updateTitle();
        // Set after the base update, on both the activity and the support action bar, so this
        // title replaces whatever super set.
        setTitle(R.string.block_pref_title);
        getSupportActionBar().setTitle(R.string.block_pref_title);
    }

    @Override
    protected final Fragment createFragment(final int position) {
        log("Fragment adapter getItem called: " + position);
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = Fragment.instantiate(this, AddBlockingFromRecentCallers.class.getName());
                break;
            case 1:
                fragment = Fragment.instantiate(this, AddBlockingNumber.class.getName());
                break;
            default:
                // Positions beyond the two titled tabs yield null.
                fragment = null;
                break;
        }
        return fragment;
    }
}
