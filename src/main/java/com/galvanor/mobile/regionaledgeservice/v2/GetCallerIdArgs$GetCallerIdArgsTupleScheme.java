/*
 * Writes and reads GetCallerIdArgs in untagged tuple form: the event struct first, then the
 * language tag, with no presence bits because both fields are required. read must consume values
 * in the same order write produced them. The protocol must be a TTupleProtocol, or the cast
 * throws.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.API.Mobile.Reputation.CommunicationEventData;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class GetCallerIdArgs$GetCallerIdArgsTupleScheme
  extends TupleScheme<GetCallerIdArgs>
{
  @Override
  public void write(TProtocol paramTProtocol, GetCallerIdArgs paramGetCallerIdArgs)
    throws TException
  {
    TTupleProtocol localTTupleProtocol = (TTupleProtocol)paramTProtocol;
    paramGetCallerIdArgs.eventDetails.write(localTTupleProtocol);
    localTTupleProtocol.writeString(paramGetCallerIdArgs.languageTag);
  }
  
  @Override
  public void read(TProtocol paramTProtocol, GetCallerIdArgs paramGetCallerIdArgs)
    throws TException
  {
    TTupleProtocol localTTupleProtocol = (TTupleProtocol)paramTProtocol;
    // The nested struct decodes itself from the tuple protocol, so its own tuple scheme governs
    // the bytes consumed here.
    paramGetCallerIdArgs.eventDetails = new CommunicationEventData();
    paramGetCallerIdArgs.eventDetails.read(localTTupleProtocol);
    paramGetCallerIdArgs.setEventDetailsIsSet(true);
    paramGetCallerIdArgs.languageTag = localTTupleProtocol.readString();
    paramGetCallerIdArgs.setLanguageTagIsSet(true);
  }
}
