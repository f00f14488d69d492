package com.galvanor.scid.data.stats;

import com.galvanor.scid.data.ScidEntity;

/**
 * UI model object for the Kinghill bar graph: an entity, its CallerLogStatsItem, crown image and bar height.
 */
public class KinghillBarData {
  /**
   * These are plain fields with no logic; callers fill all four.
   */
  public int crownImageId;
  public int barHeight;
  public ScidEntity entity;
  public CallerLogStatsItem callerLogStats;
}
