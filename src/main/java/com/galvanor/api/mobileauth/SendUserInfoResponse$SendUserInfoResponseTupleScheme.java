/*
 * Reads and writes a SendUserInfoResponse in Thrift's tuple form, which carries only the token
 * string, with no field id, type or stop marker.
 */
package com.galvanor.api.mobileauth;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class SendUserInfoResponse$SendUserInfoResponseTupleScheme extends TupleScheme<SendUserInfoResponse>
{
  @Override
  public void write(TProtocol prot, SendUserInfoResponse struct)
    throws TException
  {
    TTupleProtocol oprot = (TTupleProtocol)prot;
    oprot.writeString(struct.installationToken);
  }

  @Override
  public void read(TProtocol prot, SendUserInfoResponse struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol)prot;
    // The layout has no presence flag, so a token that has been read always counts as set.
    struct.installationToken = iprot.readString();
    struct.setInstallationTokenIsSet(true);
  }
}
