/*
 * Holds a category string and a ReputationType that cannot change after construction, serves them
 * through the ReputationDataItem getters, and has a builder. The category value is returned by
 * getNumber and set through the builder's setNumber, while toString labels it "category". Both
 * values are required and are never null once built.
 */
package com.quavidex.stingray.model;

@SuppressWarnings("all")
abstract class $AutoValue_ReputationDataItem extends ReputationDataItem {

  private final String category;

  private final ReputationType reputationType;

  $AutoValue_ReputationDataItem(
      String category,
      ReputationType reputationType) {
    if (category == null) {
      throw new NullPointerException("Null category");
    }
    this.category = category;
    if (reputationType == null) {
      throw new NullPointerException("Null reputationType");
    }
    this.reputationType = reputationType;
  }


  /**
   * Returns the category field; equals and the builder use the same pairing of getNumber and
   * setNumber.
   */
  @Override
  public String getNumber() {
    return category;
  }

  @Override
  public ReputationType getReputationType() {
    return reputationType;
  }

  /**
   * Matches any ReputationDataItem whose getNumber and getReputationType equal this item's
   * category and type; no null guards are needed because both fields are required.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ReputationDataItem) {
      ReputationDataItem that = (ReputationDataItem) o;
      return (this.category.equals(that.getNumber()))
           && (this.reputationType.equals(that.getReputationType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.category.hashCode();
    h *= 1000003;
    h ^= this.reputationType.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "ReputationDataItem{"
         + "category=" + category + ", "
         + "reputationType=" + reputationType
        + "}";
  }

  /**
   * Fields start null and each setter rejects null before assigning, so build() only reports
   * properties that were never set.
   */
  static final class AutoValueReputationDataItemBuilder extends ReputationDataItem.Builder {
    private String category;
    private ReputationType reputationType;
    /**
     * Checks both properties and returns a new ReputationDataItem, or throws
     * IllegalStateException listing every unset one.
     */
    @Override
    public ReputationDataItem build() {
      String missing = "";
      if (category == null) {
        missing += " category";
      }
      if (reputationType == null) {
        missing += " reputationType";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ReputationDataItem(
          this.category,
          this.reputationType);
    }
    /**
     * The parameter named category is stored in the category field, which getNumber later returns.
     */
    @Override
    public ReputationDataItem.Builder setNumber(String category) {
      if (category == null) {
        throw new NullPointerException("Null category");
      }
      this.category = category;
      return this;
    }
    @Override
    public ReputationDataItem.Builder setReputationType(ReputationType reputationType) {
      if (reputationType == null) {
        throw new NullPointerException("Null reputationType");
      }
      this.reputationType = reputationType;
      return this;
    }
  }

}
