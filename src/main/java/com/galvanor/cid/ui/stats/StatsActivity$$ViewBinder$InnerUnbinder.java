/*
 * Clears the two stats views that StatsActivity$$ViewBinder assigned to a StatsActivity and drops
 * its reference to the activity; calling unbind() a second time throws IllegalStateException
 * because the target is already null.
 */
package com.galvanor.cid.ui.stats;

import butterknife.Unbinder;

public class StatsActivity$$ViewBinder$InnerUnbinder<T extends StatsActivity> implements Unbinder {
  private T target;

  protected StatsActivity$$ViewBinder$InnerUnbinder(T target) {
    this.target = target;
  }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mMostContactedStatsView = null;
        target.mCommunicationStatsView = null;
        this.target = null;
    }
}
