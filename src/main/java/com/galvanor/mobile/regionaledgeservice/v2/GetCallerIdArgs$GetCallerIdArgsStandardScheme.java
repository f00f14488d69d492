/*
 * Reads and writes GetCallerIdArgs in tagged form, where field 1 holds a CommunicationEventData
 * struct and field 2 a language tag string. read skips unknown ids and mismatched types, and
 * decodes the nested struct through its own read. After STOP, read calls validate, so a message
 * missing either field is rejected. write validates before emitting anything, then writes each
 * non-null field and a STOP marker.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.API.Mobile.Reputation.CommunicationEventData;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class GetCallerIdArgs$GetCallerIdArgsStandardScheme
  extends StandardScheme<GetCallerIdArgs>
{
  @Override
  public void read(TProtocol paramTProtocol, GetCallerIdArgs paramGetCallerIdArgs)
    throws TException
  {
    paramTProtocol.readStructBegin();
    for (;;)
    {
      TField localTField = paramTProtocol.readFieldBegin();
      // A STOP field ends the struct.
      if (localTField.type == 0) {
        break;
      }
      // A known id that arrives with a different wire type is skipped in the same way as an
      // unknown id.
      switch (localTField.id)
      {
      default: 
        TProtocolUtil.skip(paramTProtocol, localTField.type);
        break;
      case 2: 
        if (localTField.type == 11)
        {
          paramGetCallerIdArgs.languageTag = paramTProtocol.readString();
          paramGetCallerIdArgs.setLanguageTagIsSet(true);
        }
        else
        {
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        }
        break;
      case 1: 
        if (localTField.type == 12)
        {
          // A new object is created for each occurrence, so a repeated field 1 replaces the
          // earlier value.
          paramGetCallerIdArgs.eventDetails = new CommunicationEventData();
          paramGetCallerIdArgs.eventDetails.read(paramTProtocol);
          paramGetCallerIdArgs.setEventDetailsIsSet(true);
        }
        else
        {
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        }
        break;
      }
      paramTProtocol.readFieldEnd();
    }
    paramTProtocol.readStructEnd();
    // validate throws TProtocolException if event_details or language_tag did not arrive.
    paramGetCallerIdArgs.validate();
  }
  
  @Override
  public void write(TProtocol paramTProtocol, GetCallerIdArgs paramGetCallerIdArgs)
    throws TException
  {
    // Since validate requires both fields, the null checks below always pass when reached.
    paramGetCallerIdArgs.validate();
    paramTProtocol.writeStructBegin(GetCallerIdArgs.STRUCT_DESC);
    if (paramGetCallerIdArgs.eventDetails != null)
    {
      paramTProtocol.writeFieldBegin(GetCallerIdArgs.EVENT_DETAILS_FIELD_DESC);
      paramGetCallerIdArgs.eventDetails.write(paramTProtocol);
      paramTProtocol.writeFieldEnd();
    }
    if (paramGetCallerIdArgs.languageTag != null)
    {
      paramTProtocol.writeFieldBegin(GetCallerIdArgs.LANGUAGE_TAG_FIELD_DESC);
      paramTProtocol.writeString(paramGetCallerIdArgs.languageTag);
      paramTProtocol.writeFieldEnd();
    }
    paramTProtocol.writeFieldStop();
    paramTProtocol.writeStructEnd();
  }
}
