package com.galvanor.mobile.toolserver;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Each field is written with its id and type header. Fields may therefore arrive in any order, and
 * unknown ids can be skipped.
 */
class MobileContext$MobileContextStandardScheme extends StandardScheme {

  @Override
  public void a(TProtocol prot, TBase struct) throws TException {
    write(prot, (MobileContext) struct);
  }

  @Override
  public void b(TProtocol prot, TBase struct) throws TException {
    read(prot, (MobileContext) struct);
  }

  public void read(TProtocol iprot, MobileContext struct) throws TException {
    TField schemeField;
    iprot.j();
    while (true) {
      schemeField = iprot.l();
      // A STOP header ends the field list, and the loop exits before any id switch.
      if (schemeField.b == TType.STOP) {
        break;
      }
      switch (schemeField.c) {
        case 1: // SALT
          // A known id with an unexpected wire type is skipped, not rejected, and the field stays
          // unset. If the field is required, the checks after the loop then report it.
          if (schemeField.b == TType.STRING) {
            struct.salt = iprot.z();
            struct.setSaltIsSet(true);
          } else {
            TProtocolUtil.a(iprot, schemeField.b);
          }
          break;
        case 2: // SECURITY_TOKEN
          if (schemeField.b == TType.STRUCT) {
            struct.securityToken = new SecurityToken();
            struct.securityToken.a(iprot);
            struct.setSecurityTokenIsSet(true);
          } else {
            TProtocolUtil.a(iprot, schemeField.b);
          }
          break;
        case 3: // UTC_SECONDS_SINCE_EPOCH
          if (schemeField.b == TType.I64) {
            struct.utcSecondsSinceEpoch = iprot.x();
            struct.setUtcSecondsSinceEpochIsSet(true);
          } else {
            TProtocolUtil.a(iprot, schemeField.b);
          }
          break;
        case 4: // INSTALLATION_TOKEN
          if (schemeField.b == TType.STRING) {
            struct.installationToken = iprot.z();
            struct.setInstallationTokenIsSet(true);
          } else {
            TProtocolUtil.a(iprot, schemeField.b);
          }
          break;
        case 5: // APPLICATION_ID
          if (schemeField.b == TType.STRING) {
            struct.application_id = iprot.z();
            struct.setApplicationIdIsSet(true);
          } else {
            TProtocolUtil.a(iprot, schemeField.b);
          }
          break;
        case 6: // APPLICATION_VERSION
          if (schemeField.b == TType.STRING) {
            struct.application_version = iprot.z();
            struct.setApplicationVersionIsSet(true);
          } else {
            TProtocolUtil.a(iprot, schemeField.b);
          }
          break;
        case 7: // DEVICE_DETAILS
          if (schemeField.b == TType.STRUCT) {
            struct.deviceDetails = new DeviceDetails();
            struct.deviceDetails.a(iprot);
            struct.setDeviceDetailsIsSet(true);
          } else {
            TProtocolUtil.a(iprot, schemeField.b);
          }
          break;
        // Unknown ids, for example from a writer with more fields, are skipped so this reader
        // still parses the rest.
        default:
          TProtocolUtil.a(iprot, schemeField.b);
      }
      iprot.m();
    }
    iprot.k();

    // check for required fields of primitive type, which can't be checked in the validate method
    if (!struct.isSetUtcSecondsSinceEpoch()) {
      throw new TProtocolException("Required field 'utc_seconds_since_epoch' was not found in serialized data! Struct: " + toString());
    }
    // Runs after the timestamp check. A struct missing both salt and the timestamp is therefore
    // reported for the timestamp.
    struct.validate();
  }

  public void write(TProtocol oprot, MobileContext struct) throws TException {
    // Validating before anything is emitted means a struct missing a required object field
    // produces no partial output.
    struct.validate();

    oprot.a(MobileContext.STRUCT_DESC);
    if (struct.salt != null) {
      oprot.a(MobileContext.SALT_FIELD_DESC);
      oprot.a(struct.salt);
      oprot.c();
    }
    if (struct.securityToken != null) {
      oprot.a(MobileContext.SECURITY_TOKEN_FIELD_DESC);
      struct.securityToken.b(oprot);
      oprot.c();
    }
    // Always written, since a primitive has no null to test. An unset timestamp goes out as its
    // stored value.
    oprot.a(MobileContext.UTC_SECONDS_SINCE_EPOCH_FIELD_DESC);
    oprot.a(struct.utcSecondsSinceEpoch);
    oprot.c();
    if (struct.installationToken != null) {
      oprot.a(MobileContext.INSTALLATION_TOKEN_FIELD_DESC);
      oprot.a(struct.installationToken);
      oprot.c();
    }
    if (struct.application_id != null) {
      oprot.a(MobileContext.APPLICATION_ID_FIELD_DESC);
      oprot.a(struct.application_id);
      oprot.c();
    }
    if (struct.application_version != null) {
      oprot.a(MobileContext.APPLICATION_VERSION_FIELD_DESC);
      oprot.a(struct.application_version);
      oprot.c();
    }
    if (struct.deviceDetails != null) {
      if (struct.isSetDeviceDetails()) {
        oprot.a(MobileContext.DEVICE_DETAILS_FIELD_DESC);
        struct.deviceDetails.b(oprot);
        oprot.c();
      }
    }
    oprot.d();
    oprot.b();
  }

}
