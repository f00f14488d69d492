/*
 * Reads and writes the response as tagged Thrift fields, so fields may arrive in any order and
 * unknown ones are skipped. read loops field by field until the stop marker, then validates. write
 * validates first, emits only non-null fields and ends with a stop marker.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.api.mobile.callerid.ReputationInfo;
import com.galvanor.api.mobile.callerid.v2.CallerIdEntity;

import java.util.ArrayList;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class GetCallerIdResponseStandardScheme extends StandardScheme<GetCallerIdResponse>
{
  @Override
  public void read(TProtocol iprot, GetCallerIdResponse struct)
    throws TException
  {
    iprot.readStructBegin();
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      // Type 0 is Thrift's STOP marker, which ends the struct.
      if (schemeField.type == 0) {
        break;
      }
      switch (schemeField.id)
      {
      case 1:
        // A known id with an unexpected wire type is skipped rather than rejected, so caller_ids
        // can stay null and fail validation below.
        if (schemeField.type == 15) {
          TList list = iprot.readListBegin();
          // The list is sized from the declared count; each element reads itself from the same
          // protocol.
          struct.callerIds = new ArrayList(list.size);
          for (int i = 0; i < list.size; i++) {
            CallerIdEntity entity = new CallerIdEntity();
            entity.read(iprot);
            struct.callerIds.add(entity);
          }
          iprot.readListEnd();
          struct.setCallerIdsIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == 12) {
          struct.reputationInfo = new ReputationInfo();
          struct.reputationInfo.read(iprot);
          struct.setReputationInfoIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      default:
        TProtocolUtil.skip(iprot, schemeField.type);
      }

      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    // Throws if no usable caller_ids field arrived.
    struct.validate();
  }

  @Override
  public void write(TProtocol oprot, GetCallerIdResponse struct)
    throws TException
  {
    // Validating before writeStructBegin means a missing caller_ids throws with nothing written.
    struct.validate();

    oprot.writeStructBegin(GetCallerIdResponse.STRUCT_DESC);
    if (struct.callerIds != null) {
      oprot.writeFieldBegin(GetCallerIdResponse.CALLER_IDS_FIELD_DESC);
      // Element type 12 declares a list of structs.
      oprot.writeListBegin(new TList((byte)12, struct.callerIds.size()));
      for (CallerIdEntity entity : struct.callerIds) {
        entity.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if ((struct.reputationInfo != null) && (struct.isSetReputationInfo())) {
      oprot.writeFieldBegin(GetCallerIdResponse.REPUTATION_INFO_FIELD_DESC);
      struct.reputationInfo.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
