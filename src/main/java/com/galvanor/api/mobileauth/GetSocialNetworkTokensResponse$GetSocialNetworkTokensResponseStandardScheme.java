/*
 * Reads and writes a GetSocialNetworkTokensResponse in Thrift's field-tagged form, where every
 * field carries its id and type on the wire. The read method loops over incoming fields until the
 * stop marker, rebuilding each list element by element through the element's own read. It skips
 * any field it does not recognize or whose type does not match. The write method emits only the
 * lists that are non-null, then the stop marker that ends the reader's loop.
 */
package com.galvanor.api.mobileauth;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class GetSocialNetworkTokensResponse$GetSocialNetworkTokensResponseStandardScheme
  extends StandardScheme<GetSocialNetworkTokensResponse>
{
  public void read(TProtocol protocol, GetSocialNetworkTokensResponse response)
    throws TException
  {
    protocol.readStructBegin();
    while (true)
    {
      TField field = protocol.readFieldBegin();
      // Type 0 is TType.STOP, which marks the end of the struct; without this break the loop would
      // never finish.
      if (field.type == 0)
        break;
      switch (field.id)
      {
      // Unknown field ids are skipped using their declared type, so a writer that sends extra
      // fields does not break this reader.
      default:
        TProtocolUtil.skip(protocol, field.type);
        break;
      case 1:
        // 15 is TType.LIST; a field with id 1 but any other type is skipped instead of being
        // misread as a list.
        if (field.type == 15)
        {
          TList list = protocol.readListBegin();
          // The list is replaced rather than appended to, so reading into a reused response
          // discards earlier accounts; the wire count sets the capacity, so a count of 3 gives an
          // ArrayList of capacity 3.
          response.social_accounts = new ArrayList(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            SocialNetworkAccount account = new SocialNetworkAccount();
            account.read(protocol);
            response.social_accounts.add(account);
          }
          protocol.readListEnd();
          // Presence is simply the list being non-null, so passing true here changes nothing once
          // the list has been assigned.
          response.setSocial_accountsIsSet(true);
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 2:
        if (field.type == 15)
        {
          TList list = protocol.readListBegin();
          response.errors = new ArrayList(list.size);
          for (int j = 0; j < list.size; ++j)
          {
            Error error = new Error();
            error.read(protocol);
            response.errors.add(error);
          }
          protocol.readListEnd();
          response.setErrorsIsSet(true);
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      }
      protocol.readFieldEnd();
    }
    protocol.readStructEnd();
    response.validate();
  }

  public void write(TProtocol protocol, GetSocialNetworkTokensResponse response)
    throws TException
  {
    response.validate();
    protocol.writeStructBegin(GetSocialNetworkTokensResponse.STRUCT_DESC);
    // isSetSocial_accounts is itself a null check, so both conditions agree; an absent list writes
    // nothing, and the reader then leaves that field null.
    if ((response.social_accounts != null) && (response.isSetSocial_accounts()))
    {
      protocol.writeFieldBegin(GetSocialNetworkTokensResponse.SOCIAL_ACCOUNTS_FIELD_DESC);
      // The list header records element type 12 (TType.STRUCT) and the element count before the
      // elements, and the reader's loop runs exactly that many times.
      protocol.writeListBegin(new TList((byte)12, response.social_accounts.size()));
      Iterator accountIterator = response.social_accounts.iterator();
      while (accountIterator.hasNext())
      {
        SocialNetworkAccount account = (SocialNetworkAccount)accountIterator.next();
        account.write(protocol);
      }
      protocol.writeListEnd();
      protocol.writeFieldEnd();
    }
    if ((response.errors != null) && (response.isSetErrors()))
    {
      protocol.writeFieldBegin(GetSocialNetworkTokensResponse.ERRORS_FIELD_DESC);
      protocol.writeListBegin(new TList((byte)12, response.errors.size()));
      Iterator errorIterator = response.errors.iterator();
      while (errorIterator.hasNext())
      {
        Error error = (Error)errorIterator.next();
        error.write(protocol);
      }
      protocol.writeListEnd();
      protocol.writeFieldEnd();
    }
    // This stop marker is what the read loop's type-0 check waits for.
    protocol.writeFieldStop();
    protocol.writeStructEnd();
  }
}
