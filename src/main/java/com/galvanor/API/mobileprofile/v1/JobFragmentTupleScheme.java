package com.galvanor.api.mobileprofile.v1;

import java.util.ArrayList;

import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * The required list has no presence bit. The writer sends the count and then the elements, and the
 * reader always builds a list.
 */
class JobFragmentTupleScheme extends TupleScheme<JobFragment>
{
  // Writes the struct
  @Override
  public void a(org.apache.thrift.protocol.TProtocol prot, JobFragment struct)
    throws org.apache.thrift.TException
  {
    TTupleProtocol oprot = (TTupleProtocol)prot;
    // jobInfos must be non-null here, because this path does not call validate.
    oprot.a(struct.jobInfos.size());
    for (JobInfo info : struct.jobInfos)
      info.b(oprot);
  }

  // Reads the struct
  @Override
  public void b(org.apache.thrift.protocol.TProtocol prot, JobFragment struct)
    throws org.apache.thrift.TException
  {
    TTupleProtocol iprot = (TTupleProtocol)prot;
    // The element type is fixed to struct because only the count travels in tuple form.
    org.apache.thrift.protocol.TList list = new org.apache.thrift.protocol.TList((byte) 12, iprot.w());
    struct.jobInfos = new ArrayList(list.b);
    for (int i = 0; i < list.b; i++) {
      JobInfo info = new JobInfo();
      info.a(iprot);
      struct.jobInfos.add(info);
    }
    struct.setJobInfosIsSet(true);
  }
}
