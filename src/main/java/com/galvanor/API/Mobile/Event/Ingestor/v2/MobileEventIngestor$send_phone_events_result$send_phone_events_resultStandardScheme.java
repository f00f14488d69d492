/*
 * Reads and writes a send_phone_events result in Thrift's standard, self-describing form. Reading
 * consumes field headers until the stop marker. It decodes id 0 as the success response and id 1
 * as the server exception when each is typed as a struct, skips everything else, and then
 * validates. Writing validates first, emits only non-null fields with their headers, and ends with
 * the stop marker.
 */
package com.galvanor.API.Mobile.Event.Ingestor.v2;

import com.galvanor.API.Mobile.Reputation.SendPhoneEventsResponse;
import com.galvanor.data.ServerException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class MobileEventIngestor$send_phone_events_result$send_phone_events_resultStandardScheme extends StandardScheme
{
  /**
   * The untyped overrides cast and forward to the typed overloads, so a struct of another class
   * fails with ClassCastException.
   */
  @Override
  public void write(TProtocol oprot, TBase struct) throws TException {
    write(oprot, (MobileEventIngestor$send_phone_events_result) struct);
  }

  @Override
  public void read(TProtocol iprot, TBase struct) throws TException {
    read(iprot, (MobileEventIngestor$send_phone_events_result) struct);
  }

  public void read(TProtocol iprot, MobileEventIngestor$send_phone_events_result struct) throws TException {
    iprot.readStructBegin();
    for (; ; ) {
      TField schemeField = iprot.readFieldBegin();
      if (schemeField.type == 0) {
        break;
      }
      switch (schemeField.id)
      {
        case 0:
          // Type 12 is the struct code; any other type under id 0 is skipped and leaves success as
          // it was.
          if (schemeField.type == 12) {
            struct.success = new SendPhoneEventsResponse();
            struct.success.read(iprot);
            struct.setSuccessIsSet(true); break;
          }
          TProtocolUtil.skip(iprot, schemeField.type);
          break;

        case 1:
          if (schemeField.type == 12) {
            struct.exception = new ServerException();
            struct.exception.read(iprot);
            struct.setExceptionIsSet(true); break;
          }
          TProtocolUtil.skip(iprot, schemeField.type);
          break;

        // Ids other than 0 and 1 are consumed and ignored, so the loop stays aligned with the
        // stream.
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
      }

      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    struct.validate();
  }

  public void write(TProtocol oprot, MobileEventIngestor$send_phone_events_result struct) throws TException {
    struct.validate();

    oprot.writeStructBegin(MobileEventIngestor$send_phone_events_result.STRUCT_DESC);
    if (struct.success != null) {
      oprot.writeFieldBegin(MobileEventIngestor$send_phone_events_result.SUCCESS_FIELD_DESC);
      struct.success.write(oprot);
      oprot.writeFieldEnd();
    }
    if (struct.exception != null) {
      oprot.writeFieldBegin(MobileEventIngestor$send_phone_events_result.EXCEPTION_FIELD_DESC);
      struct.exception.write(oprot);
      oprot.writeFieldEnd();
    }
    // The stop field tells the reader's loop where the struct ends.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
