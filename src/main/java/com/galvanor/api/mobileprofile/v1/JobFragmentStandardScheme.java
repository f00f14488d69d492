/*
 * Reads and writes JobFragment in Thrift's field-tagged standard form: field 1 is a list header
 * with a count followed by that many JobInfo structs, and a stop marker ends the struct. Both
 * directions call validate, so a missing list fails reading after the stop marker and fails
 * writing before any output.
 */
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
  public void write(TProtocol prot, TBase struct) throws TException
  {
    write(prot, (JobFragment) struct);
  }

  // Scheme entry point for reading
  @Override
  public void read(TProtocol prot, TBase struct) throws TException
  {
    read(prot, (JobFragment) struct);
  }

  /**
   * Loops over field headers until type 0 (stop), skipping ids other than 1 and any field 1
   * without list type 15. Example: input holding only the stop marker leaves jobInfos null, so
   * validate throws.
   */
  public void read(org.apache.thrift.protocol.TProtocol iprot, JobFragment struct)
    throws org.apache.thrift.TException
  {
    iprot.readStructBegin();
    while (true) {
      org.apache.thrift.protocol.TField schemeField = iprot.readFieldBegin();
      if (schemeField.type == 0) {
        break;
      }
      switch (schemeField.id) {
      case 1:
        if (schemeField.type == 15) {
          org.apache.thrift.protocol.TList list = iprot.readListBegin();
          // Presizes the list to the declared count; a negative count makes ArrayList throw
          // IllegalArgumentException. A repeated field 1 replaces the earlier list.
          struct.jobInfos = new ArrayList(list.size);
          for (int i = 0; i < list.size; i++) {
            JobInfo info = new JobInfo();
            info.read(iprot);
            struct.jobInfos.add(info);
          }
          iprot.readListEnd();
          struct.setJobInfosIsSet(true);
        } else {
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      default:
        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        break;
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    struct.validate();
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot, JobFragment struct)
    throws org.apache.thrift.TException
  {
    struct.validate();

    oprot.writeStructBegin(JobFragment.STRUCT_DESC);
    if (struct.jobInfos != null) {
      oprot.writeFieldBegin(JobFragment.JOB_INFOS_FIELD_DESC);
      // The header carries element type 12 (struct) and the current size, which the reader uses as
      // its loop bound.
      oprot.writeListBegin(new org.apache.thrift.protocol.TList((byte) 12, struct.jobInfos.size()));
      for (JobInfo info : struct.jobInfos) {
        info.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
