/*
 * Holds one person's name as six optional strings plus a required list of nicknames, in a form
 * Thrift can send and receive. Reading and writing go through the static schemes map, which routes
 * each protocol to the standard or tuple scheme class, and those classes touch the public fields
 * directly. A field counts as set exactly when it is non-null, so presence, equality, ordering and
 * toString all rest on null checks. The static block registers both schemes and publishes field
 * metadata to Thrift's shared registry.
 */
package com.galvanor.api.mobile.callerid;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class PersonName implements Serializable, Cloneable, TBase {
  static final TStruct STRUCT_DESC = new TStruct("PersonName");

  /**
   * Each descriptor's id must match the case labels in the standard scheme's read and the constant
   * in PersonName$_Fields; the six string fields share one type code and nicknames carries the
   * list code.
   */
  static final TField SALUTATION_FIELD_DESC = new TField("salutation", (byte)11, (short)1);
  static final TField PREFERRED_NAME_FIELD_DESC = new TField("preferred_name", (byte)11, (short)2);
  static final TField GIVEN_NAME_FIELD_DESC = new TField("given_name", (byte)11, (short)3);
  static final TField MIDDLE_NAME_FIELD_DESC = new TField("middle_name", (byte)11, (short)4);
  static final TField FAMILY_NAME_FIELD_DESC = new TField("family_name", (byte)11, (short)5);
  static final TField GENERATION_SUFFIX_FIELD_DESC = new TField("generation_suffix", (byte)11, (short)6);
  static final TField NICKNAMES_FIELD_DESC = new TField("nicknames", (byte)15, (short)7);

  /**
   * Keyed by scheme class. read and write pick their reader and writer from this map, which the static
   * block fills.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();

  /**
   * Public so the scheme classes can assign them directly; for every field, including nicknames,
   * null means unset.
   */
  public String salutation;
  public String preferredName;
  public String givenName;
  public String middleName;
  public String familyName;
  public String generationSuffix;
  public List<String> nicknames;
  /**
   * Lists the six fields other than nicknames, in id order.
   */
  private PersonName$_Fields[] optionalFields = { PersonName$_Fields.SALUTATION, PersonName$_Fields.PREFERRED_NAME, PersonName$_Fields.GIVEN_NAME, PersonName$_Fields.MIDDLE_NAME, PersonName$_Fields.FAMILY_NAME, PersonName$_Fields.GENERATION_SUFFIX };

  /**
   * Assigned once in the static block as an unmodifiable view keyed by field constant.
   */
  public static final Map<PersonName$_Fields, FieldMetaData> metadataMap;

  /**
   * A non-PersonName argument throws ClassCastException from the cast, and null throws
   * NullPointerException inside compareValues; the ordering itself lives in compareValues.
   */
  @Override
  public int compareTo(Object other)
  {
    return compareValues((PersonName)other);
  }

  public String getSalutation() {
    return this.salutation;
  }

  /**
   * Presence is derived from the value alone, with no separate flag, so assigning null unsets the
   * field and assigning any string, even an empty one, sets it.
   */
  public boolean isSetSalutation()
  {
    return this.salutation != null;
  }

  /**
   * Only false has an effect, nulling the value; true changes nothing because presence follows
   * from a non-null value, which is why the schemes assign the value before calling this with
   * true.
   */
  public void setSalutationIsSet(boolean value)
  {
    if (!value)
      this.salutation = null;
  }

  public String getPreferredName()
  {
    return this.preferredName;
  }

  public boolean isSetPreferredName() {
    return this.preferredName != null;
  }

  public void setPreferredNameIsSet(boolean value)
  {
    if (!value)
      this.preferredName = null;
  }

  public String getGivenName()
  {
    return this.givenName;
  }

  public boolean isSetGivenName() {
    return this.givenName != null;
  }

  public void setGivenNameIsSet(boolean value)
  {
    if (!value)
      this.givenName = null;
  }

  public String getMiddleName()
  {
    return this.middleName;
  }

  public boolean isSetMiddleName() {
    return this.middleName != null;
  }

  public void setMiddleNameIsSet(boolean value)
  {
    if (!value)
      this.middleName = null;
  }

  public String getFamilyName()
  {
    return this.familyName;
  }

  public boolean isSetFamilyName() {
    return this.familyName != null;
  }

  public void setFamilyNameIsSet(boolean value)
  {
    if (!value)
      this.familyName = null;
  }

  public String getGenerationSuffix()
  {
    return this.generationSuffix;
  }

  public boolean isSetGenerationSuffix() {
    return this.generationSuffix != null;
  }

  public void setGenerationSuffixIsSet(boolean value)
  {
    if (!value)
      this.generationSuffix = null;
  }

  public List<String> getNicknames()
  {
    return this.nicknames;
  }

  public boolean isSetNicknames() {
    return this.nicknames != null;
  }

  /**
   * Passing false drops the whole list, after which validate and the standard scheme's write
   * reject this struct.
   */
  public void setNicknamesIsSet(boolean value)
  {
    if (!value)
      this.nicknames = null;
  }

  /**
   * Any non-null PersonName is handed to deepEquals; every other type is unequal.
   */
  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    if ((that instanceof PersonName)) {
      return deepEquals((PersonName)that);
    }
    return false;
  }

  /**
   * Compares fields in id order. For each, both sides must agree on presence, and when both are
   * present the values must match by String.equals or, for nicknames, List.equals, which compares
   * element by element in order. Two unset fields count as equal, so two structs with every field
   * null are equal.
   */
  public boolean deepEquals(PersonName that)
  {
    if (that == null) {
      return false;
    }

    boolean this_present_salutation = isSetSalutation();
    boolean that_present_salutation = that.isSetSalutation();
    if (this_present_salutation != that_present_salutation) {
      return false;
    }
    if ((this_present_salutation) && (!this.salutation.equals(that.salutation))) {
      return false;
    }

    boolean this_present_preferredName = isSetPreferredName();
    boolean that_present_preferredName = that.isSetPreferredName();
    if (this_present_preferredName != that_present_preferredName) {
      return false;
    }
    if ((this_present_preferredName) && (!this.preferredName.equals(that.preferredName))) {
      return false;
    }

    boolean this_present_givenName = isSetGivenName();
    boolean that_present_givenName = that.isSetGivenName();
    if (this_present_givenName != that_present_givenName) {
      return false;
    }
    if ((this_present_givenName) && (!this.givenName.equals(that.givenName))) {
      return false;
    }

    boolean this_present_middleName = isSetMiddleName();
    boolean that_present_middleName = that.isSetMiddleName();
    if (this_present_middleName != that_present_middleName) {
      return false;
    }
    if ((this_present_middleName) && (!this.middleName.equals(that.middleName))) {
      return false;
    }

    boolean this_present_familyName = isSetFamilyName();
    boolean that_present_familyName = that.isSetFamilyName();
    if (this_present_familyName != that_present_familyName) {
      return false;
    }
    if ((this_present_familyName) && (!this.familyName.equals(that.familyName))) {
      return false;
    }

    boolean this_present_generationSuffix = isSetGenerationSuffix();
    boolean that_present_generationSuffix = that.isSetGenerationSuffix();
    if (this_present_generationSuffix != that_present_generationSuffix) {
      return false;
    }
    if ((this_present_generationSuffix) && (!this.generationSuffix.equals(that.generationSuffix))) {
      return false;
    }

    boolean this_present_nicknames = isSetNicknames();
    boolean that_present_nicknames = that.isSetNicknames();
    if (this_present_nicknames != that_present_nicknames) {
      return false;
    }
    if ((this_present_nicknames) && (!this.nicknames.equals(that.nicknames))) {
      return false;
    }

    return true;
  }

  public int hashCode() {
    return 0;
  }

  /**
   * Orders by class name when the classes differ, otherwise field by field in id order. For each
   * field an unset side sorts before a set one, because Boolean false compares below true, and
   * only when both are set are the values compared with TBaseHelper.compareTo; the first nonzero
   * result wins. For example, this with salutation unset against other with it set returns -1 at
   * once, whatever the later fields hold.
   */
  public int compareValues(PersonName other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetSalutation()).compareTo(Boolean.valueOf(other.isSetSalutation()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSalutation()) {
      lastComparison = TBaseHelper.compareTo(this.salutation, other.salutation);

      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPreferredName()).compareTo(Boolean.valueOf(other.isSetPreferredName()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPreferredName()) {
      lastComparison = TBaseHelper.compareTo(this.preferredName, other.preferredName);

      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGivenName()).compareTo(Boolean.valueOf(other.isSetGivenName()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGivenName()) {
      lastComparison = TBaseHelper.compareTo(this.givenName, other.givenName);

      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMiddleName()).compareTo(Boolean.valueOf(other.isSetMiddleName()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMiddleName()) {
      lastComparison = TBaseHelper.compareTo(this.middleName, other.middleName);

      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFamilyName()).compareTo(Boolean.valueOf(other.isSetFamilyName()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFamilyName()) {
      lastComparison = TBaseHelper.compareTo(this.familyName, other.familyName);

      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGenerationSuffix()).compareTo(Boolean.valueOf(other.isSetGenerationSuffix()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGenerationSuffix()) {
      lastComparison = TBaseHelper.compareTo(this.generationSuffix, other.generationSuffix);

      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNicknames()).compareTo(Boolean.valueOf(other.isSetNicknames()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNicknames()) {
      // TBaseHelper compares the two lists by size first and then element by element.
      lastComparison = TBaseHelper.compareTo(this.nicknames, other.nicknames);

      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  // Reads this struct using the scheme registered for the protocol.
  @Override
  public void read(TProtocol iprot) throws TException
  {
    ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  // Writes this struct using the scheme registered for the protocol.
  @Override
  public void write(TProtocol oprot) throws TException
  {
    ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  /**
   * Lists only the set string fields, then always appends nicknames, printing null when it is
   * unset; first suppresses the separator before the first entry. With only givenName "A" set and
   * an empty list the result is PersonName(given_name:A, nicknames:[]), and with nothing set it is
   * PersonName(nicknames:null).
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("PersonName(");
    boolean first = true;

    if (isSetSalutation()) {
      sb.append("salutation:");
      if (this.salutation == null)
        sb.append("null");
      else {
        sb.append(this.salutation);
      }
      first = false;
    }
    if (isSetPreferredName()) {
      if (!first) sb.append(", ");
      sb.append("preferred_name:");
      if (this.preferredName == null)
        sb.append("null");
      else {
        sb.append(this.preferredName);
      }
      first = false;
    }
    if (isSetGivenName()) {
      if (!first) sb.append(", ");
      sb.append("given_name:");
      if (this.givenName == null)
        sb.append("null");
      else {
        sb.append(this.givenName);
      }
      first = false;
    }
    if (isSetMiddleName()) {
      if (!first) sb.append(", ");
      sb.append("middle_name:");
      if (this.middleName == null)
        sb.append("null");
      else {
        sb.append(this.middleName);
      }
      first = false;
    }
    if (isSetFamilyName()) {
      if (!first) sb.append(", ");
      sb.append("family_name:");
      if (this.familyName == null)
        sb.append("null");
      else {
        sb.append(this.familyName);
      }
      first = false;
    }
    if (isSetGenerationSuffix()) {
      if (!first) sb.append(", ");
      sb.append("generation_suffix:");
      if (this.generationSuffix == null)
        sb.append("null");
      else {
        sb.append(this.generationSuffix);
      }
      first = false;
    }
    // Also reached when no string field was set, in which case no separator precedes nicknames.
    if (!first) sb.append(", ");
    sb.append("nicknames:");
    if (this.nicknames == null)
      sb.append("null");
    else {
      sb.append(this.nicknames);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only nicknames is checked; the six strings may all be null, and an empty list passes. The
   * failure message embeds toString, so it always ends with nicknames:null.
   */
  public void validate()
    throws TProtocolException
  {
    if (this.nicknames != null)
      return;
    throw new TProtocolException("Required field 'nicknames' was not present! Struct: " + toString());
  }

  /**
   * Runs at class load, so both scheme factories are registered before any read or write; the map
   * keys are the scheme classes that protocols report from getScheme.
   */
  static
  {
    schemes.put(StandardScheme.class, new PersonName$PersonNameStandardSchemeFactory());
    schemes.put(TupleScheme.class, new PersonName$PersonNameTupleSchemeFactory());

    // Built as a mutable EnumMap and then wrapped, so callers cannot change metadataMap. The
    // nicknames entry describes a list of strings, and its requirement code differs from the one
    // the six string fields share, in line with validate requiring only nicknames.
    Map tmpMap = new EnumMap(PersonName$_Fields.class);
    tmpMap.put(PersonName$_Fields.SALUTATION, new FieldMetaData("salutation", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(PersonName$_Fields.PREFERRED_NAME, new FieldMetaData("preferred_name", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(PersonName$_Fields.GIVEN_NAME, new FieldMetaData("given_name", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(PersonName$_Fields.MIDDLE_NAME, new FieldMetaData("middle_name", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(PersonName$_Fields.FAMILY_NAME, new FieldMetaData("family_name", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(PersonName$_Fields.GENERATION_SUFFIX, new FieldMetaData("generation_suffix", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(PersonName$_Fields.NICKNAMES, new FieldMetaData("nicknames", (byte)1, new ListMetaData((byte)15, new FieldValueMetaData((byte)11))));

    metadataMap = Collections.unmodifiableMap(tmpMap);
    // Publishes the map to Thrift's metadata registry, keyed by this class.
    FieldMetaData.addStructMetaDataMap(PersonName.class, metadataMap);
  }

  /**
   * Maps wire ids 1 to 7 to their constants, matching PersonName$_Fields; any other id returns
   * null rather than throwing.
   */
  public PersonName$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return PersonName$_Fields.SALUTATION;

      case 2:
        return PersonName$_Fields.PREFERRED_NAME;

      case 3:
        return PersonName$_Fields.GIVEN_NAME;

      case 4:
        return PersonName$_Fields.MIDDLE_NAME;

      case 5:
        return PersonName$_Fields.FAMILY_NAME;

      case 6:
        return PersonName$_Fields.GENERATION_SUFFIX;

      case 7:
        return PersonName$_Fields.NICKNAMES;

      default:
        return null;
    }
  }

  /**
   * Null throws IllegalArgumentException, and each constant defers to its own isSet method, so the
   * answer is again a null check. The trailing throw is reached only by a constant with no case
   * here.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((PersonName$_Fields) field) {

      case SALUTATION:
        return isSetSalutation();

      case PREFERRED_NAME:
        return isSetPreferredName();

      case GIVEN_NAME:
        return isSetGivenName();

      case MIDDLE_NAME:
        return isSetMiddleName();

      case FAMILY_NAME:
        return isSetFamilyName();

      case GENERATION_SUFFIX:
        return isSetGenerationSuffix();

      case NICKNAMES:
        return isSetNicknames();

    }
    throw new IllegalStateException();
  }

  /**
   * Returns the field itself, not a copy, so changes to the returned nicknames list change this
   * struct. Unlike isSet, a null argument throws NullPointerException from the switch.
   */
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((PersonName$_Fields) field) {

      case SALUTATION:
        return this.salutation;

      case PREFERRED_NAME:
        return this.preferredName;

      case GIVEN_NAME:
        return this.givenName;

      case MIDDLE_NAME:
        return this.middleName;

      case FAMILY_NAME:
        return this.familyName;

      case GENERATION_SUFFIX:
        return this.generationSuffix;

      case NICKNAMES:
        return this.nicknames;

    }
    throw new IllegalStateException();
  }

  /**
   * A value of the wrong type throws ClassCastException, except that the NICKNAMES cast checks
   * only for a List, not its element type. Passing null unsets the field, since presence is a null
   * check.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((PersonName$_Fields) field) {

      case SALUTATION:
        this.salutation = (String) value;
        break;

      case PREFERRED_NAME:
        this.preferredName = (String) value;
        break;

      case GIVEN_NAME:
        this.givenName = (String) value;
        break;

      case MIDDLE_NAME:
        this.middleName = (String) value;
        break;

      case FAMILY_NAME:
        this.familyName = (String) value;
        break;

      case GENERATION_SUFFIX:
        this.generationSuffix = (String) value;
        break;

      case NICKNAMES:
        this.nicknames = (List<String>) value;
        break;

    }
  }

  /**
   * Strings are shared, as they are immutable, while nicknames is rebuilt as a new ArrayList so
   * later edits to either list do not reach the other; a null list stays null.
   */
  public PersonName deepCopy() {
    PersonName copy = new PersonName();

    copy.salutation = this.salutation;

    copy.preferredName = this.preferredName;

    copy.givenName = this.givenName;

    copy.middleName = this.middleName;

    copy.familyName = this.familyName;

    copy.generationSuffix = this.generationSuffix;

    if (this.nicknames != null) {
      copy.nicknames = new java.util.ArrayList<String>();
      for (String element : this.nicknames) {
        copy.nicknames.add(element);
      }
    }

    return copy;
  }

  /**
   * Nulls every field, so every field reads as unset and validate fails until nicknames is
   * assigned again.
   */
  public void clear() {

    this.salutation = null;

    this.preferredName = null;

    this.givenName = null;

    this.middleName = null;

    this.familyName = null;

    this.generationSuffix = null;

    this.nicknames = null;

  }
}
