/*
 * Reads and writes PutMobileProfileArgs in Thrift's field-tagged form: a phone number string, a
 * list of profile events, and a device id string. read loops until the stop marker, decodes each
 * known field whose type matches and skips the rest. write emits each non-null field and then a
 * stop marker. validate is called after reading and before writing.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.ArrayList;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class PutMobileProfileArgs$PutMobileProfileArgsStandardScheme extends StandardScheme<PutMobileProfileArgs>
{
  @Override
  public void read(TProtocol iprot, PutMobileProfileArgs struct)
          throws TException
  {
    TField schemeField;
    iprot.readStructBegin();
    while (true)
    {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == 0) break;
      switch (schemeField.id)
      {
        case 1:
          if (schemeField.type == 11) {
            struct.e164PhoneNumber = iprot.readString();
            struct.setE164PhoneNumberIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          // Type 15 is a list. Its header gives the element count, which sizes the ArrayList up
          // front, and each element is decoded by MobileProfileEvent's own read. For example, a
          // header of size 3 yields three events read in order.
          if (schemeField.type == 15) {
            TList list = iprot.readListBegin();
            struct.profileEvents = new ArrayList(list.size);
            for (int i = 0; i < list.size; i++) {
              MobileProfileEvent event = new MobileProfileEvent();
              event.read(iprot);
              struct.profileEvents.add(event);
            }
            iprot.readListEnd();
            struct.setProfileEventsIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3:
          if (schemeField.type == 11) {
            struct.deviceId = iprot.readString();
            struct.setDeviceIdIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        // Unknown field ids are skipped by type, so data with added fields still parses.
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
        }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    struct.validate();
  }

  @Override
  public void write(TProtocol oprot, PutMobileProfileArgs struct) throws TException
  {
    struct.validate();

    oprot.writeStructBegin(PutMobileProfileArgs.STRUCT_DESC);
    if (struct.e164PhoneNumber != null) {
      oprot.writeFieldBegin(PutMobileProfileArgs.E164_PHONE_NUMBER_FIELD_DESC);
      oprot.writeString(struct.e164PhoneNumber);
      oprot.writeFieldEnd();
    }
    if (struct.profileEvents != null) {
      oprot.writeFieldBegin(PutMobileProfileArgs.PROFILE_EVENTS_FIELD_DESC);
      // The list header declares element type 12, a struct, and the exact count, so the reader
      // knows how many events follow.
      oprot.writeListBegin(new TList((byte)12, struct.profileEvents.size()));
      for (MobileProfileEvent event : struct.profileEvents) {
        event.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (struct.deviceId != null) {
      oprot.writeFieldBegin(PutMobileProfileArgs.DEVICE_ID_FIELD_DESC);
      oprot.writeString(struct.deviceId);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
