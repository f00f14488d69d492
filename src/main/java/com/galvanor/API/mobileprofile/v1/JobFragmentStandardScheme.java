package com.galvanor.api.mobileprofile.v1;

import java.util.ArrayList;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.scheme.StandardScheme;

class JobFragmentStandardScheme extends StandardScheme
{
  // Scheme entry point for writing
  @Override
  public void a(TProtocol prot, TBase struct) throws TException
  {
    write(prot, (JobFragment) struct);
  }

  // Scheme entry point for reading
  @Override
  public void b(TProtocol prot, TBase struct) throws TException
  {
    read(prot, (JobFragment) struct);
  }

  /**
   * Unknown field ids are skipped rather than rejected. So is field 1 when its type is not list
   * (15).
   */
  public void read(org.apache.thrift.protocol.TProtocol iprot, JobFragment struct)
    throws org.apache.thrift.TException
  {
    iprot.j();
    while (true) {
      org.apache.thrift.protocol.TField schemeField = iprot.l();
      if (schemeField.b == 0) {
        break;
      }
      switch (schemeField.c) {
      case 1:
        if (schemeField.b == 15) {
          org.apache.thrift.protocol.TList list = iprot.p();
          // Presized with the element count announced in the incoming data.
          struct.jobInfos = new ArrayList(list.b);
          for (int i = 0; i < list.b; i++) {
            JobInfo info = new JobInfo();
            info.a(iprot);
            struct.jobInfos.add(info);
          }
          iprot.q();
          struct.setJobInfosIsSet(true);
        } else {
          org.apache.thrift.protocol.TProtocolUtil.a(iprot, schemeField.b);
        }
        break;
      default:
        org.apache.thrift.protocol.TProtocolUtil.a(iprot, schemeField.b);
        break;
      }
      iprot.m();
    }
    iprot.k();
    // A stream without field 1 leaves jobInfos null, so validate throws here.
    struct.validate();
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot, JobFragment struct)
    throws org.apache.thrift.TException
  {
    // Throws on a null list before any output is produced.
    struct.validate();

    oprot.a(JobFragment.STRUCT_DESC);
    if (struct.jobInfos != null) {
      oprot.a(JobFragment.JOB_INFOS_FIELD_DESC);
      // Element type 12 tells the reader that each entry is a struct.
      oprot.a(new org.apache.thrift.protocol.TList((byte) 12, struct.jobInfos.size()));
      for (JobInfo info : struct.jobInfos) {
        info.b(oprot);
      }
      oprot.f();
      oprot.c();
    }
    oprot.d();
    oprot.b();
  }
}
