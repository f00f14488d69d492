/*
 * Starts loading call and text counts into the given item; a null scid loads counts across all
 * entries.
 */
package com.galvanor.scid.data.stats;

import com.galvanor.scid.data.ModelCommands;

public class CallTextCountStatsItemCommands extends ModelCommands {
  public static void load(CallTextCountStatsItem model, String scid) {
    execute(new LoadCallTextCountStatsCmd(model, scid));
  }
}
