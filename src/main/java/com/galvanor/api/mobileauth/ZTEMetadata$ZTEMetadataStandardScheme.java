/*
 * Serializes ZTEMetadata in Thrift's field-tagged standard encoding, where its single boolean
 * field service_enabled is required. Reading skips unknown or mistyped fields and throws if the
 * stop marker arrives before a boolean service_enabled has been seen. Writing always emits the
 * field, whatever its isset bit says.
 */
package com.galvanor.api.mobileauth;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class ZTEMetadata$ZTEMetadataStandardScheme extends StandardScheme<ZTEMetadata> {
   // Reads the struct field by field; service_enabled is required.
   public void read(TProtocol iprot, ZTEMetadata struct) throws TException {
      iprot.readStructBegin();

      while(true) {
         TField schemeField = iprot.readFieldBegin();
         if(schemeField.type == 0) {
            iprot.readStructEnd();
            // This loop sets the isset bit only for a boolean (type 2) field with id 1. For
            // example, id 1 sent as a string is skipped, and this check then throws.
            if(!struct.isSetServiceEnabled()) {
               throw new TProtocolException("Required field \'service_enabled\' was not found in serialized data! Struct: " + struct.toString());
            }

            struct.validate();
            return;
         }

         switch(schemeField.id) {
         case 1:
            if(schemeField.type == 2) {
               struct.serviceEnabled = iprot.readBool();
               struct.setServiceEnabledIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
         default:
            TProtocolUtil.skip(iprot, schemeField.type);
         }

         iprot.readFieldEnd();
      }
   }

   // Writes the struct.
   public void write(TProtocol oprot, ZTEMetadata struct) throws TException {
      struct.validate();
      oprot.writeStructBegin(ZTEMetadata.STRUCT_DESC);
      // There is no presence check here: an unset struct is written with its current value, which
      // is false for a new instance.
      oprot.writeFieldBegin(ZTEMetadata.SERVICE_ENABLED_FIELD_DESC);
      oprot.writeBool(struct.serviceEnabled);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
   }
}
