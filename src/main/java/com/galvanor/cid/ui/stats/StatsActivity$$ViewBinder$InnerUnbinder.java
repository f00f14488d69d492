package com.galvanor.cid.ui.stats;

import butterknife.Unbinder;

/**
 * Holds the bound activity and adds no unbind behaviour of its own.
 */
public class StatsActivity$$ViewBinder$InnerUnbinder<T extends StatsActivity> implements Unbinder {
  private T target;

  protected StatsActivity$$ViewBinder$InnerUnbinder(T target) {
    this.target = target;
  }

}
