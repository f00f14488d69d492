/*
 * Reads and writes an AuthorizationStatusResponse in Thrift's field-tagged form, where each field
 * carries its own id and type header. read loops over field headers until the stop marker, fills
 * status from a string-to-struct map and errors from a list of structs, and skips anything it does
 * not recognise. write emits only the fields that are present, then a stop marker. Both directions
 * call validate on the struct: read at the end, write at the start.
 */
package com.galvanor.api.mobileauth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class AuthorizationStatusResponse$AuthorizationStatusResponseStandardScheme extends StandardScheme<AuthorizationStatusResponse>
{
  @Override
  public void read(TProtocol iprot, AuthorizationStatusResponse struct)
    throws TException
  {
    iprot.readStructBegin();
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      // Type 0 is the stop marker that ends the field list, so this is the only exit from the
      // loop.
      if (schemeField.type == 0) {
        break;
      }
      switch (schemeField.id) {
      case 1:
        // Field 1 is taken only when its header says map (13); a mismatched type is skipped rather
        // than misread, which keeps the stream aligned for the next field.
        if (schemeField.type == 13) {
          TMap map = iprot.readMapBegin();
          // Capacity is twice the incoming entry count, so 5 entries give 10 slots and filling the
          // map does not trigger a rehash.
          struct.status = new HashMap(2 * map.size);
          for (int i = 0; i < map.size; i++) {
            String key = iprot.readString();
            ProviderAccountStatus value = new ProviderAccountStatus();
            value.read(iprot);
            struct.status.put(key, value);
          }
          iprot.readMapEnd();
          struct.setStatusIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == 15) {
          TList list = iprot.readListBegin();
          struct.errors = new ArrayList(list.size);
          for (int i = 0; i < list.size; i++) {
            Error element = new Error();
            element.read(iprot);
            struct.errors.add(element);
          }
          iprot.readListEnd();
          struct.setErrorsIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      default:
        TProtocolUtil.skip(iprot, schemeField.type);
      }

      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    struct.validate();
  }

  @Override
  public void write(TProtocol oprot, AuthorizationStatusResponse struct)
    throws TException
  {
    struct.validate();

    oprot.writeStructBegin(AuthorizationStatusResponse.STRUCT_DESC);
    if ((struct.status != null) && (struct.isSetStatus())) {
      oprot.writeFieldBegin(AuthorizationStatusResponse.STATUS_FIELD_DESC);
      oprot.writeMapBegin(new TMap((byte)11, (byte)12, struct.status.size()));
      for (Map.Entry<String, ProviderAccountStatus> entry : struct.status.entrySet()) {
        oprot.writeString(entry.getKey());
        entry.getValue().write(oprot);
      }
      oprot.writeMapEnd();
      oprot.writeFieldEnd();
    }
    if ((struct.errors != null) && (struct.isSetErrors())) {
      oprot.writeFieldBegin(AuthorizationStatusResponse.ERRORS_FIELD_DESC);
      oprot.writeListBegin(new TList((byte)12, struct.errors.size()));
      for (Error error : struct.errors) {
        error.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
