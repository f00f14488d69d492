/*
 * Finds the two stats views by id in the given source through the Finder, casts them to their
 * field types and stores them in the activity. It returns an unbinder that later nulls those same
 * fields.
 */
package com.galvanor.cid.ui.stats;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.webascender.callerid.R;

public class StatsActivity$$ViewBinder<T extends StatsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before the lookups; if a required lookup throws, bind() exits without returning it,
    // and any field already assigned stays set.
    StatsActivity$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mMostContactedStatsView = finder.castView((View) finder.findRequiredView(source, R.id.most_contacted_stats_view, "field 'mMostContactedStatsView'"), R.id.most_contacted_stats_view, "field 'mMostContactedStatsView'");
    target.mCommunicationStatsView = finder.castView((View) finder.findRequiredView(source, R.id.communication_stats, "field 'mCommunicationStatsView'"), R.id.communication_stats, "field 'mCommunicationStatsView'");
    return unbinder;
  }

  protected StatsActivity$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
    return new StatsActivity$$ViewBinder$InnerUnbinder<>(target);
  }
}
