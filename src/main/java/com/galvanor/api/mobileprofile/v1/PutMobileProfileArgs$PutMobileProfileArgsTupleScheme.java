/*
 * Encodes PutMobileProfileArgs for the tuple protocol as a bare sequence: phone number, event
 * count with events, then device id. There is no presence mask, so all three fields must be
 * non-null when writing.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.ArrayList;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class PutMobileProfileArgs$PutMobileProfileArgsTupleScheme extends TupleScheme<PutMobileProfileArgs>
{
  @Override
  public void write(TProtocol prot, PutMobileProfileArgs struct)
          throws TException
  {
    TTupleProtocol oprot = (TTupleProtocol)prot;
    oprot.writeString(struct.e164PhoneNumber);
    oprot.writeI32(struct.profileEvents.size());
    for (MobileProfileEvent event : struct.profileEvents) {
      event.write(oprot);
    }
    oprot.writeString(struct.deviceId);
  }

  @Override
  public void read(TProtocol prot, PutMobileProfileArgs struct) throws TException
  {
    TTupleProtocol iprot = (TTupleProtocol)prot;
    struct.e164PhoneNumber = iprot.readString();
    struct.setE164PhoneNumberIsSet(true);
    {
      // Only the count is on the wire; this TList is built locally to carry it, with element type
      // 12 for the struct events. Read order must match write order exactly, or later values are
      // misread.
      TList list = 
        new TList((byte)12, iprot.readI32());
      struct.profileEvents = new ArrayList(list.size);
      for (int i = 0; i < list.size; i++) {
        MobileProfileEvent event = new MobileProfileEvent();
        event.read(iprot);
        struct.profileEvents.add(event);
      }
    }
    struct.setProfileEventsIsSet(true);
    struct.deviceId = iprot.readString();
    struct.setDeviceIdIsSet(true);
  }
}
