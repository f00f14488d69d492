/*
 * Reads and writes a PhotoInfo in Thrift's field-tagged form, where each field carries its id and
 * type so a reader can skip fields it does not know. read walks fields until the stop marker and
 * fills the struct; write emits only non-null fields, then a stop marker. Both call validate on
 * the struct, read after decoding and write before encoding.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class PhotoInfo$PhotoInfoStandardScheme extends StandardScheme<PhotoInfo>
{
  @Override
  public void read(TProtocol iprot, PhotoInfo struct)
          throws TException
  {
    TField schemeField;
    iprot.readStructBegin();
    while (true)
    {
      schemeField = iprot.readFieldBegin();
      // Type 0 is Thrift's stop marker, which ends the field list.
      if (schemeField.type == 0) break;
      switch (schemeField.id)
      {
        case 1:
          // Type 11 is a string. A field 1 with any other type is skipped rather than failing, and
          // unknown ids are skipped the same way below.
          if (schemeField.type == 11) {
            struct.url = iprot.readString();
            struct.setUrlIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          // Type 12 is a nested struct, decoded by SourceInfo's own read.
          if (schemeField.type == 12) {
            struct.sourceInfo = new SourceInfo();
            struct.sourceInfo.read(iprot);
            struct.setSourceInfoIsSet(true);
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
    struct.validate();
  }

  @Override
  public void write(TProtocol oprot, PhotoInfo struct) throws TException
  {
    struct.validate();

    oprot.writeStructBegin(PhotoInfo.STRUCT_DESC);
    if ((struct.url != null) && (struct.isSetUrl())) {
      oprot.writeFieldBegin(PhotoInfo.URL_FIELD_DESC);
      oprot.writeString(struct.url);
      oprot.writeFieldEnd();
    }
    if ((struct.sourceInfo != null) && (struct.isSetSourceInfo())) {
      oprot.writeFieldBegin(PhotoInfo.SOURCE_INFO_FIELD_DESC);
      struct.sourceInfo.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
