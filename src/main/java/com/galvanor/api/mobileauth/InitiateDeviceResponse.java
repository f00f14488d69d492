/*
 * Holds a reply to device initiation: a token, an exists flag, a list of Error structs and a
 * DeviceInfo, each of which may be absent. Presence is tracked by null for the three reference
 * fields and by bit 0 of a bitmask for the primitive exists. Equality, ordering, toString and both
 * serialization schemes consult presence rather than raw values. read and write pick the standard
 * or tuple scheme from a static map keyed by the protocol's scheme class; a static block fills
 * that map and registers field metadata when the class loads.
 */
package com.galvanor.api.mobileauth;

import com.galvanor.data.DeviceInfo;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class InitiateDeviceResponse
        implements Serializable, Cloneable, TBase {
    /**
     * The fields are public and may be assigned directly, but assigning exists does not mark it
     * present, so callers also need setExistsIsSet(true).
     */
    public List<Error> errors;
    public DeviceInfo info;
    public String token;
    public boolean exists;
    private InitiateDeviceResponse$_Fields[] optionalFields;
    /**
     * Only bit 0 is used, for exists; the other three fields derive presence from being non-null.
     */
    private byte setFieldsBitmask = 0;
    static final TStruct STRUCT_DESC = new TStruct("InitiateDeviceResponse");
    /**
     * Each descriptor pairs a field name with its wire type and id; both schemes write these ids,
     * and readStruct matches incoming ids against the same numbers.
     */
    static final TField TOKEN_FIELD_DESC = new TField("token", (byte) 11, (short) 1);
    static final TField EXISTS_FIELD_DESC = new TField("exists", (byte) 2, (short) 2);
    static final TField ERRORS_FIELD_DESC = new TField("errors", (byte) 15, (short) 3);
    static final TField INFO_FIELD_DESC = new TField("info", (byte) 12, (short) 4);
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap();
    public static final Map<InitiateDeviceResponse$_Fields, FieldMetaData> metaDataMap;

    public InitiateDeviceResponse() {
        this.optionalFields = new InitiateDeviceResponse$_Fields[]{InitiateDeviceResponse$_Fields.TOKEN,
                InitiateDeviceResponse$_Fields.EXISTS, InitiateDeviceResponse$_Fields.ERRORS,
                InitiateDeviceResponse$_Fields.INFO};
    }

    @Override
    public int compareTo(Object o) {
        // The argument is cast, so comparing with any other type throws ClassCastException.
        return compareToValue((InitiateDeviceResponse) o);
    }

    public boolean isSetToken() {
        return this.token != null;
    }

    /**
     * Passing true has no effect, because token becomes present only when a non-null string is
     * assigned; passing false clears it.
     */
    public void setTokenIsSet(boolean value) {
        if (!value) {
            this.token = null;
        }
    }

    public boolean isSetExists() {
        return EncodingUtils.testBit(this.setFieldsBitmask, 0);
    }

    public void setExistsIsSet(boolean value) {
        // Only bit 0 changes, so clearing presence leaves the old boolean in exists until clear or
        // a new assignment.
        this.setFieldsBitmask = EncodingUtils.setBit(this.setFieldsBitmask, 0, value);
    }

    public boolean isSetErrors() {
        return this.errors != null;
    }

    public void setErrorsIsSet(boolean value) {
        if (!value) {
            this.errors = null;
        }
    }

    public boolean isSetInfo() {
        return this.info != null;
    }

    public void setInfoIsSet(boolean value) {
        if (!value) {
            this.info = null;
        }
    }

    @Override
    public boolean equals(Object that) {
        boolean result = false;
        if ((that != null) && ((that instanceof InitiateDeviceResponse))) {
            result = deepEquals((InitiateDeviceResponse) that);
        }
        return result;
    }

    /**
     * Two structs match only when every field has the same presence in both and, where present,
     * equal values; two absent exists flags match whatever booleans they store.
     */
    public boolean deepEquals(InitiateDeviceResponse that) {
        if (that == null) {
            return false;
        }
        boolean this_present_token = isSetToken();
        boolean that_present_token = that.isSetToken();
        if (this_present_token) {
            if ((!that_present_token) || (!this.token.equals(that.token))) {
                return false;
            }
        } else if (that_present_token) {
            return false;
        }
        boolean this_present_exists = isSetExists();
        boolean that_present_exists = that.isSetExists();
        if (this_present_exists) {
            if ((!that_present_exists) || (this.exists != that.exists)) {
                return false;
            }
        } else if (that_present_exists) {
            return false;
        }
        boolean this_present_errors = isSetErrors();
        boolean that_present_errors = that.isSetErrors();
        if (this_present_errors) {
            if ((!that_present_errors) || (!this.errors.equals(that.errors))) {
                return false;
            }
        } else if (that_present_errors) {
            return false;
        }
        boolean this_present_info = isSetInfo();
        boolean that_present_info = that.isSetInfo();
        if (this_present_info) {
            // info is compared with DeviceInfo's deepEquals, while errors relies on List.equals
            // and therefore on each Error's equals.
            if ((!that_present_info) || (!this.info.deepEquals(that.info))) {
                return false;
            }
        } else if (that_present_info) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * For differing runtime classes, the class names decide the order. Otherwise fields are
     * compared in id order, presence first and then value. For example, with token set here and
     * unset in other, Boolean true compareTo false gives 1, so the struct with the token sorts
     * after.
     */
    public int compareToValue(InitiateDeviceResponse other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = 0;

        lastComparison = Boolean.valueOf(isSetToken()).compareTo(Boolean.valueOf(other.isSetToken()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetToken()) {
            lastComparison = TBaseHelper.compareTo(this.token, other.token);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetExists()).compareTo(Boolean.valueOf(other.isSetExists()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetExists()) {
            lastComparison = TBaseHelper.compareTo(this.exists, other.exists);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetErrors()).compareTo(Boolean.valueOf(other.isSetErrors()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetErrors()) {
            lastComparison = TBaseHelper.compareTo(this.errors, other.errors);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetInfo()).compareTo(Boolean.valueOf(other.isSetInfo()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetInfo()) {
            lastComparison = TBaseHelper.compareTo(this.info, other.info);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    // Reads this struct with the scheme registered for the protocol's scheme class
    @Override
    public void read(TProtocol iprot)
            throws TException {
        // The protocol reports its scheme class, and StandardScheme.class and TupleScheme.class
        // are the only keys registered in the static block; the factory builds a new scheme for
        // each call.
        schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    // Writes this struct with the scheme registered for the protocol's scheme class
    @Override
    public void write(TProtocol oprot)
            throws TException {
        schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Only present fields are printed, comma-separated; for example, token "abc" and exists
        // false give InitiateDeviceResponse(token:abc, exists:false).
        StringBuilder sb = new StringBuilder("InitiateDeviceResponse(");
        boolean first = true;
        if (isSetToken()) {
            sb.append("token:");
            if (this.token == null) {
                sb.append("null");
            } else {
                sb.append(this.token);
            }
            first = false;
        }
        if (isSetExists()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("exists:");
            sb.append(this.exists);
            first = false;
        }
        if (isSetErrors()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("errors:");
            if (this.errors == null) {
                sb.append("null");
            } else {
                sb.append(this.errors);
            }
            first = false;
        }
        if (isSetInfo()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("info:");
            if (this.info == null) {
                sb.append("null");
            } else {
                sb.append(this.info);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * No field is required, so validation only recurses into info when it is non-null.
     */
    public void validate()
            throws TProtocolException {
        if (this.info != null) {
            this.info.validate();
        }
    }

    static {
        // These two entries are the only schemes that read and write can dispatch to.
        schemeFactories.put(StandardScheme.class, new InitiateDeviceResponse$InitiateDeviceResponseStandardSchemeFactory());
        schemeFactories.put(TupleScheme.class, new InitiateDeviceResponse$InitiateDeviceResponseTupleSchemeFactory());

        Map<InitiateDeviceResponse$_Fields, FieldMetaData> tmpMap = new EnumMap(InitiateDeviceResponse$_Fields.class);
        tmpMap.put(InitiateDeviceResponse$_Fields.TOKEN, new FieldMetaData("token", (byte) 2,
                new FieldValueMetaData((byte) 11)));
        tmpMap.put(InitiateDeviceResponse$_Fields.EXISTS, new FieldMetaData("exists", (byte) 2,
                new FieldValueMetaData((byte) 2)));
        tmpMap.put(InitiateDeviceResponse$_Fields.ERRORS, new FieldMetaData("errors", (byte) 2,
                new ListMetaData((byte) 15,
                        new StructMetaData((byte) 12, Error.class))));
        tmpMap.put(InitiateDeviceResponse$_Fields.INFO, new FieldMetaData("info", (byte) 2,
                new StructMetaData((byte) 12, DeviceInfo.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // The read-only metadata map is made reachable by class through FieldMetaData.
        FieldMetaData.addStructMetaDataMap(InitiateDeviceResponse.class, metaDataMap);
    }

  /**
   * An unknown id returns null here rather than throwing.
   */
  public InitiateDeviceResponse$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return InitiateDeviceResponse$_Fields.TOKEN;

      case 2:
        return InitiateDeviceResponse$_Fields.EXISTS;

      case 3:
        return InitiateDeviceResponse$_Fields.ERRORS;

      case 4:
        return InitiateDeviceResponse$_Fields.INFO;

      default:
        return null;
    }
  }

  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    // A null field is rejected before the cast; a field enum belonging to another struct fails the
    // cast with ClassCastException.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((InitiateDeviceResponse$_Fields) field) {

      case TOKEN:
        return isSetToken();

      case EXISTS:
        return isSetExists();

      case ERRORS:
        return isSetErrors();

      case INFO:
        return isSetInfo();

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((InitiateDeviceResponse$_Fields) field) {

      case TOKEN:
        return this.token;

      // exists is boxed and returned even when unset, so only isSet can tell a false value from an
      // absent one.
      case EXISTS:
        return this.exists;

      case ERRORS:
        return this.errors;

      case INFO:
        return this.info;

    }
    throw new IllegalStateException();
  }

  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((InitiateDeviceResponse$_Fields) field) {

      case TOKEN:
        this.token = (String) value;
        break;

      case EXISTS:
        // A null value unsets exists but keeps its old boolean; for the other three fields,
        // assigning null is itself what unsets them.
        if (value == null) {
          setExistsIsSet(false);
        } else {
          this.exists = (Boolean) value;
          setExistsIsSet(true);
        }
        break;

      case ERRORS:
        this.errors = (List<Error>) value;
        break;

      case INFO:
        this.info = (DeviceInfo) value;
        break;

    }
  }

  public InitiateDeviceResponse deepCopy() {
    InitiateDeviceResponse copy = new InitiateDeviceResponse();

    // String is immutable, so the copy can share the token reference.
    copy.token = this.token;

    copy.exists = this.exists;
    // Copying the bitmask carries over whether exists is present, not only its value.
    copy.setFieldsBitmask = this.setFieldsBitmask;

    if (this.errors != null) {
      // The copy gets a new list whose entries are each element's deepCopy result, so adding to or
      // removing from it does not affect this struct's list.
      copy.errors = new java.util.ArrayList<Error>();
      for (Error element : this.errors) {
        copy.errors.add(element.deepCopy());
      }
    }

    if (this.info != null) {
      copy.info = (DeviceInfo) this.info.deepCopy();
    }

    return copy;
  }

  public void clear() {

    this.token = null;

    // Clearing the bit and resetting the value leaves exists both absent and false, as in a fresh
    // instance.
    setExistsIsSet(false);

    this.exists = false;

    this.errors = null;

    this.info = null;

  }
}
