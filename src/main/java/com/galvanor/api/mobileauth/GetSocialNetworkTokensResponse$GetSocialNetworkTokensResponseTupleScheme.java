/*
 * Reads and writes the response in Thrift's compact tuple form, which carries no field ids or
 * types. A two-bit presence mask comes first, then, for each set bit in order, an element count
 * and the elements. Writer and reader must agree on the field order and the mask width, since
 * nothing on the wire can be skipped.
 */
package com.galvanor.api.mobileauth;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class GetSocialNetworkTokensResponse$GetSocialNetworkTokensResponseTupleScheme extends TupleScheme<GetSocialNetworkTokensResponse>
{
  public void write(TProtocol protocol, GetSocialNetworkTokensResponse response)
    throws TException
  {
    // The cast throws ClassCastException unless the protocol really is a TTupleProtocol.
    TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
    BitSet presentFields = new BitSet();
    if (response.isSetSocial_accounts())
      presentFields.set(0);
    if (response.isSetErrors())
      presentFields.set(1);
    // Bit 0 marks accounts and bit 1 marks errors; a response with only errors writes the mask
    // 0b10.
    tupleProtocol.writeBitSet(presentFields, 2);
    if (response.isSetSocial_accounts())
    {
      // Only a bare count precedes the elements; an empty list writes 0 and nothing else, yet
      // still reads back as an empty, non-null list.
      tupleProtocol.writeI32(response.social_accounts.size());
      Iterator accountIterator = response.social_accounts.iterator();
      while (accountIterator.hasNext())
      {
        SocialNetworkAccount account = (SocialNetworkAccount)accountIterator.next();
        account.write(tupleProtocol);
      }
    }
    if (response.isSetErrors())
    {
      tupleProtocol.writeI32(response.errors.size());
      Iterator errorIterator = response.errors.iterator();
      while (errorIterator.hasNext())
      {
        Error error = (Error)errorIterator.next();
        error.write(tupleProtocol);
      }
    }
  }

  public void read(TProtocol protocol, GetSocialNetworkTokensResponse response)
    throws TException
  {
    TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
    // This must read the same two bits, in the same order, before any list data, or every later
    // value is read from the wrong position.
    BitSet presentFields = tupleProtocol.readBitSet(2);
    if (presentFields.get(0))
    {
      // The TList only holds the count; the element type 12 is assumed here, not read from the
      // wire.
      TList accountList = new TList((byte)12, tupleProtocol.readI32());
      response.social_accounts = new ArrayList(accountList.size);
      for (int i = 0; i < accountList.size; ++i)
      {
        SocialNetworkAccount account = new SocialNetworkAccount();
        account.read(tupleProtocol);
        response.social_accounts.add(account);
      }
      response.setSocial_accountsIsSet(true);
    }
    if (presentFields.get(1))
    {
      TList errorList = new TList((byte)12, tupleProtocol.readI32());
      response.errors = new ArrayList(errorList.size);
      for (int j = 0; j < errorList.size; ++j)
      {
        Error error = new Error();
        error.read(tupleProtocol);
        response.errors.add(error);
      }
      response.setErrorsIsSet(true);
    }
  }
}
