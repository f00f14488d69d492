/*
 * Holds a display name, a LineType and a tooltip that cannot change after construction, serves
 * them through the LineTypeItem getters, and has a builder that fills them in. All three values
 * are required and are never null. The setters and the constructor throw NullPointerException on
 * null, and build() throws IllegalStateException for any value left unset.
 */
package com.quavidex.stingray.model;

@SuppressWarnings("all")
abstract class $AutoValue_LineTypeItem extends LineTypeItem {

  private final String lineTypeDisplayName;

  private final LineType lineType;

  private final String tooltip;

  $AutoValue_LineTypeItem(
      String lineTypeDisplayName,
      LineType lineType,
      String tooltip) {
    if (lineTypeDisplayName == null) {
      throw new NullPointerException("Null lineTypeDisplayName");
    }
    this.lineTypeDisplayName = lineTypeDisplayName;
    if (lineType == null) {
      throw new NullPointerException("Null lineType");
    }
    this.lineType = lineType;
    if (tooltip == null) {
      throw new NullPointerException("Null tooltip");
    }
    this.tooltip = tooltip;
  }


  @Override
  public LineType getLineType() {
    return lineType;
  }

  @Override
  public String getLineTypeDisplayName() {
    return lineTypeDisplayName;
  }

  @Override
  public String getTooltip() {
    return tooltip;
  }

  /**
   * Any LineTypeItem with an equal display name, line type and tooltip matches, compared through
   * its getters; the fields are used without null guards because none can be null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LineTypeItem) {
      LineTypeItem that = (LineTypeItem) o;
      return (this.lineTypeDisplayName.equals(that.getLineTypeDisplayName()))
           && (this.lineType.equals(that.getLineType()))
           && (this.tooltip.equals(that.getTooltip()));
    }
    return false;
  }

  /**
   * Folds the three hashes in declaration order, multiplying by 1000003 before each XOR;
   * reordering the fields changes the hash.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.lineTypeDisplayName.hashCode();
    h *= 1000003;
    h ^= this.lineType.hashCode();
    h *= 1000003;
    h ^= this.tooltip.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "LineTypeItem{"
         + "lineTypeDisplayName=" + lineTypeDisplayName + ", "
         + "lineType=" + lineType + ", "
         + "tooltip=" + tooltip
        + "}";
  }

  /**
   * Builder state persists after build(), so calling build() twice returns two separate but equal
   * items.
   */
  static final class AutoValueLineTypeItemBuilder extends LineTypeItemBuilder {
    private String lineTypeDisplayName;
    private LineType lineType;
    private String tooltip;
    /**
     * If only lineType were set, the message reads "Missing required properties:
     * lineTypeDisplayName tooltip", naming every gap at once.
     */
    @Override
    public LineTypeItem build() {
      String missing = "";
      if (lineTypeDisplayName == null) {
        missing += " lineTypeDisplayName";
      }
      if (lineType == null) {
        missing += " lineType";
      }
      if (tooltip == null) {
        missing += " tooltip";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_LineTypeItem(
          this.lineTypeDisplayName,
          this.lineType,
          this.tooltip);
    }
    /**
     * Null is refused here rather than left for build() to catch, so a value once set cannot be
     * cleared back to unset.
     */
    @Override
    public LineTypeItemBuilder setLineType(LineType lineType) {
      if (lineType == null) {
        throw new NullPointerException("Null lineType");
      }
      this.lineType = lineType;
      return this;
    }
    @Override
    public LineTypeItemBuilder setLineTypeDisplayName(String lineTypeDisplayName) {
      if (lineTypeDisplayName == null) {
        throw new NullPointerException("Null lineTypeDisplayName");
      }
      this.lineTypeDisplayName = lineTypeDisplayName;
      return this;
    }
    @Override
    public LineTypeItemBuilder setTooltip(String tooltip) {
      if (tooltip == null) {
        throw new NullPointerException("Null tooltip");
      }
      this.tooltip = tooltip;
      return this;
    }
  }

}
