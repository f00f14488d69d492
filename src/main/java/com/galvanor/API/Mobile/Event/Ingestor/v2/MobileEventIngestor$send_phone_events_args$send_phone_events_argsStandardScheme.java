/*
 * Reads and writes a send_phone_events argument struct field by field in Thrift's standard,
 * self-describing form, where each field carries its id and type. Reading loops over field headers
 * until the stop marker, dispatches on id, and skips anything unknown or mistyped. Writing emits
 * only non-null fields. Both directions call validate: after reading, and before writing.
 */
package com.galvanor.API.Mobile.Event.Ingestor.v2;

import com.galvanor.API.Mobile.Reputation.SendPhoneEventArgs;
import com.galvanor.mobile.toolserver.MobileContext;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class MobileEventIngestor$send_phone_events_args$send_phone_events_argsStandardScheme extends StandardScheme
{
  /**
   * The untyped overrides cast and forward to the typed overloads below, so a struct of another
   * class fails with ClassCastException.
   */
  @Override
  public void write(TProtocol oprot, TBase struct) throws TException {
    write(oprot, (MobileEventIngestor$send_phone_events_args) struct);
  }

  @Override
  public void read(TProtocol iprot, TBase struct) throws TException {
    read(iprot, (MobileEventIngestor$send_phone_events_args) struct);
  }

  public void read(TProtocol iprot, MobileEventIngestor$send_phone_events_args struct) throws TException {
    iprot.readStructBegin();
    for (; ; ) {
      TField schemeField = iprot.readFieldBegin();
      // Type 0 is Thrift's stop marker, which ends the struct.
      if (schemeField.type == 0) {
        break;
      }
      switch (schemeField.id)
      {
        case 1:
          // 12 is the struct type code; a field with id 1 but any other type is skipped rather
          // than decoded, leaving arguments as it was.
          if (schemeField.type == 12) {
            struct.arguments = new SendPhoneEventArgs();
            struct.arguments.read(iprot);
            struct.setArgumentsIsSet(true); break;
          }
          TProtocolUtil.skip(iprot, schemeField.type);
          break;

        case 2:
          if (schemeField.type == 12) {
            struct.context = new MobileContext();
            struct.context.read(iprot);
            struct.setContextIsSet(true); break;
          }
          TProtocolUtil.skip(iprot, schemeField.type);
          break;

        // Field ids other than 1 and 2 are consumed and ignored, so decoding stays aligned and
        // continues with the next field.
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
      }

      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    struct.validate();
  }

  public void write(TProtocol oprot, MobileEventIngestor$send_phone_events_args struct) throws TException {
    struct.validate();

    oprot.writeStructBegin(MobileEventIngestor$send_phone_events_args.STRUCT_DESC);
    if (struct.arguments != null) {
      oprot.writeFieldBegin(MobileEventIngestor$send_phone_events_args.ARGUMENTS_FIELD_DESC);
      struct.arguments.write(oprot);
      oprot.writeFieldEnd();
    }
    if (struct.context != null) {
      oprot.writeFieldBegin(MobileEventIngestor$send_phone_events_args.CONTEXT_FIELD_DESC);
      struct.context.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
