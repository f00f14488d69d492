/*
 * Converts OptionalParameters to and from Thrift's standard field-tagged encoding. read loops over
 * tagged fields until the stop marker, copies each recognized field into the struct's public
 * fields, marks it set and finally calls validate. write emits only the fields that are present,
 * each framed by its descriptor from OptionalParameters, and closes with a stop field.
 * OptionalParameters reaches this class through the factory it registers under StandardScheme.
 */
package com.galvanor.API.Mobile.Search.Gateway.v1;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class OptionalParameters$OptionalParametersStandardScheme extends StandardScheme {
   public void read(TProtocol iprot, OptionalParameters struct) throws TException {
      iprot.readStructBegin();

      while(true) {
         TField schemeField = iprot.readFieldBegin();
         // Type 0 is Thrift's stop marker, so the loop exits only here. validate is empty in
         // OptionalParameters, so a struct with no fields at all still reads without error.
         if(schemeField.type == 0) {
            iprot.readStructEnd();
            struct.validate();
            return;
         }

         // The ids match OptionalParameters$_Fields: 1, 10, 11 and 12. Any other id is skipped
         // rather than rejected, as is a known id arriving with an unexpected wire type (for
         // example id 10 sent as a string), so that field stays unset.
         switch(schemeField.id) {
         case 1:
            if(schemeField.type == 11) {
               // countryCode counts as present when it is non-null, so this assignment is what
               // marks it set; the following call with true leaves the value as it is.
               struct.countryCode = iprot.readString();
               struct.setCountryCodeIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
         case 10:
            if(schemeField.type == 2) {
               struct.showUgc = iprot.readBool();
               struct.setShowUgcIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
         case 11:
            if(schemeField.type == 2) {
               struct.returnAllEntities = iprot.readBool();
               struct.setReturnAllEntitiesIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
         case 12:
            if(schemeField.type == 2) {
               struct.hitCountThis = iprot.readBool();
               struct.setHitCountThisIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
         default:
            TProtocolUtil.skip(iprot, schemeField.type);
         }

         // readFieldEnd has to close every field, skipped ones included, before the next
         // readFieldBegin.
         iprot.readFieldEnd();
      }
   }

   public void write(TProtocol oprot, OptionalParameters struct) throws TException {
      struct.validate();
      oprot.writeStructBegin(OptionalParameters.STRUCT_DESC);
      // countryCode is present exactly when it is non-null, so both tests agree and a null string
      // is left out of the output.
      if(struct.countryCode != null && struct.isSetCountryCode()) {
         oprot.writeFieldBegin(OptionalParameters.COUNTRY_CODE_FIELD_DESC);
         oprot.writeString(struct.countryCode);
         oprot.writeFieldEnd();
      }

      // Each boolean is written only when its isset bit is on. A false value whose bit is on is
      // still sent, so the reader can tell it apart from an absent field.
      if(struct.isSetShowUgc()) {
         oprot.writeFieldBegin(OptionalParameters.SHOW_UGC_FIELD_DESC);
         oprot.writeBool(struct.showUgc);
         oprot.writeFieldEnd();
      }

      if(struct.isSetReturnAllEntities()) {
         oprot.writeFieldBegin(OptionalParameters.RETURN_ALL_ENTITIES_FIELD_DESC);
         oprot.writeBool(struct.returnAllEntities);
         oprot.writeFieldEnd();
      }

      if(struct.isSetHitCountThis()) {
         oprot.writeFieldBegin(OptionalParameters.HIT_COUNT_THIS_FIELD_DESC);
         oprot.writeBool(struct.hitCountThis);
         oprot.writeFieldEnd();
      }

      // The stop field is what lets read detect the end of the struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
   }

   // Scheme write entry point.
   @Override
   public void write(TProtocol protocol, TBase base) throws TException {
      // The cast throws ClassCastException if a TBase of another type is passed in.
      this.write(protocol, (OptionalParameters)base);
   }

   // Scheme read entry point.
   @Override
   public void read(TProtocol protocol, TBase base) throws TException {
      this.read(protocol, (OptionalParameters)base);
   }
}
