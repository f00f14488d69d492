/*
 * Reads and writes NameFragment in Thrift's field-tagged standard encoding, where each field has
 * an id and type header and a STOP marker ends the struct. Both directions run validate, so a
 * fragment without its list is never accepted or emitted.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.ArrayList;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

class NameFragment$NameFragmentStandardScheme extends StandardScheme<NameFragment> {

  @Override
  public void read(TProtocol iprot, NameFragment struct) throws TException {
    TField schemeField;
    iprot.readStructBegin();
    while (true)
    {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) { 
        break;
      }
      switch (schemeField.id) {
        case 1: // NAME_INFOS
          // Field 1 must arrive as a LIST. A different type is skipped, which leaves nameInfos
          // null so the closing validate rejects the struct.
          if (schemeField.type == TType.LIST) {
            {
              TList list = iprot.readListBegin();
              // Capacity comes from the declared count; a count of 3 gives exactly three NameInfo
              // reads, appended in wire order.
              struct.nameInfos = new ArrayList<NameInfo>(list.size);
              for (int i = 0; i < list.size; ++i)
              {
                NameInfo info;
                info = new NameInfo();
                info.read(iprot);
                struct.nameInfos.add(info);
              }
              iprot.readListEnd();
            }
            struct.setNameInfosIsSet(true);
          } else { 
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          // Unknown field ids are skipped, so extra fields from a sender do not break decoding.
          TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    // Runs only after the whole struct is consumed, throwing TProtocolException if name_infos
    // never arrived.
    struct.validate();
  }

  @Override
  public void write(TProtocol oprot, NameFragment struct) throws TException {
    // Validation comes before writeStructBegin, so a missing list fails before any bytes are
    // written.
    struct.validate();

    oprot.writeStructBegin(NameFragment.STRUCT_DESC);
    if (struct.nameInfos != null) {
      oprot.writeFieldBegin(NameFragment.NAME_INFOS_FIELD_DESC);
      {
        oprot.writeListBegin(new TList(TType.STRUCT, struct.nameInfos.size()));
        for (NameInfo info : struct.nameInfos)
        {
          info.write(oprot);
        }
        oprot.writeListEnd();
      }
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
