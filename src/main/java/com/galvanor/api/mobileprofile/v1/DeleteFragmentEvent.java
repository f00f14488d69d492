/*
 * Holds the single required fragmentType of a delete-fragment event and implements the Thrift
 * TBase contract around it. read and write delegate to a standard or tuple scheme, chosen by
 * looking up the protocol's scheme class in the static schemes map. A null fragmentType is the
 * unset state: validate rejects it, and equality, ordering and toString all treat null as absent.
 */
package com.galvanor.api.mobileprofile.v1;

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
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class DeleteFragmentEvent implements Serializable, Cloneable, TBase {

  static final TStruct STRUCT_DESC = new TStruct("DeleteFragmentEvent");
  // wire type 8 is a 32-bit integer, field id 1
  static final TField FRAGMENT_TYPE_FIELD_DESC = new TField("fragment_type", (byte) 8, (short)1);
  /**
   * Filled by the later static block with one factory per scheme kind; read and write look entries
   * up here by the protocol's scheme class.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

  /**
   * Public and mutable; null means not set, and the standard scheme carries it as field id 1.
   */
  public FragmentType fragmentType;

  public static final Map<DeleteFragmentEvent$_Fields, FieldMetaData> metaDataMap;

  static {
    // An EnumMap keeps entries in constant order; the map is wrapped read-only and registered with
    // FieldMetaData so Thrift's generic code can find this struct's field descriptions by class.
    Map<DeleteFragmentEvent$_Fields, FieldMetaData> tmpMap = new EnumMap<DeleteFragmentEvent$_Fields, FieldMetaData>(DeleteFragmentEvent$_Fields.class);
    // requirement 1 marks the field as required, type 16 is an enum
    tmpMap.put(DeleteFragmentEvent$_Fields.FRAGMENT_TYPE, new FieldMetaData("fragment_type", (byte) 1, 
        new EnumMetaData((byte) 16, FragmentType.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(DeleteFragmentEvent.class, metaDataMap);
  }

  public DeleteFragmentEvent() {
  }

  /**
   * Returns this so calls can be chained; passing null unsets the field.
   */
  public DeleteFragmentEvent setFragmentType(FragmentType fragmentType) {
    this.fragmentType = fragmentType;
    return this;
  }

  /** Returns true if field fragmentType is set (has been assigned a value) and false otherwise */
  public boolean isSetFragmentType() {
    return this.fragmentType != null;
  }

  /**
   * Only false has an effect, clearing the field; true does nothing, because presence is derived
   * from fragmentType being non-null.
   */
  public void setFragmentTypeIsSet(boolean value) {
    if (!value) {
      this.fragmentType = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof DeleteFragmentEvent)
      return this.isEqualTo((DeleteFragmentEvent)that);
    return false;
  }

  public boolean isEqualTo(DeleteFragmentEvent that) {
    if (that == null)
      return false;

    boolean this_present_fragmentType = true && this.isSetFragmentType();
    boolean that_present_fragmentType = true && that.isSetFragmentType();
    // Two unset values are equal and one set against one unset differ; when both are set, the enum
    // constants must match.
    if (this_present_fragmentType || that_present_fragmentType) {
      if (!(this_present_fragmentType && that_present_fragmentType))
        return false;
      if (!this.fragmentType.equals(that.fragmentType))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // A constant hash stays consistent with isEqualTo, since equal instances always share it.
    return 0;
  }

  @Override
  public int compareTo(Object other) {
    return compareToStrict((DeleteFragmentEvent) other);
  }

  public int compareToStrict(DeleteFragmentEvent other) {
    int lastComparison = 0;
    DeleteFragmentEvent typedOther = (DeleteFragmentEvent)other;

    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    // Unset sorts before set, because Boolean false compares below true.
    lastComparison = Boolean.valueOf(isSetFragmentType()).compareTo(typedOther.isSetFragmentType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFragmentType()) {
      // Both values are set here, so they compare by enum declaration order; for example,
      // NameFragmentType sorts before PhotoFragmentType.
      lastComparison = TBaseHelper.compareTo(this.fragmentType, typedOther.fragmentType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // The protocol reports StandardScheme or TupleScheme as its scheme class, which selects the
    // factory registered below.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("DeleteFragmentEvent(");

    sb.append("fragment_type:");
    if (this.fragmentType == null) {
      sb.append("null");
    } else {
      sb.append(this.fragmentType);
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TProtocolException {
    // check for required fields
    if (fragmentType == null) {
      // Runs both before a standard write and after a standard read, so a null fragmentType is
      // never written in the standard form.
      throw new TProtocolException("Required field 'fragment_type' was not present! Struct: " + toString());
    }
  }

  static {
    // Runs at class load, so both factories are in place before any instance is read or written.
    schemes.put(StandardScheme.class, new DeleteFragmentEvent$DeleteFragmentEventStandardSchemeFactory());
    schemes.put(TupleScheme.class, new DeleteFragmentEvent$DeleteFragmentEventTupleSchemeFactory());
  }

  /**
   * Maps a numeric field id to its constant; any id other than 1 returns null.
   */
  public DeleteFragmentEvent$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return DeleteFragmentEvent$_Fields.FRAGMENT_TYPE;

      default:
        return null;
    }
  }

  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((DeleteFragmentEvent$_Fields) field) {

      case FRAGMENT_TYPE:
        return isSetFragmentType();

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((DeleteFragmentEvent$_Fields) field) {

      case FRAGMENT_TYPE:
        return this.fragmentType;

    }
    throw new IllegalStateException();
  }

  /**
   * A value that is not a FragmentType fails the cast with ClassCastException; null unsets the
   * field.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((DeleteFragmentEvent$_Fields) field) {

      case FRAGMENT_TYPE:
        this.fragmentType = (FragmentType) value;
        break;

    }
  }

  public DeleteFragmentEvent deepCopy() {
    DeleteFragmentEvent copy = new DeleteFragmentEvent();

    // Enum constants are shared singletons, so copying the reference gives a full copy.
    copy.fragmentType = this.fragmentType;

    return copy;
  }

  public void clear() {

    this.fragmentType = null;

  }
}
