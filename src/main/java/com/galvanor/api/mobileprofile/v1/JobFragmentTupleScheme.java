/*
 * Encodes JobFragment in Thrift's tuple form as a bare element count followed by each JobInfo,
 * with no presence bits because the list is required.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.ArrayList;

import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class JobFragmentTupleScheme extends TupleScheme<JobFragment>
{
  // Writes the struct
  @Override
  public void write(org.apache.thrift.protocol.TProtocol prot, JobFragment struct)
    throws org.apache.thrift.TException
  {
    TTupleProtocol oprot = (TTupleProtocol)prot;
    // A null list throws NullPointerException here.
    oprot.writeI32(struct.jobInfos.size());
    for (JobInfo info : struct.jobInfos)
      info.write(oprot);
  }

  // Reads the struct
  @Override
  public void read(org.apache.thrift.protocol.TProtocol prot, JobFragment struct)
    throws org.apache.thrift.TException
  {
    TTupleProtocol iprot = (TTupleProtocol)prot;
    // The TList only carries the count read as an i32; a negative count makes the ArrayList
    // constructor throw IllegalArgumentException.
    org.apache.thrift.protocol.TList list = new org.apache.thrift.protocol.TList((byte) 12, iprot.readI32());
    struct.jobInfos = new ArrayList(list.size);
    for (int i = 0; i < list.size; i++) {
      JobInfo info = new JobInfo();
      info.read(iprot);
      struct.jobInfos.add(info);
    }
    // A count of zero still leaves an empty list that counts as set.
    struct.setJobInfosIsSet(true);
  }
}
