/*
 * Holds five report values that cannot change after construction and serves them through the
 * SpamReportItem getters; every value may be null except the primitive categoryId and timestamp.
 * The getters map to fields as follows: getSource returns parsedPhone, getPhoneNumber returns
 * comment, and getDescription returns commentLanguageTag. equals pairs each field with that same
 * getter.
 */
package com.quavidex.stingray.model;

@SuppressWarnings("all")
abstract class $AutoValue_SpamReportItem extends SpamReportItem {

  private final String parsedPhone;

  private final int categoryId;

  private final String comment;

  private final long timestamp;

  private final String commentLanguageTag;

  $AutoValue_SpamReportItem(
      String parsedPhone,
      int categoryId,
      String comment,
      long timestamp,
      String commentLanguageTag) {
    this.parsedPhone = parsedPhone;
    this.categoryId = categoryId;
    this.comment = comment;
    this.timestamp = timestamp;
    this.commentLanguageTag = commentLanguageTag;
  }


  @Override
  public int getCategoryId() {
    return categoryId;
  }

  @Override
  public String getPhoneNumber() {
    return comment;
  }

  @Override
  public String getDescription() {
    return commentLanguageTag;
  }

  @Override
  public String getSource() {
    return parsedPhone;
  }

  /**
   * Compares each field with the getter that returns it on the other object, so two items are
   * equal when all five values match, with nulls matching nulls.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SpamReportItem) {
      SpamReportItem that = (SpamReportItem) o;
      return ((this.parsedPhone == null) ? (that.getSource() == null)
           : this.parsedPhone.equals(that.getSource()))
           && (this.categoryId == that.getCategoryId())
           && ((this.comment == null) ? (that.getPhoneNumber() == null)
           : this.comment.equals(that.getPhoneNumber()))
           && (this.timestamp == that.getTimestamp())
           && ((this.commentLanguageTag == null) ? (that.getDescription() == null)
           : this.commentLanguageTag.equals(that.getDescription()));
    }
    return false;
  }

  @Override
  public long getTimestamp() {
    return timestamp;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (parsedPhone == null) ? 0 : this.parsedPhone.hashCode();
    h *= 1000003;
    h ^= this.categoryId;
    h *= 1000003;
    h ^= (comment == null) ? 0 : this.comment.hashCode();
    h *= 1000003;
    // Folds the 64-bit timestamp into 32 bits by XORing its high half into its low half, and the
    // compound assignment keeps only the low 32 bits; timestamp 4294967301 (2^32 + 5) contributes
    // 1 ^ 5 = 4.
    h ^= (this.timestamp >>> 32) ^ this.timestamp;
    h *= 1000003;
    h ^= (commentLanguageTag == null) ? 0 : this.commentLanguageTag.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "SpamReportItem{"
         + "parsedPhone=" + parsedPhone + ", "
         + "categoryId=" + categoryId + ", "
         + "comment=" + comment + ", "
         + "timestamp=" + timestamp + ", "
         + "commentLanguageTag=" + commentLanguageTag
        + "}";
  }

}
