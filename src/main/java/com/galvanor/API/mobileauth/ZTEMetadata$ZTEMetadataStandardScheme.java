package com.galvanor.api.mobileauth;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class ZTEMetadata$ZTEMetadataStandardScheme extends StandardScheme<ZTEMetadata> {
   // Reads the struct field by field; service_enabled is required.
   public void b(TProtocol iprot, ZTEMetadata struct) throws TException {
      iprot.j();

      while(true) {
         TField schemeField = iprot.l();
         if(schemeField.b == 0) {
            iprot.k();
            // Checked only after STOP, so the field may appear anywhere in the list. A struct
            // without it fails the whole read with TProtocolException.
            if(!struct.isSetServiceEnabled()) {
               throw new TProtocolException("Required field \'service_enabled\' was not found in serialized data! Struct: " + this.toString());
            }

            struct.validate();
            return;
         }

         switch(schemeField.c) {
         case 1:
            // Type 2 is Thrift's bool type. A field 1 of any other type is skipped, and the read
            // then fails the required check.
            if(schemeField.b == 2) {
               struct.serviceEnabled = iprot.t();
               struct.setServiceEnabledIsSet(true);
            } else {
               TProtocolUtil.a(iprot, schemeField.b);
            }
            break;
         default:
            TProtocolUtil.a(iprot, schemeField.b);
         }

         iprot.m();
      }
   }

   // Writes the struct.
   public void a(TProtocol oprot, ZTEMetadata struct) throws TException {
      struct.validate();
      oprot.a(ZTEMetadata.STRUCT_DESC);
      // Always written, even when the is-set bit is clear, because a primitive has no null to skip
      // on.
      oprot.a(ZTEMetadata.SERVICE_ENABLED_FIELD_DESC);
      oprot.a(struct.serviceEnabled);
      oprot.c();
      oprot.d();
      oprot.b();
   }
}
