package com.galvanor.API.Mobile.Search.Gateway.v1;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Fields may come in any order, and unknown ids or mismatched type codes are skipped. Once the
 * struct ends, both ids must have been seen, or TProtocolException is thrown. page_number is
 * checked first.
 */
class PageContext$PageContextStandardScheme extends StandardScheme {
   public void read(TProtocol iprot, PageContext struct) throws TException {
      iprot.j();

      while(true) {
         TField schemeField = iprot.l();
         if(schemeField.b == 0) {
            iprot.k();
            if(struct.isSetPageNumber()) {
               if(struct.isSetPageSize()) {
                  struct.validate();
                  return;
               }

               throw new TProtocolException("Required field \'page_size\' was not found in serialized data! Struct: " + this.toString());
            }

            throw new TProtocolException("Required field \'page_number\' was not found in serialized data! Struct: " + this.toString());
         }

         switch(schemeField.c) {
         case 1:
            if(schemeField.b == 6) {
               struct.pageNumber = iprot.v();
               struct.setPageNumberIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
         case 2:
            if(schemeField.b == 3) {
               struct.pageSize = iprot.u();
               struct.setPageSizeIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
         default:
            TProtocolUtil.skip(iprot, schemeField.b);
         }

         iprot.m();
      }
   }

   /**
    * Both fields are always written, even when their presence bits are clear.
    */
   public void write(TProtocol oprot, PageContext struct) throws TException {
      struct.validate();
      oprot.writeStructBegin(PageContext.STRUCT_DESC);
      oprot.writeFieldBegin(PageContext.PAGE_NUMBER_FIELD_DESC);
      oprot.writeI16(struct.pageNumber);
      oprot.c();
      oprot.writeFieldBegin(PageContext.PAGE_SIZE_FIELD_DESC);
      oprot.writeByte(struct.pageSize);
      oprot.c();
      oprot.d();
      oprot.b();
   }

   // Scheme write entry point.
   @Override
   public void a(TProtocol protocol, TBase base) throws TException {
      this.write(protocol, (PageContext)base);
   }

   // Scheme read entry point.
   @Override
   public void b(TProtocol protocol, TBase base) throws TException {
      this.read(protocol, (PageContext)base);
   }
}
