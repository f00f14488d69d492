/*
 * Reads and writes a Phone in Thrift's field-tagged layout, where each value is preceded by a
 * header that carries its field id and wire type. Reading loops over the headers until the stop
 * marker, fills in the matching Phone field, skips anything it does not recognise, and then
 * validates. Writing validates first, emits each present field using the descriptors Phone
 * defines, and closes with a stop marker. In either direction a missing phone number makes the
 * call throw.
 */
package com.galvanor.api.mobile.callerid.v2;

import com.galvanor.api.mobileprofile.v1.PhoneProfile;
import com.galvanor.data.LineType;
import com.galvanor.data.PhoneNumber;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class Phone$PhoneStandardScheme extends StandardScheme<Phone>
{
  @Override
  public void read(TProtocol iprot, Phone struct)
    throws TException
  {
    iprot.readStructBegin();
    while (true)
    {
      TField schemeField = iprot.readFieldBegin();
      // A field type of 0 marks the end of the struct
      if (schemeField.type == 0) {
        break;
      }
      // Ids 1 to 5 follow Phone's field descriptors. An unknown id is skipped rather than failing
      // the read, and so is a known id that arrives with a different wire type. This lets data
      // from a struct with extra or retyped fields still be read.
      switch (schemeField.id) {
      case 1:
        if (schemeField.type == 12) {
          // A fresh instance replaces any earlier value, so if a field id repeats, the last
          // occurrence wins.
          struct.phoneNumber = new PhoneNumber();
          struct.phoneNumber.read(iprot);
          struct.setPhoneNumberIsSet(true); } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }break;
      case 2:
        if (schemeField.type == 8) {
          struct.lineType = LineType.findByValue(iprot.readI32());
          struct.setLineTypeIsSet(true); } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }break;
      case 3:
        if (schemeField.type == 11) {
          struct.lineTypeDisplay = iprot.readString();
          struct.setLineTypeDisplayIsSet(true); } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }break;
      case 4:
        if (schemeField.type == 11) {
          struct.carrier = iprot.readString();
          struct.setCarrierIsSet(true); } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }break;
      case 5:
        if (schemeField.type == 12) {
          struct.phoneProfile = new PhoneProfile();
          struct.phoneProfile.read(iprot);
          struct.setPhoneProfileIsSet(true); } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }break;
      default:
        TProtocolUtil.skip(iprot, schemeField.type);
      }

      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    // Throws TProtocolException if no phone number arrived, even though the other fields have
    // already been stored on struct.
    struct.validate();
  }

  @Override
  public void write(TProtocol oprot, Phone struct)
    throws TException
  {
    // Validating first means a missing phone number throws before any bytes are written.
    struct.validate();

    oprot.writeStructBegin(Phone.STRUCT_DESC);
    // This field only needs a null check, and validate has already ensured it passes.
    if (struct.phoneNumber != null) {
      oprot.writeFieldBegin(Phone.PHONE_NUMBER_FIELD_DESC);
      struct.phoneNumber.write(oprot);
      oprot.writeFieldEnd();
    }
    // Both conditions amount to one test, because isSet is itself a non-null check. Optional
    // fields that are unset are left out of the output entirely.
    if ((struct.lineType != null) && (struct.isSetLineType())) {
      oprot.writeFieldBegin(Phone.LINE_TYPE_FIELD_DESC);
      oprot.writeI32(struct.lineType.getValue());
      oprot.writeFieldEnd();
    }
    if ((struct.lineTypeDisplay != null) && (struct.isSetLineTypeDisplay())) {
      oprot.writeFieldBegin(Phone.LINE_TYPE_DISPLAY_FIELD_DESC);
      oprot.writeString(struct.lineTypeDisplay);
      oprot.writeFieldEnd();
    }
    if ((struct.carrier != null) && (struct.isSetCarrier())) {
      oprot.writeFieldBegin(Phone.CARRIER_FIELD_DESC);
      oprot.writeString(struct.carrier);
      oprot.writeFieldEnd();
    }
    if ((struct.phoneProfile != null) && (struct.isSetPhoneProfile())) {
      oprot.writeFieldBegin(Phone.PHONE_PROFILE_FIELD_DESC);
      struct.phoneProfile.write(oprot);
      oprot.writeFieldEnd();
    }
    // The stop marker is the type-0 header that the read loop waits for.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
