/*
 * Encodes the response in Thrift's compact tuple form, where fields are written by position with
 * no ids or types. read must therefore consume exactly what write produced, in the same order: the
 * entity count, the entities, a one-bit presence set, then the reputation record if present.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.api.mobile.callerid.ReputationInfo;
import com.galvanor.api.mobile.callerid.v2.CallerIdEntity;

import java.util.ArrayList;
import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class GetCallerIdResponseTupleScheme extends TupleScheme<GetCallerIdResponse>
{
  @Override
  public void write(TProtocol prot, GetCallerIdResponse struct)
    throws TException
  {
    TTupleProtocol oprot = (TTupleProtocol)prot;
    // callerIds must be non-null, because this writes its size directly with no validate call
    // first.
    oprot.writeI32(struct.callerIds.size());
    for (CallerIdEntity entity : struct.callerIds) {
      entity.write(oprot);
    }
    // Bit 0 marks whether the optional reputation_info follows.
    BitSet optionals = new BitSet();
    if (struct.isSetReputationInfo()) {
      optionals.set(0);
    }
    oprot.writeBitSet(optionals, 1);
    if (struct.isSetReputationInfo())
      struct.reputationInfo.write(oprot);
  }

  @Override
  public void read(TProtocol prot, GetCallerIdResponse struct)
    throws TException
  {
    TTupleProtocol iprot = (TTupleProtocol)prot;
    // The count comes from the stream, but element type 12 is fixed here because the tuple form
    // does not write it.
    TList list = new TList((byte)12, iprot.readI32());
    struct.callerIds = new ArrayList(list.size);
    for (int i = 0; i < list.size; i++) {
      CallerIdEntity entity = new CallerIdEntity();
      entity.read(iprot);
      struct.callerIds.add(entity);
    }
    struct.setCallerIdsIsSet(true);
    BitSet incoming = iprot.readBitSet(1);
    if (incoming.get(0)) {
      struct.reputationInfo = new ReputationInfo();
      struct.reputationInfo.read(iprot);
      struct.setReputationInfoIsSet(true);
    }
  }
}
