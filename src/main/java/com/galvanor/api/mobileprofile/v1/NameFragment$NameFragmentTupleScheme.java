/*
 * Encodes NameFragment compactly for the tuple protocol, with no field headers and no stop marker.
 * The list length is written as an i32, followed by each NameInfo, so writer and reader must share
 * the same field layout.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.ArrayList;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.TupleScheme;

class NameFragment$NameFragmentTupleScheme extends TupleScheme<NameFragment> {

  @Override
  public void write(TProtocol prot, NameFragment struct) throws TException {
    TTupleProtocol oprot = (TTupleProtocol) prot;
    {
      // Expects a non-null nameInfos because the size goes out first; a two-element list writes 2
      // and then two NameInfo bodies.
      oprot.writeI32(struct.nameInfos.size());
      for (NameInfo info : struct.nameInfos)
      {
        info.write(oprot);
      }
    }
  }

  @Override
  public void read(TProtocol prot, NameFragment struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    {
      // The element type is not on the wire; STRUCT is fixed here and only the i32 count is read.
      TList list = new TList(TType.STRUCT, iprot.readI32());
      struct.nameInfos = new ArrayList<NameInfo>(list.size);
      for (int i = 0; i < list.size; ++i)
      {
        NameInfo info;
        info = new NameInfo();
        info.read(iprot);
        struct.nameInfos.add(info);
      }
    }
    // The field is marked set even when the count is 0, which yields an empty but present list.
    struct.setNameInfosIsSet(true);
  }
}
