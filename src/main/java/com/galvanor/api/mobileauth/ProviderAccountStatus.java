/*
 * Represents a provider account's authorization status as a Thrift struct with seven public
 * fields, three required and four optional, where a field is present exactly when it is non-null.
 * Serialization enters through read and write, which look up a scheme factory by the protocol's
 * scheme class in a static registry and hand the struct to that scheme, which fills or emits the
 * fields and calls validate. Field ids, wire type codes, the _Fields constants, fieldForId and
 * metaDataMap must all describe the same seven fields. Equality, ordering, toString, deepCopy and
 * clear walk the fields in id order.
 */
package com.galvanor.api.mobileauth;

import com.galvanor.data.PersonName;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Thrift struct with three required fields (source_id, source_name, status) and four optional
 * ones. A field counts as set exactly when it is non-null, so there is no separate presence
 * bitmap.
 */
public class ProviderAccountStatus implements Serializable, Cloneable, TBase {
    /**
     * The standard scheme passes this to writeStructBegin before emitting any field.
     */
    static final TStruct structDesc = new TStruct("ProviderAccountStatus");
    /**
     * Field ids 1–7 and type codes (11 string, 8 i32, 12 struct) must match _Fields, the standard
     * scheme's reader switch and the metadata below. Changing one without the others breaks wire
     * compatibility.
     */
    static final TField sourceIdFieldDesc = new TField("source_id", (byte) 11, (short) 1);
    static final TField sourceNameFieldDesc = new TField("source_name", (byte) 11, (short) 2);
    static final TField statusFieldDesc = new TField("status", (byte) 8, (short) 3);
    static final TField emailFieldDesc = new TField("email", (byte) 11, (short) 4);
    static final TField usernameFieldDesc = new TField("username", (byte) 11, (short) 5);
    static final TField personNameFieldDesc = new TField("person_name", (byte) 12, (short) 6);
    static final TField checkDetailsFieldDesc = new TField("check_details", (byte) 11, (short) 7);

    /**
     * Keyed by scheme class. A protocol whose scheme is not registered in the static block gets
     * null here, and read or write then fails with NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap();

    /**
     * The schemes and setFieldValue assign these fields directly, and assigning null is the same
     * as unsetting the field, since every isSet method only tests for null.
     */
    public String sourceId;
    public String sourceName;
    /**
     * If AuthorizationStatus.fromCode yields null for a code it does not know, the read leaves
     * status unset and the validate call at the end of readStruct then throws.
     */
    public AuthorizationStatus status;
    public String email;
    public String username;
    /**
     * The only nested struct here. deepCopy copies it rather than sharing it, and validate checks
     * it only when it is non-null.
     */
    public PersonName personName;
    public String checkDetails;

    /**
     * Filled once in the static block and unmodifiable afterwards. It maps each field to its wire
     * name, requirement code and value type.
     */
    public static final Map<ProviderAccountStatus$_Fields, FieldMetaData> metaDataMap;

    /**
     * A non-ProviderAccountStatus argument throws ClassCastException. Null throws
     * NullPointerException inside compareToStruct.
     */
    @Override
    public int compareTo(Object other) {
        return compareToStruct((ProviderAccountStatus) other);
    }

    /**
     * Returns the field as stored, so null means source_id is unset.
     */
    public String getSourceId() {
        return this.sourceId;
    }

    /**
     * Any non-null string counts as set, whatever its content.
     */
    public boolean isSetSourceId() {
        return this.sourceId != null;
    }

    /**
     * Passing true does nothing, because presence comes from the value being non-null. Only false
     * changes state, by clearing the value; the same holds for every setXIsSet below.
     */
    public void setSourceIdIsSet(boolean value) {
        if (!value) {
            this.sourceId = null;
        }
    }

    public boolean isSetSourceName() {
        return this.sourceName != null;
    }

    public void setSourceNameIsSet(boolean value) {
        if (!value) {
            this.sourceName = null;
        }
    }

    public boolean isSetStatus() {
        return this.status != null;
    }

    public void setStatusIsSet(boolean value) {
        if (!value) {
            this.status = null;
        }
    }

    public boolean isSetEmail() {
        return this.email != null;
    }

    public void setEmailIsSet(boolean value) {
        if (!value) {
            this.email = null;
        }
    }

    public boolean isSetUsername() {
        return this.username != null;
    }

    public void setUsernameIsSet(boolean value) {
        if (!value) {
            this.username = null;
        }
    }

    public boolean isSetPersonName() {
        return this.personName != null;
    }

    public void setPersonNameIsSet(boolean value) {
        if (!value) {
            this.personName = null;
        }
    }

    public boolean isSetCheckDetails() {
        return this.checkDetails != null;
    }

    public void setCheckDetailsIsSet(boolean value) {
        if (!value) {
            this.checkDetails = null;
        }
    }

    @Override
    public boolean equals(Object that) {
        // A subclass instance passes this instanceof test and is then compared field by field,
        // unlike compareToStruct, which orders differing classes by their names.
        if ((that == null) || (!(that instanceof ProviderAccountStatus))) {
            return false;
        }
        return equalsStruct((ProviderAccountStatus) that);
    }

    /**
     * Rule per field: both unset counts as equal, exactly one set is unequal, and both set
     * compares values. person_name is compared with PersonName.equalsStruct.
     */
    public boolean equalsStruct(ProviderAccountStatus that) {
        // Reached only by direct calls, because equals already returns false for null.
        if (that == null) {
            return false;
        }

        boolean thisPresentSourceId = isSetSourceId();
        boolean thatPresentSourceId = that.isSetSourceId();
        // With neither side set the first clause is false and the field is skipped. With exactly
        // one side set a negation is true and the method returns false. With both set the values
        // decide. For example, source_id "a" against an unset source_id returns false.
        if (((thisPresentSourceId) || (thatPresentSourceId))
                && ((!thisPresentSourceId) || (!thatPresentSourceId) || (!this.sourceId.equals(that.sourceId)))) {
            return false;
        }

        boolean thisPresentSourceName = isSetSourceName();
        boolean thatPresentSourceName = that.isSetSourceName();
        if (((thisPresentSourceName) || (thatPresentSourceName))
                && ((!thisPresentSourceName) || (!thatPresentSourceName) || (!this.sourceName
                        .equals(that.sourceName)))) {
            return false;
        }

        // The same three-way rule applies to every later field, and status is compared with the
        // enum's equals.
        boolean thisPresentStatus = isSetStatus();
        boolean thatPresentStatus = that.isSetStatus();
        if (((thisPresentStatus) || (thatPresentStatus))
                && ((!thisPresentStatus) || (!thatPresentStatus) || (!this.status.equals(that.status)))) {
            return false;
        }

        boolean thisPresentEmail = isSetEmail();
        boolean thatPresentEmail = that.isSetEmail();
        if (((thisPresentEmail) || (thatPresentEmail))
                && ((!thisPresentEmail) || (!thatPresentEmail) || (!this.email.equals(that.email)))) {
            return false;
        }

        boolean thisPresentUsername = isSetUsername();
        boolean thatPresentUsername = that.isSetUsername();
        if (((thisPresentUsername) || (thatPresentUsername))
                && ((!thisPresentUsername) || (!thatPresentUsername) || (!this.username.equals(that.username)))) {
            return false;
        }

        boolean thisPresentPersonName = isSetPersonName();
        boolean thatPresentPersonName = that.isSetPersonName();
        // person_name is compared here by calling PersonName's equals on this side's value.
        if (((thisPresentPersonName) || (thatPresentPersonName))
                && ((!thisPresentPersonName) || (!thatPresentPersonName) || (!this.personName
                        .equals(that.personName)))) {
            return false;
        }

        boolean thisPresentCheckDetails = isSetCheckDetails();
        boolean thatPresentCheckDetails = that.isSetCheckDetails();
        if (((thisPresentCheckDetails) || (thatPresentCheckDetails))
                && ((!thisPresentCheckDetails) || (!thatPresentCheckDetails) || (!this.checkDetails
                        .equals(that.checkDetails)))) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Every instance returns the same value, so this never disagrees with equals whatever
        // fields are set.
        return 0;
    }

    /**
     * Differing classes order by class name. Otherwise fields are compared in id order, and within
     * a field an unset value sorts before a set one (false < true). For example, if source_id
     * through status tie, a struct without email comes before one with email.
     */
    public int compareToStruct(ProviderAccountStatus other) {
        // Holds the result of the latest comparison. The first nonzero value is returned at once,
        // so earlier fields outrank later ones.
        int lastComparison = 0;

        // Compared by exact class, so a subclass instance never reaches the field comparisons.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        // Boolean.compareTo returns a positive number for true against false, so a struct with
        // source_id set sorts after one without it.
        lastComparison = Boolean.valueOf(isSetSourceId()).compareTo(
                Boolean.valueOf(other.isSetSourceId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Both sides are known to be set here, because the presence comparison above tied. The
        // values then decide through their natural order.
        if (isSetSourceId()) {
            lastComparison = TBaseHelper.compareTo(this.sourceId, other.sourceId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSourceName()).compareTo(
                Boolean.valueOf(other.isSetSourceName()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSourceName()) {
            lastComparison = TBaseHelper.compareTo(this.sourceName, other.sourceName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetStatus()).compareTo(
                Boolean.valueOf(other.isSetStatus()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetStatus()) {
            // Enums compare by declaration order, so status ordering follows the order of the
            // AuthorizationStatus constants, not their wire codes.
            lastComparison = TBaseHelper.compareTo(this.status, other.status);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetEmail()).compareTo(Boolean.valueOf(other.isSetEmail()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetEmail()) {
            lastComparison = TBaseHelper.compareTo(this.email, other.email);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetUsername()).compareTo(
                Boolean.valueOf(other.isSetUsername()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUsername()) {
            lastComparison = TBaseHelper.compareTo(this.username, other.username);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPersonName()).compareTo(
                Boolean.valueOf(other.isSetPersonName()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPersonName()) {
            // Relies on PersonName's own ordering once both sides hold a value.
            lastComparison = TBaseHelper.compareTo(this.personName, other.personName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCheckDetails()).compareTo(
                Boolean.valueOf(other.isSetCheckDetails()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCheckDetails()) {
            lastComparison = TBaseHelper.compareTo(this.checkDetails, other.checkDetails);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Every field tied, which for two instances of the same class matches equalsStruct
        // returning true.
        return 0;
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // Dispatches to the standard or tuple scheme according to the protocol.
        schemeFactories.get(iprot.getScheme()).getScheme()
                .read(iprot, this);
    }

    /**
     * Uses the same scheme lookup as read, so both directions for a given protocol use the same
     * encoding.
     */
    @Override
    public void write(TProtocol oprot) throws TException {
        schemeFactories.get(oprot.getScheme()).getScheme()
                .write(oprot, this);
    }

    @Override
    public String toString() {
        // Required fields always appear and print "null" when missing. Optional fields appear only
        // when set.
        StringBuilder sb = new StringBuilder("ProviderAccountStatus(");

        sb.append("source_id:");
        if (this.sourceId == null)
            sb.append("null");
        else {
            sb.append(this.sourceId);
        }
        sb.append(", ");
        sb.append("source_name:");
        if (this.sourceName == null)
            sb.append("null");
        else {
            sb.append(this.sourceName);
        }
        sb.append(", ");
        sb.append("status:");
        if (this.status == null)
            sb.append("null");
        else {
            // The enum is printed with its toString, not its numeric wire code.
            sb.append(this.status);
        }
        if (isSetEmail()) {
            sb.append(", ");
            sb.append("email:");
            if (this.email == null)
                sb.append("null");
            else {
                sb.append(this.email);
            }
        }
        if (isSetUsername()) {
            sb.append(", ");
            sb.append("username:");
            if (this.username == null)
                sb.append("null");
            else {
                sb.append(this.username);
            }
        }
        if (isSetPersonName()) {
            sb.append(", ");
            sb.append("person_name:");
            if (this.personName == null)
                sb.append("null");
            else {
                sb.append(this.personName);
            }
        }
        if (isSetCheckDetails()) {
            sb.append(", ");
            sb.append("check_details:");
            if (this.checkDetails == null)
                sb.append("null");
            else {
                sb.append(this.checkDetails);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * The three required fields must be non-null; optional ones may be absent. The standard scheme
     * calls this after every read and before every write. The message embeds toString, so it
     * carries every set value, including email and username.
     */
    public void validate() throws TProtocolException {
        // The checks run in id order, so when several required fields are missing only the first
        // one is named, for example source_id before status.
        if (this.sourceId == null)
            throw new TProtocolException("Required field 'source_id' was not present! Struct: "
                    + toString());
        if (this.sourceName == null)
            throw new TProtocolException("Required field 'source_name' was not present! Struct: "
                    + toString());
        if (this.status == null)
            throw new TProtocolException("Required field 'status' was not present! Struct: "
                    + toString());
        // The nested struct is checked only when present.
        if (this.personName != null)
            this.personName.validate();
    }

    static {
        // Only these two schemes can be looked up by read and write.
        schemeFactories.put(StandardScheme.class, new ProviderAccountStatus$ProviderAccountStatusStandardSchemeFactory());
        // Protocols whose getScheme returns TupleScheme.class are served by this factory. Its
        // encoding is defined in that factory's scheme.
        schemeFactories.put(TupleScheme.class, new ProviderAccountStatus$ProviderAccountStatusTupleSchemeFactory());
        // An EnumMap iterates in the declaration order of _Fields, so metadata is listed in that
        // order.
        Map tmpMap = new EnumMap(
                ProviderAccountStatus$_Fields.class);
        // Requirement code 1 marks required fields and 2 optional ones. These must agree with
        // validate() and optionalFields.
        tmpMap.put(ProviderAccountStatus$_Fields.SOURCE_ID, new FieldMetaData("source_id", (byte) 1,
                new FieldValueMetaData((byte) 11)));

        // Requirement code 1 again marks a required field, matching the null check in validate.
        tmpMap.put(ProviderAccountStatus$_Fields.SOURCE_NAME, new FieldMetaData("source_name",
                (byte) 1, new FieldValueMetaData((byte) 11)));

        // Held as an enum in memory but sent as an i32 through getCode and fromCode.
        tmpMap.put(ProviderAccountStatus$_Fields.STATUS, new FieldMetaData("status", (byte) 1,
                new EnumMetaData((byte) 16, AuthorizationStatus.class)));

        // From here on each field carries requirement code 2, the same four that optionalFields
        // lists.
        tmpMap.put(ProviderAccountStatus$_Fields.EMAIL, new FieldMetaData("email", (byte) 2,
                new FieldValueMetaData((byte) 11)));

        tmpMap.put(ProviderAccountStatus$_Fields.USERNAME, new FieldMetaData("username", (byte) 2,
                new FieldValueMetaData((byte) 11)));

        tmpMap.put(ProviderAccountStatus$_Fields.PERSON_NAME, new FieldMetaData("person_name",
                (byte) 2, new StructMetaData((byte) 12, PersonName.class)));

        tmpMap.put(ProviderAccountStatus$_Fields.CHECK_DETAILS, new FieldMetaData("check_details",
                (byte) 2, new FieldValueMetaData((byte) 11)));

        // Published read-only and registered under this class so Thrift metadata lookups by class
        // find it.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map globally under this class so that Thrift code holding only the class
        // can find the field metadata.
        FieldMetaData.addStructMetaDataMap(ProviderAccountStatus.class,
                metaDataMap);
    }

    /**
     * The four fields with requirement 2 in metaDataMap, in id order.
     */
    private ProviderAccountStatus$_Fields[] optionalFields = {
            ProviderAccountStatus$_Fields.EMAIL, ProviderAccountStatus$_Fields.USERNAME,
            ProviderAccountStatus$_Fields.PERSON_NAME,
            ProviderAccountStatus$_Fields.CHECK_DETAILS};

  /**
   * Maps a wire id to its field constant. Ids outside 1 to 7 return null, so callers must handle
   * null, for example fieldForId(8).
   */
  public ProviderAccountStatus$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return ProviderAccountStatus$_Fields.SOURCE_ID;

      case 2:
        return ProviderAccountStatus$_Fields.SOURCE_NAME;

      case 3:
        return ProviderAccountStatus$_Fields.STATUS;

      case 4:
        return ProviderAccountStatus$_Fields.EMAIL;

      case 5:
        return ProviderAccountStatus$_Fields.USERNAME;

      case 6:
        return ProviderAccountStatus$_Fields.PERSON_NAME;

      case 7:
        return ProviderAccountStatus$_Fields.CHECK_DETAILS;

      default:
        return null;
    }
  }

  /**
   * Null is rejected with IllegalArgumentException before the switch. Each case defers to the
   * matching isSet method, so the answer is again just a null test.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((ProviderAccountStatus$_Fields) field) {

      case SOURCE_ID:
        return isSetSourceId();

      case SOURCE_NAME:
        return isSetSourceName();

      case STATUS:
        return isSetStatus();

      case EMAIL:
        return isSetEmail();

      case USERNAME:
        return isSetUsername();

      case PERSON_NAME:
        return isSetPersonName();

      case CHECK_DETAILS:
        return isSetCheckDetails();

    }
    // Runs only for a constant that no case above handles.
    throw new IllegalStateException();
  }

  /**
   * Returns the stored value, which is null for an unset field. The cast throws ClassCastException
   * for a field id enum of another struct.
   */
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((ProviderAccountStatus$_Fields) field) {

      case SOURCE_ID:
        return this.sourceId;

      case SOURCE_NAME:
        return this.sourceName;

      case STATUS:
        return this.status;

      case EMAIL:
        return this.email;

      case USERNAME:
        return this.username;

      case PERSON_NAME:
        return this.personName;

      case CHECK_DETAILS:
        return this.checkDetails;

    }
    throw new IllegalStateException();
  }

  /**
   * The value is cast to the field's type, so a wrong type throws ClassCastException and leaves
   * the field unchanged. Passing null unsets the field, and a constant with no case does nothing.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((ProviderAccountStatus$_Fields) field) {

      case SOURCE_ID:
        this.sourceId = (String) value;
        break;

      case SOURCE_NAME:
        this.sourceName = (String) value;
        break;

      case STATUS:
        this.status = (AuthorizationStatus) value;
        break;

      case EMAIL:
        this.email = (String) value;
        break;

      case USERNAME:
        this.username = (String) value;
        break;

      case PERSON_NAME:
        this.personName = (PersonName) value;
        break;

      case CHECK_DETAILS:
        this.checkDetails = (String) value;
        break;

    }
  }

  /**
   * The string fields and the status enum are copied by reference. Strings are immutable, so
   * sharing them cannot link the two copies.
   */
  public ProviderAccountStatus deepCopy() {
    ProviderAccountStatus copy = new ProviderAccountStatus();

    copy.sourceId = this.sourceId;
    copy.sourceName = this.sourceName;
    copy.status = this.status;
    copy.email = this.email;
    copy.username = this.username;
    // An unset person_name stays null in the copy. A set one is deep-copied, so later changes to
    // either struct's nested name do not reach the other.
    if (this.personName != null) {
      copy.personName = (PersonName) this.personName.deepCopy();
    }
    copy.checkDetails = this.checkDetails;

    return copy;
  }

  /**
   * Leaves every field unset. validate then throws for source_id until the three required fields
   * are assigned again.
   */
  public void clear() {

    this.sourceId = null;
    this.sourceName = null;
    this.status = null;
    this.email = null;
    this.username = null;
    this.personName = null;
    this.checkDetails = null;

  }
}
