package com.galvanor.api.mobileauth;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class GetSessionTokenResponse$GetSessionTokenResponseStandardScheme extends StandardScheme {

    @Override
    public void a(TProtocol prot, TBase struct) throws TException
    {
      write(prot, (GetSessionTokenResponse) struct);
    }

    @Override
    public void b(TProtocol prot, TBase struct) throws TException
    {
      read(prot, (GetSessionTokenResponse) struct);
    }

    public void read(TProtocol iprot, GetSessionTokenResponse struct)
      throws TException
    {
      // Loops until a field of type 0 marks the end. A field with an unknown id or an unexpected
      // type is skipped rather than rejected.
      iprot.j();
      while (true)
      {
        TField schemeField = iprot.l();
        if (schemeField.b == 0)
          break;
        switch (schemeField.c)
        {
        default:
          TProtocolUtil.a(iprot, schemeField.b);
          break;
        case 1:
          // Type 11 is string, matching SESSION_TOKEN_FIELD_DESC.
          if (schemeField.b == 11)
          {
            struct.sessionToken = iprot.z();
            struct.setSessionTokenIsSet(true);
          }
          else
          {
            TProtocolUtil.a(iprot, schemeField.b);
          }
          break;
        case 2:
          // Type 10 is i64, matching EXPIRATION_TIME_FIELD_DESC.
          if (schemeField.b == 10)
          {
            struct.expirationTime = iprot.x();
            struct.setExpirationTimeIsSet(true);
          }
          else
          {
            TProtocolUtil.a(iprot, schemeField.b);
          }
          break;
        }
        iprot.m();
      }
      iprot.k();
      // Validation runs only after the whole struct has been consumed, so a missing token is
      // reported once the input has been read.
      struct.validate();
    }

    public void write(TProtocol oprot, GetSessionTokenResponse struct)
      throws TException
    {
      // Validating before the struct header means nothing is emitted for an instance without a
      // token.
      struct.validate();
      oprot.a(GetSessionTokenResponse.STRUCT_DESC);
      if (struct.sessionToken != null)
      {
        oprot.a(GetSessionTokenResponse.SESSION_TOKEN_FIELD_DESC);
        oprot.a(struct.sessionToken);
        oprot.c();
      }
      if (struct.isSetExpirationTime())
      {
        oprot.a(GetSessionTokenResponse.EXPIRATION_TIME_FIELD_DESC);
        oprot.a(struct.expirationTime);
        oprot.c();
      }
      oprot.d();
      oprot.b();
    }
  }
