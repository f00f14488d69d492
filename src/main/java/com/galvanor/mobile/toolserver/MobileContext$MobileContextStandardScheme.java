/*
 * Serializes and deserializes a MobileContext with Thrift's field-tagged standard encoding, where
 * each value follows a header carrying its numeric id and wire type. Reading loops over headers
 * until a STOP marker, stores each known field whose type matches, and skips everything else, so
 * unknown or mistyped fields are dropped rather than rejected. After the loop, the timestamp is
 * checked through its isset bit and the remaining required fields through MobileContext.validate.
 * Writing validates first, then emits the timestamp and every non-null reference field in id
 * order, closed by a STOP marker.
 */
package com.galvanor.mobile.toolserver;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

class MobileContext$MobileContextStandardScheme extends StandardScheme {

  /**
   * Bridges the untyped TBase entry points to the typed overloads below; passing any other struct
   * type fails the cast with a ClassCastException.
   */
  @Override
  public void write(TProtocol prot, TBase struct) throws TException {
    write(prot, (MobileContext) struct);
  }

  @Override
  public void read(TProtocol prot, TBase struct) throws TException {
    read(prot, (MobileContext) struct);
  }

  /**
   * Fields absent from the stream keep whatever the struct already held, including a set timestamp
   * bit, so reading into a reused instance can pass the checks below with stale values.
   */
  public void read(TProtocol iprot, MobileContext struct) throws TException {
    TField schemeField;
    iprot.readStructBegin();
    while (true) {
      schemeField = iprot.readFieldBegin();
      // The STOP header is the only way out of the loop; it is the marker that write emits last.
      if (schemeField.type == TType.STOP) {
        break;
      }
      // Dispatch is by numeric id, since the header's name need not be carried on the wire.
      switch (schemeField.id) {
        case 1: // SALT
          if (schemeField.type == TType.STRING) {
            struct.salt = iprot.readString();
            struct.setSaltIsSet(true);
          } else {
            // A known id with the wrong wire type is skipped, for example salt sent as an I32;
            // salt then stays null, and validate rejects the struct after the loop.
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2: // SECURITY_TOKEN
          if (schemeField.type == TType.STRUCT) {
            struct.securityToken = new SecurityToken();
            // The nested struct consumes its own fields, including its own STOP marker, from the
            // same protocol.
            struct.securityToken.read(iprot);
            struct.setSecurityTokenIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3: // UTC_SECONDS_SINCE_EPOCH
          if (schemeField.type == TType.I64) {
            struct.utcSecondsSinceEpoch = iprot.readI64();
            // The bit must be set explicitly because a long cannot be null; without it the
            // presence check after the loop would fail even though the value was read.
            struct.setUtcSecondsSinceEpochIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 4: // INSTALLATION_TOKEN
          if (schemeField.type == TType.STRING) {
            struct.installationToken = iprot.readString();
            struct.setInstallationTokenIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 5: // APPLICATION_ID
          if (schemeField.type == TType.STRING) {
            struct.application_id = iprot.readString();
            struct.setApplicationIdIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 6: // APPLICATION_VERSION
          if (schemeField.type == TType.STRING) {
            struct.application_version = iprot.readString();
            struct.setApplicationVersionIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 7: // DEVICE_DETAILS
          if (schemeField.type == TType.STRUCT) {
            struct.deviceDetails = new DeviceDetails();
            struct.deviceDetails.read(iprot);
            struct.setDeviceDetailsIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          // Ids above 7 are skipped here, so a peer sending extra fields can still be read.
          TProtocolUtil.skip(iprot, schemeField.type);
      }
      // Called for every header, including skipped ones, to keep the protocol's nesting balanced.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    // check for required fields of primitive type, which can't be checked in the validate method
    if (!struct.isSetUtcSecondsSinceEpoch()) {
      throw new TProtocolException("Required field 'utc_seconds_since_epoch' was not found in serialized data! Struct: " + struct.toString());
    }
    // Checks that the reference fields are non-null and validates device details when present.
    struct.validate();
  }

  public void write(TProtocol oprot, MobileContext struct) throws TException {
    // Validating before writeStructBegin means an incomplete struct throws before any bytes reach
    // the protocol.
    struct.validate();

    oprot.writeStructBegin(MobileContext.STRUCT_DESC);
    if (struct.salt != null) {
      oprot.writeFieldBegin(MobileContext.SALT_FIELD_DESC);
      oprot.writeString(struct.salt);
      oprot.writeFieldEnd();
    }
    if (struct.securityToken != null) {
      oprot.writeFieldBegin(MobileContext.SECURITY_TOKEN_FIELD_DESC);
      struct.securityToken.write(oprot);
      oprot.writeFieldEnd();
    }
    // Written without checking the isset bit, so an unset timestamp goes out as whatever long the
    // field holds, 0 after construction or clear.
    oprot.writeFieldBegin(MobileContext.UTC_SECONDS_SINCE_EPOCH_FIELD_DESC);
    oprot.writeI64(struct.utcSecondsSinceEpoch);
    oprot.writeFieldEnd();
    if (struct.installationToken != null) {
      oprot.writeFieldBegin(MobileContext.INSTALLATION_TOKEN_FIELD_DESC);
      oprot.writeString(struct.installationToken);
      oprot.writeFieldEnd();
    }
    if (struct.application_id != null) {
      oprot.writeFieldBegin(MobileContext.APPLICATION_ID_FIELD_DESC);
      oprot.writeString(struct.application_id);
      oprot.writeFieldEnd();
    }
    if (struct.application_version != null) {
      oprot.writeFieldBegin(MobileContext.APPLICATION_VERSION_FIELD_DESC);
      oprot.writeString(struct.application_version);
      oprot.writeFieldEnd();
    }
    if (struct.deviceDetails != null) {
      // Device details are optional and are written only when present.
      if (struct.isSetDeviceDetails()) {
        oprot.writeFieldBegin(MobileContext.DEVICE_DETAILS_FIELD_DESC);
        struct.deviceDetails.write(oprot);
        oprot.writeFieldEnd();
      }
    }
    // Terminates the field list so the reading loop above knows where the struct ends.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
