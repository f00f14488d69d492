/*
 * Reads and writes an AuthorizationStatusResponse in Thrift's compact tuple form, which has no
 * per-field headers. A two-bit presence mask comes first, with bit 0 for status and bit 1 for
 * errors. Each present field follows as a count and then its entries. Because nothing on the wire
 * names the fields, read must test the bits in the same order that write set them.
 */
package com.galvanor.api.mobileauth;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class AuthorizationStatusResponse$AuthorizationStatusResponseTupleScheme extends TupleScheme<AuthorizationStatusResponse>
{
  @Override
  public void write(TProtocol prot, AuthorizationStatusResponse struct)
    throws TException
  {
    TTupleProtocol oprot = (TTupleProtocol)prot;
    BitSet optionals = new BitSet();
    if (struct.isSetStatus()) {
      optionals.set(0);
    }
    if (struct.isSetErrors()) {
      optionals.set(1);
    }
    // Exactly two bits are written and read asks for the same width, so adding a field means
    // changing both numbers.
    oprot.writeBitSet(optionals, 2);
    if (struct.isSetStatus()) {
      oprot.writeI32(struct.status.size());
      for (Map.Entry<String, ProviderAccountStatus> entry : struct.status.entrySet()) {
        oprot.writeString(entry.getKey());
        entry.getValue().write(oprot);
      }
    }
    if (struct.isSetErrors()) {
      oprot.writeI32(struct.errors.size());
      for (Error error : struct.errors)
        error.write(oprot);
    }
  }

  @Override
  public void read(TProtocol prot, AuthorizationStatusResponse struct) throws TException
  {
    TTupleProtocol iprot = (TTupleProtocol)prot;
    BitSet incoming = iprot.readBitSet(2);
    if (incoming.get(0)) {
      // The map header is rebuilt locally because only the entry count travels on the wire; the
      // key and value types are implied.
      TMap map = new TMap((byte)11, (byte)12, iprot.readI32());
      struct.status = new HashMap(2 * map.size);
      for (int i = 0; i < map.size; i++) {
        String key = iprot.readString();
        ProviderAccountStatus value = new ProviderAccountStatus();
        value.read(iprot);
        struct.status.put(key, value);
      }
      struct.setStatusIsSet(true);
    }
    if (incoming.get(1)) {
      TList list = new TList((byte)12, iprot.readI32());
      struct.errors = new ArrayList(list.size);
      for (int i = 0; i < list.size; i++) {
        Error element = new Error();
        element.read(iprot);
        struct.errors.add(element);
      }
      struct.setErrorsIsSet(true);
    }
  }
}
