/*
 * Converts NameInfo to and from a field-tagged protocol, where each value travels with its Thrift
 * field id and type code, so fields may arrive in any order. read fills the struct's public fields
 * directly, skips anything it does not recognise, and calls validate only after the stop marker.
 * write validates first, then emits each present field in id order and ends with a stop marker.
 * Both rely on the field descriptors that NameInfo holds as static fields.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class NameInfo$NameInfoStandardScheme extends StandardScheme<NameInfo> {

  @Override
  public void read(TProtocol iprot, NameInfo struct) throws TException {
    // Opens the struct before the loop; each pass then reads one field header, handles or skips
    // its value, and closes the field.
    iprot.readStructBegin();

    while(true) {
      TField schemeField = iprot.readFieldBegin();
      // Type 0 is the protocol's stop marker, and validation waits until here so a missing
      // display_name is reported only after the whole struct has been consumed.
      if(schemeField.type == 0) {
        iprot.readStructEnd();
        struct.validate();
        return;
      }

      switch(schemeField.id) {
      case 1:
        // Type 11 is a string; a field whose id matches but whose type differs is skipped rather
        // than misread, which keeps the stream aligned for the next header.
        if(schemeField.type == 11) {
          struct.givenName = iprot.readString();
          struct.setGivenNameIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if(schemeField.type == 11) {
          struct.middleName = iprot.readString();
          struct.setMiddleNameIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if(schemeField.type == 11) {
          struct.familyName = iprot.readString();
          struct.setFamilyNameIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 4:
        if(schemeField.type == 12) {
          // Type 12 is a nested struct, so a fresh SourceInfo reads itself from the same protocol
          // and replaces any earlier value.
          struct.sourceInfo = new SourceInfo();
          struct.sourceInfo.read(iprot);
          struct.setSourceInfoIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 5:
        if(schemeField.type == 11) {
          struct.displayName = iprot.readString();
          struct.setDisplayNameIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      // Ids outside 1 to 5 are passed over whole, using the type code to know what to skip.
      default:
        TProtocolUtil.skip(iprot, schemeField.type);
      }

      iprot.readFieldEnd();
    }
  }

  @Override
  public void write(TProtocol oprot, NameInfo struct) throws TException {
    // Validating before any output means a NameInfo without display_name throws TProtocolException
    // before anything reaches the protocol.
    struct.validate();
    oprot.writeStructBegin(NameInfo.STRUCT_DESC);
    // Optional fields are written only when non-null, so an absent field leaves nothing on the
    // wire.
    if(struct.givenName != null && struct.isSetGivenName()) {
      oprot.writeFieldBegin(NameInfo.GIVEN_NAME_FIELD_DESC);
      oprot.writeString(struct.givenName);
      oprot.writeFieldEnd();
    }

    if(struct.middleName != null && struct.isSetMiddleName()) {
      oprot.writeFieldBegin(NameInfo.MIDDLE_NAME_FIELD_DESC);
      oprot.writeString(struct.middleName);
      oprot.writeFieldEnd();
    }

    if(struct.familyName != null && struct.isSetFamilyName()) {
      oprot.writeFieldBegin(NameInfo.FAMILY_NAME_FIELD_DESC);
      oprot.writeString(struct.familyName);
      oprot.writeFieldEnd();
    }

    if(struct.sourceInfo != null && struct.isSetSourceInfo()) {
      oprot.writeFieldBegin(NameInfo.SOURCE_INFO_FIELD_DESC);
      struct.sourceInfo.write(oprot);
      oprot.writeFieldEnd();
    }

    // After validate has passed, display_name is non-null here, so this required field is always
    // written.
    if(struct.displayName != null) {
      oprot.writeFieldBegin(NameInfo.DISPLAY_NAME_FIELD_DESC);
      oprot.writeString(struct.displayName);
      oprot.writeFieldEnd();
    }

    // Without the stop marker, the reader's loop would keep consuming whatever follows in the
    // stream.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
