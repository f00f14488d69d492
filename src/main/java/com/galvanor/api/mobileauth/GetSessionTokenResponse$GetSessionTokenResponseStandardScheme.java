/*
 * Reads and writes GetSessionTokenResponse in Thrift's field-tagged form, where each value is
 * preceded by its id and type. This lets fields arrive in any order and lets unknown ones be
 * skipped. The generic TBase overrides cast the struct and delegate to the typed read and write.
 * Both of those call validate, so a missing session token fails in either direction.
 */
package com.galvanor.api.mobileauth;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class GetSessionTokenResponse$GetSessionTokenResponseStandardScheme extends StandardScheme {

    @Override
    public void write(TProtocol prot, TBase struct) throws TException
    {
      write(prot, (GetSessionTokenResponse) struct);
    }

    @Override
    public void read(TProtocol prot, TBase struct) throws TException
    {
      read(prot, (GetSessionTokenResponse) struct);
    }

    public void read(TProtocol iprot, GetSessionTokenResponse struct)
      throws TException
    {
      iprot.readStructBegin();
      while (true)
      {
        TField schemeField = iprot.readFieldBegin();
        // Type 0 is the stop marker that ends the struct's field list.
        if (schemeField.type == 0)
          break;
        switch (schemeField.id)
        {
        default:
          // Unknown field ids are skipped, so input carrying extra fields still reads.
          TProtocolUtil.skip(iprot, schemeField.type);
          break;
        case 1:
          // A known id with an unexpected type, for example id 1 sent as type 10, is skipped
          // instead of misread.
          if (schemeField.type == 11)
          {
            struct.sessionToken = iprot.readString();
            struct.setSessionTokenIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          if (schemeField.type == 10)
          {
            struct.expirationTime = iprot.readI64();
            struct.setExpirationTimeIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Validation runs only after the whole struct is consumed, so its error message can show
      // every field that was received.
      struct.validate();
    }

    public void write(TProtocol oprot, GetSessionTokenResponse struct)
      throws TException
    {
      struct.validate();
      oprot.writeStructBegin(GetSessionTokenResponse.STRUCT_DESC);
      // The null check guards the write, but validate has already thrown when the token is null.
      if (struct.sessionToken != null)
      {
        oprot.writeFieldBegin(GetSessionTokenResponse.SESSION_TOKEN_FIELD_DESC);
        oprot.writeString(struct.sessionToken);
        oprot.writeFieldEnd();
      }
      if (struct.isSetExpirationTime())
      {
        oprot.writeFieldBegin(GetSessionTokenResponse.EXPIRATION_TIME_FIELD_DESC);
        oprot.writeI64(struct.expirationTime);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }
