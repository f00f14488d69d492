/*
 * Holds a name and an integer id that cannot change after construction and serves them through the
 * SpamReportCategory getters; name may be null, and id is compared and hashed by value.
 */
package com.quavidex.stingray.model;

@SuppressWarnings("all")
abstract class $AutoValue_SpamReportCategory extends SpamReportCategory {

  private final String name;

  private final int id;

  $AutoValue_SpamReportCategory(
      String name,
      int id) {
    this.name = name;

    this.id = id;
  }


  @Override
  public int getId() {
    return id;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SpamReportCategory) {
      SpamReportCategory that = (SpamReportCategory) o;
      return ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
           && (this.id == that.getId());
    }
    return false;
  }

  /**
   * The id is XORed in unchanged; for a null name and id 7, h goes to 1000003, then to -721379959
   * after the second multiply, then to -721379954 after the XOR with 7.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (name == null) ? 0 : this.name.hashCode();
    h *= 1000003;
    h ^= this.id;
    return h;
  }

  @Override
  public String toString() {
    return "SpamReportCategory{"
         + "name=" + name + ", "
         + "id=" + id
        + "}";
  }

}
