/*
 * Reads and writes a SendUserInfoResponse in Thrift's field-tagged form, where each value carries
 * its id and type and a stop field ends the struct. Reading loops over fields until the stop
 * marker, stores a string found at id 1, skips everything else, and then validates. Writing
 * validates first, then emits the token field followed by the stop marker.
 */
package com.galvanor.api.mobileauth;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class SendUserInfoResponse$SendUserInfoResponseStandardScheme extends StandardScheme
{
  @Override
  public void write(TProtocol oprot, TBase struct) throws TException
  {
    write(oprot, (SendUserInfoResponse)struct);
  }

  @Override
  public void read(TProtocol iprot, TBase struct) throws TException
  {
    read(iprot, (SendUserInfoResponse)struct);
  }

  public void read(TProtocol iprot, SendUserInfoResponse struct)
    throws TException
  {
    iprot.readStructBegin();
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      // A stop field ends the struct
      if (schemeField.type == 0) {
        break;
      }
      switch (schemeField.id) {
      case 1:
        // Type 11 is Thrift's string type. A field 1 of any other type is skipped, so validate
        // later rejects the struct if no usable token arrived.
        if (schemeField.type == 11) {
          struct.installationToken = iprot.readString();
          struct.setInstallationTokenIsSet(true);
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

  public void write(TProtocol oprot, SendUserInfoResponse struct) throws TException
  {
    // Validating before writeStructBegin means a null token throws before any bytes are written.
    struct.validate();

    oprot.writeStructBegin(SendUserInfoResponse.STRUCT_DESC);
    if (struct.installationToken != null) {
      oprot.writeFieldBegin(SendUserInfoResponse.INSTALLATION_TOKEN_FIELD_DESC);
      oprot.writeString(struct.installationToken);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
