/*
 * Represents a Thrift message with no fields. The static block registers the standard and tuple
 * scheme factories, and read and write look up the protocol's scheme class in that map to pick the
 * encoder. Because there is no state, every instance equals every other, compares as 0 against
 * another instance of the same class, hashes to 0 and prints as "SendPhoneReportResponse()".
 */
package com.galvanor.API.Mobile.Reputation;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class SendPhoneReportResponse implements Serializable, Cloneable, TBase {
   static final TStruct STRUCT_DESC = new TStruct("SendPhoneReportResponse");
   private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<>();
   /**
    * This map is empty and unmodifiable, and the static block registers it with FieldMetaData
    * under this class.
    */
   public static final Map<SendPhoneReportResponse$_Fields, FieldMetaData> metaDataMap;

   static {
      schemeFactories.put(StandardScheme.class, new SendPhoneReportResponse$SendPhoneReportResponseStandardSchemeFactory());
      schemeFactories.put(TupleScheme.class, new SendPhoneReportResponse$SendPhoneReportResponseTupleSchemeFactory());
      metaDataMap = Collections.unmodifiableMap(new EnumMap<>(SendPhoneReportResponse$_Fields.class));
      FieldMetaData.addStructMetaDataMap(SendPhoneReportResponse.class, metaDataMap);
   }

   @Override
   public int compareTo(Object other) {
      // Casts first, so an argument that is not a SendPhoneReportResponse throws
      // ClassCastException.
      return this.compareToTyped((SendPhoneReportResponse)other);
   }

   @Override
   public boolean equals(Object that) {
      // instanceof is already false for null, so null yields false; with no fields, any two
      // instances are equal.
      return that != null && that instanceof SendPhoneReportResponse?this.isEqualTo((SendPhoneReportResponse)that):false;
   }

   public boolean isEqualTo(SendPhoneReportResponse other) {
      if(other == null) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // A constant hash agrees with equals, which treats all instances as equal.
      return 0;
   }

   public int compareToTyped(SendPhoneReportResponse other) {
      // other must be non-null, since getClass is called on it; an instance of a different class
      // is ordered by class name.
      if(!this.getClass().equals(other.getClass())) {
         return this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         int lastComparison = 0;
         return lastComparison;
      }
   }

   // Reads this struct with the scheme matching the protocol.
   @Override
   public void read(TProtocol iprot) throws TException {
      // The map holds two keys, StandardScheme and TupleScheme; the protocol's scheme class
      // selects the factory, and a new scheme object does the reading.
      schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
   }

   // Writes this struct with the scheme matching the protocol.
   @Override
   public void write(TProtocol oprot) throws TException {
      schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder("SendPhoneReportResponse(");
      sb.append(")");
      return sb.toString();
   }

   public void validate() {}

  public SendPhoneReportResponse$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      default:
        return null;
    }
  }

  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((SendPhoneReportResponse$_Fields) field) {

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((SendPhoneReportResponse$_Fields) field) {

    }
    throw new IllegalStateException();
  }

  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((SendPhoneReportResponse$_Fields) field) {

    }
  }

  public SendPhoneReportResponse deepCopy() {
    SendPhoneReportResponse copy = new SendPhoneReportResponse();

    return copy;
  }

  public void clear() {

  }
}
