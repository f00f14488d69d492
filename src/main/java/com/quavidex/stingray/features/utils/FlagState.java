/*
 * Pairs a default flag that stays true, since nothing here changes it, with a flag that starts
 * false until setFlag is called.
 */
package com.quavidex.stingray.features.utils;

public final class FlagState {

  private boolean defaultFlag = true;

  private boolean flag;

  public final boolean getDefaultFlag() {
    return defaultFlag;
  }

  public final boolean getFlag() {
    return flag;
  }

  public final void setFlag(boolean flag) {
    this.flag = flag;
  }
}
