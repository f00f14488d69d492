/*
 * Reads and writes ReversePhoneResponse in Thrift's tagged field format, where each field carries
 * its id and type, so fields may arrive in any order or be absent. Reading loops over field
 * headers and dispatches on id until the stop marker. Writing emits only the set lists, each as a
 * field header, a list header, its elements and a field end, then a stop marker.
 */
package com.galvanor.API.Mobile.Search.Gateway.v1;

import com.galvanor.data.Listing;

import java.util.ArrayList;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class ReversePhoneResponseStandardScheme extends StandardScheme
{
  /**
   * The untyped overloads cast and delegate to the typed ones, so a struct of another class throws
   * ClassCastException.
   */
  @Override
  public void write(TProtocol oprot, TBase struct)
    throws TException
  {
    write(oprot, (ReversePhoneResponse)struct);
  }

  @Override
  public void read(TProtocol iprot, TBase struct)
    throws TException
  {
    read(iprot, (ReversePhoneResponse)struct);
  }

  public void read(TProtocol iprot, ReversePhoneResponse struct)
    throws TException
  {
    iprot.readStructBegin();
    while (true)
    {
      TField schemeField = iprot.readFieldBegin();
      // Type 0 is the stop marker that ends the struct's field list.
      if (schemeField.type == 0) {
        break;
      }
      switch (schemeField.id) {
      case 1:
        // A field whose id matches but whose type is not a list (15) is skipped, so a type
        // mismatch leaves the current value untouched instead of misreading bytes.
        if (schemeField.type == 15) {
          TList listingList = iprot.readListBegin();
          // Replaces any existing list, presized to the announced count, while a field absent from
          // the stream keeps whatever value the struct already had.
          struct.listings = new ArrayList(listingList.size);
          for (int i = 0; i < listingList.size; i++) {
            Listing listing = new Listing();
            listing.read(iprot);
            struct.listings.add(listing);
          }

          iprot.readListEnd();
          struct.setListingsIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == 15) {
          TList errorList = iprot.readListBegin();
          struct.errors = new ArrayList(errorList.size);
          for (int i = 0; i < errorList.size; i++) {
            Error error = new Error();
            error.read(iprot);
            struct.errors.add(error);
          }

          iprot.readListEnd();
          struct.setErrorsIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      default:
        // Unknown ids are skipped by their type, which consumes their bytes so the loop stays
        // aligned on the next field header.
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    struct.validate();
  }

  public void write(TProtocol oprot, ReversePhoneResponse struct)
    throws TException
  {
    struct.validate();

    oprot.writeStructBegin(ReversePhoneResponse.STRUCT_DESC);
    if ((struct.listings != null) && (struct.hasListings())) {
      oprot.writeFieldBegin(ReversePhoneResponse.LISTINGS_FIELD_DESC);
      // Element type 12 marks each entry as a struct, and the size tells the reader how many
      // elements follow.
      oprot.writeListBegin(new org.apache.thrift.protocol.TList((byte)12, struct.listings.size()));
      for (Listing listing : struct.listings) {
        listing.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if ((struct.errors != null) && (struct.hasErrors())) {
      oprot.writeFieldBegin(ReversePhoneResponse.ERRORS_FIELD_DESC);
      oprot.writeListBegin(new org.apache.thrift.protocol.TList((byte)12, struct.errors.size()));
      for (Error error : struct.errors) {
        error.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    // The stop marker is what ends the reader's loop.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
