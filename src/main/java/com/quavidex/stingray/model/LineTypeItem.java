package com.quavidex.stingray.model;

import android.os.Parcelable;

/**
 * The line type of a number with its shown name and tooltip.
 */
public abstract class LineTypeItem implements Parcelable {

  public abstract String getLineTypeDisplayName();

  public abstract LineType getLineType();

  public abstract String getTooltip();

  public static LineTypeItemBuilder builder() {
    return new $AutoValue_LineTypeItem.AutoValueLineTypeItemBuilder();
  }

  /** A builder preset to an unknown line: OTHER with no name or tooltip. */
  public static LineTypeItemBuilder empty() {
    return builder().setLineTypeDisplayName("").setLineType(LineType.OTHER).setTooltip("");
  }

  public abstract static class LineTypeItemBuilder {
    public abstract LineTypeItem build();

    public abstract LineTypeItemBuilder setLineTypeDisplayName(String lineTypeDisplayName);

    public abstract LineTypeItemBuilder setLineType(LineType lineType);

    public abstract LineTypeItemBuilder setTooltip(String tooltip);
  }
}
