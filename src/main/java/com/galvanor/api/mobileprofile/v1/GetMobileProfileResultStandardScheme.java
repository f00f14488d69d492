/*
 * Reads and writes GetMobileProfileResult in Thrift's field-tagged standard form, where each field
 * carries an id and type header and a stop marker ends the struct. Both directions run validate,
 * so a nested profile that fails its own check aborts the call.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.scheme.StandardScheme;

class GetMobileProfileResultStandardScheme extends StandardScheme
{
  // Scheme entry point for writing
  @Override
  public void write(TProtocol prot, TBase struct) throws TException
  {
    // Any TBase other than GetMobileProfileResult fails this cast with ClassCastException.
    write(prot, (GetMobileProfileResult) struct);
  }

  // Scheme entry point for reading
  @Override
  public void read(TProtocol prot, TBase struct) throws TException
  {
    read(prot, (GetMobileProfileResult) struct);
  }

  /**
   * Field ids other than 1 are skipped instead of failing the read. So is field 1 when its type is
   * not struct (12). The loop ends at a field whose type is 0.
   */
  public void read(org.apache.thrift.protocol.TProtocol iprot, GetMobileProfileResult struct)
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
        if (schemeField.type == 12) {
          // A fresh profile is created for each field 1 seen, so a repeated field 1 replaces the
          // earlier value.
          struct.phoneProfile = new com.galvanor.api.mobileprofile.v1.PhoneProfile();
          struct.phoneProfile.read(iprot);
          struct.setPhoneProfileIsSet(true);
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
    // Runs after the stop marker. A result read without field 1 still passes, because the field is
    // optional.
    struct.validate();
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot, GetMobileProfileResult struct)
    throws org.apache.thrift.TException
  {
    // Validating before writeStructBegin means a failing profile throws before any bytes are
    // written for this struct.
    struct.validate();

    oprot.writeStructBegin(GetMobileProfileResult.STRUCT_DESC);
    // An unset profile writes no field at all, so an empty result is just struct begin, stop,
    // struct end.
    if ((struct.phoneProfile != null) && (struct.isSetPhoneProfile())) {
      oprot.writeFieldBegin(GetMobileProfileResult.PHONE_PROFILE_FIELD_DESC);
      struct.phoneProfile.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
