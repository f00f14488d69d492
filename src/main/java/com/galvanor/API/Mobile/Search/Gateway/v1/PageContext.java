/*
 * Carries the paging position of a search request, a 16-bit page number and an 8-bit page size, as
 * a Thrift struct in which both fields are required. Presence is kept in two bits of a private
 * byte, which the full constructor, the schemes and setFieldValue set. read and write look up a
 * scheme factory in a static map, keyed by the protocol's scheme class and filled at class load.
 * Equality compares raw values only, while ordering also takes the presence bits into account.
 */
package com.galvanor.API.Mobile.Search.Gateway.v1;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class PageContext implements Serializable, Cloneable, TBase {
  static final TStruct STRUCT_DESC = new TStruct("PageContext");
  static final TField PAGE_NUMBER_FIELD_DESC = new TField("page_number", (byte) 6, (short) 1);
  static final TField PAGE_SIZE_FIELD_DESC = new TField("page_size", (byte) 3, (short) 2);

  public short pageNumber;
  /**
   * A byte holds -128 to 127, so a page size of 200 is stored as -56.
   */
  public byte pageSize;
  /**
   * Bit 0 is pageNumber and bit 1 is pageSize; after the two-argument constructor the byte holds
   * 3.
   */
  private byte __isset_bitfield = 0;

  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
  public static final Map<PageContext$_Fields, FieldMetaData> metaDataMap;

  public PageContext() {
  }

  /**
   * Both fields are marked set, so the bitfield matches that of an instance produced by a
   * successful read.
   */
  public PageContext(short pageNumber, byte pageSize) {
    this();
    this.pageNumber = pageNumber;
    this.setPageNumberIsSet(true);
    this.pageSize = pageSize;
    this.setPageSizeIsSet(true);
  }

  public boolean isSetPageNumber() {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  public void setPageNumberIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
  }

  public boolean isSetPageSize() {
    return EncodingUtils.testBit(this.__isset_bitfield, 1);
  }

  public void setPageSizeIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
  }

  @Override
  public boolean equals(Object that) {
    if(that == null) {
      return false;
    } else {
      return that instanceof PageContext?this.deepEquals((PageContext)that):false;
    }
  }

  /**
   * Only the raw values are compared and the set bits are ignored, so new PageContext() equals new
   * PageContext((short)0, (byte)0).
   */
  public boolean deepEquals(PageContext that) {
    if(that == null) {
      return false;
    } else {
      return this.pageNumber != that.pageNumber?false:this.pageSize == that.pageSize;
    }
  }

  @Override
  public int hashCode() {
    return 0;
  }

  @Override
  public int compareTo(Object other) {
    return this.compareFields((PageContext)other);
  }

  /**
   * Orders by class name, then by presence (unset before set) and value of page_number, then of
   * page_size. Example: (1,10) against (1,20) ties on page_number and returns a negative number
   * from page_size.
   */
  public int compareFields(PageContext other) {
    if(!this.getClass().equals(other.getClass())) {
      return this.getClass().getName().compareTo(other.getClass().getName());
    } else {
      int lastComparison;
      lastComparison = Boolean.valueOf(this.isSetPageNumber()).compareTo(Boolean.valueOf(other.isSetPageNumber()));
      if(lastComparison != 0) {
        return lastComparison;
      } else {
        if(this.isSetPageNumber()) {
          lastComparison = TBaseHelper.compareTo(this.pageNumber, other.pageNumber);
          if(lastComparison != 0) {
            return lastComparison;
          }
        }

        lastComparison = Boolean.valueOf(this.isSetPageSize()).compareTo(Boolean.valueOf(other.isSetPageSize()));
        if(lastComparison != 0) {
          return lastComparison;
        } else {
          if(this.isSetPageSize()) {
            lastComparison = TBaseHelper.compareTo(this.pageSize, other.pageSize);
            if(lastComparison != 0) {
              return lastComparison;
            }
          }

          return 0;
        }
      }
    }
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // A scheme class with no entry in schemes makes get return null, which throws
    // NullPointerException here.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // The raw values are printed without any presence check; a new instance prints
    // PageContext(page_number:0, page_size:0).
    StringBuilder sb = new StringBuilder("PageContext(");
    sb.append("page_number:");
    sb.append(this.pageNumber);
    sb.append(", ");
    sb.append("page_size:");
    sb.append(this.pageSize);
    sb.append(")");
    return sb.toString();
  }

  /**
   * The body is empty; in the shown code, only the standard scheme's read enforces the required
   * fields.
   */
  public void validate() {
  }

  static {
    schemes.put(StandardScheme.class, new PageContext$PageContextStandardSchemeFactory());
    schemes.put(TupleScheme.class, new PageContext$PageContextTupleSchemeFactory());
    Map tmpMap = new EnumMap(PageContext$_Fields.class);
    // Requirement type 1 is Thrift's REQUIRED; the value types 6 and 3 match the I16 and BYTE
    // descriptors.
    tmpMap.put(PageContext$_Fields.PAGE_NUMBER, new FieldMetaData("page_number", (byte) 1, new FieldValueMetaData((byte) 6)));
    tmpMap.put(PageContext$_Fields.PAGE_SIZE, new FieldMetaData("page_size", (byte) 1, new FieldValueMetaData((byte) 3)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(PageContext.class, metaDataMap);
  }

  /**
   * Unknown ids return null.
   */
  public PageContext$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return PageContext$_Fields.PAGE_NUMBER;

      case 2:
        return PageContext$_Fields.PAGE_SIZE;

      default:
        return null;
    }
  }

  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((PageContext$_Fields) field) {

      case PAGE_NUMBER:
        return isSetPageNumber();

      case PAGE_SIZE:
        return isSetPageSize();

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((PageContext$_Fields) field) {

      case PAGE_NUMBER:
        return this.pageNumber;

      case PAGE_SIZE:
        return this.pageSize;

    }
    throw new IllegalStateException();
  }

  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((PageContext$_Fields) field) {

      case PAGE_NUMBER:
        // A null value clears the set bit and keeps the old raw value. A value of the wrong boxed
        // type, such as an Integer for PAGE_NUMBER, throws ClassCastException.
        if (value == null) {
          setPageNumberIsSet(false);
        } else {
          this.pageNumber = (Short) value;
          setPageNumberIsSet(true);
        }
        break;

      case PAGE_SIZE:
        if (value == null) {
          setPageSizeIsSet(false);
        } else {
          this.pageSize = (Byte) value;
          setPageSizeIsSet(true);
        }
        break;

    }
  }

  public PageContext deepCopy() {
    PageContext copy = new PageContext();

    // Copying the bitfield keeps presence identical to the source.
    copy.__isset_bitfield = this.__isset_bitfield;

    copy.pageNumber = this.pageNumber;

    copy.pageSize = this.pageSize;

    return copy;
  }

  /**
   * Clears both bits and zeroes the values. A standard write still emits the zeros, and reading
   * that output marks both fields set again.
   */
  public void clear() {

    setPageNumberIsSet(false);

    this.pageNumber = (short)0;

    setPageSizeIsSet(false);

    this.pageSize = (byte)0;

  }
}
