/*
 * Converts PageContext to and from Thrift's standard field-tagged encoding. read accepts the
 * fields in any order and skips unknown ones. At the stop marker it requires that both page_number
 * and page_size were seen, and throws TProtocolException otherwise. write always emits both
 * fields, whatever their set bits, and then a stop field.
 */
package com.galvanor.API.Mobile.Search.Gateway.v1;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class PageContext$PageContextStandardScheme extends StandardScheme {
   public void read(TProtocol iprot, PageContext struct) throws TException {
      iprot.readStructBegin();

      while(true) {
         TField schemeField = iprot.readFieldBegin();
         // At the stop marker, page_number is checked first, so when both fields are missing the
         // exception names page_number.
         if(schemeField.type == 0) {
            iprot.readStructEnd();
            if(struct.isSetPageNumber()) {
               if(struct.isSetPageSize()) {
                  struct.validate();
                  return;
               }

               throw new TProtocolException("Required field \'page_size\' was not found in serialized data! Struct: " + struct.toString());
            }

            throw new TProtocolException("Required field \'page_number\' was not found in serialized data! Struct: " + struct.toString());
         }

         switch(schemeField.id) {
         case 1:
            // Type 6 is Thrift's I16 and type 3 is BYTE. A known id arriving with any other type
            // is skipped, which then fails the required check at the end.
            if(schemeField.type == 6) {
               struct.pageNumber = iprot.readI16();
               struct.setPageNumberIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
         case 2:
            if(schemeField.type == 3) {
               struct.pageSize = iprot.readByte();
               struct.setPageSizeIsSet(true);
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

   public void write(TProtocol oprot, PageContext struct) throws TException {
      struct.validate();
      oprot.writeStructBegin(PageContext.STRUCT_DESC);
      // There is no isset check, so an unset field goes out with its current raw value, which is 0
      // on a new instance.
      oprot.writeFieldBegin(PageContext.PAGE_NUMBER_FIELD_DESC);
      oprot.writeI16(struct.pageNumber);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(PageContext.PAGE_SIZE_FIELD_DESC);
      oprot.writeByte(struct.pageSize);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
   }

   // Scheme write entry point.
   @Override
   public void write(TProtocol protocol, TBase base) throws TException {
      // The cast throws ClassCastException if a TBase of another type is passed in.
      this.write(protocol, (PageContext)base);
   }

   // Scheme read entry point.
   @Override
   public void read(TProtocol protocol, TBase base) throws TException {
      this.read(protocol, (PageContext)base);
   }
}
