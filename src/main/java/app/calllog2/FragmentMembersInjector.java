/*
 * Static helpers assign a presenter and an adapter directly into fields of a recent-activities
 * fragment. Each call just overwrites its field, so repeating a call replaces the earlier value.
 */
package app.calllog2;

import com.quavidex.stingray.ui.contactdetails.recentactivity.RecentActivitiesFragment;
import com.quavidex.stingray.ui.contactdetails.recentactivity.RecentActivityPresenter;

import app.inject.Injector;

/**
 * Because the methods write the fragment's fields directly, those fields must stay accessible from
 * this package.
 */
public final class FragmentMembersInjector implements Injector<RecentActivitiesFragment> {
    public static void injectPresenter(RecentActivitiesFragment recentActivitiesFragment, RecentActivityPresenter recentActivityPresenter) {
        recentActivitiesFragment.recentActivitiesPresenter = recentActivityPresenter;
    }

    public static void injectAdapter(RecentActivitiesFragment recentActivitiesFragment, RecentActivityAdapter recentActivityAdapter) {
        recentActivitiesFragment.recentActivityListAdapter = recentActivityAdapter;
    }
}
