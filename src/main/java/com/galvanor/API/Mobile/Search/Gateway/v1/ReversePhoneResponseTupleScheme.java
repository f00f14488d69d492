/*
 * Reads and writes ReversePhoneResponse in Thrift's tuple format, which sends no field ids or
 * types. A two-bit set comes first, with bit 0 for listings and bit 1 for errors. Each set field
 * then follows as an i32 count and that many elements, so writer and reader must keep the same bit
 * and field order.
 */
package com.galvanor.API.Mobile.Search.Gateway.v1;

import com.galvanor.data.Listing;

import java.util.ArrayList;
import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class ReversePhoneResponseTupleScheme extends TupleScheme<ReversePhoneResponse>
{
  // Writes the struct.
  @Override
  public void write(TProtocol prot, ReversePhoneResponse struct)
    throws TException
  {
    TTupleProtocol oprot = (TTupleProtocol)prot;
    BitSet optionals = new BitSet();
    if (struct.hasListings()) {
      optionals.set(0);
    }
    if (struct.hasErrors()) {
      optionals.set(1);
    }
    // With only errors set, the bit set is {1}, and the stream then holds the errors count and the
    // errors, with nothing for listings.
    oprot.writeBitSet(optionals, 2);
    if (struct.hasListings()) {
      oprot.writeI32(struct.listings.size());
      for (Listing listing : struct.listings) {
        listing.write(oprot);
      }
    }
    if (struct.hasErrors()) {
      oprot.writeI32(struct.errors.size());
      for (Error error : struct.errors) {
        error.write(oprot);
      }
    }
  }

  // Reads the struct.
  @Override
  public void read(TProtocol prot, ReversePhoneResponse struct)
    throws TException
  {
    TTupleProtocol iprot = (TTupleProtocol)prot;
    BitSet incoming = iprot.readBitSet(2);
    if (incoming.get(0)) {
      // The count comes straight from the stream, and the TList only wraps it with struct type 12
      // to size the list and the loop.
      TList listingList = new TList((byte)12, iprot.readI32());
      struct.listings = new ArrayList(listingList.size);
      for (int i = 0; i < listingList.size; i++) {
        Listing listing = new Listing();
        listing.read(iprot);
        struct.listings.add(listing);
      }

      // A field whose bit is clear is left as it was in the struct.
      struct.setListingsIsSet(true);
    }
    if (incoming.get(1)) {
      TList errorList = new TList((byte)12, iprot.readI32());
      struct.errors = new ArrayList(errorList.size);
      for (int i = 0; i < errorList.size; i++) {
        Error error = new Error();
        error.read(iprot);
        struct.errors.add(error);
      }

      struct.setErrorsIsSet(true);
    }
  }
}
