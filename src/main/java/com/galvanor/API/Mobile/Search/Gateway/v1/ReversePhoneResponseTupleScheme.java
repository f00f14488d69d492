package com.galvanor.API.Mobile.Search.Gateway.v1;

import com.galvanor.data.Listing;

import java.util.ArrayList;
import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * This is the compact tuple encoding. Presence bits come first, then only the set lists in id
 * order, with no field descriptors.
 */
class ReversePhoneResponseTupleScheme extends TupleScheme<ReversePhoneResponse>
{
  // Writes the struct.
  @Override
  public void a(TProtocol prot, ReversePhoneResponse struct)
    throws TException
  {
    // Any protocol other than TTupleProtocol throws ClassCastException here.
    TTupleProtocol oprot = (TTupleProtocol)prot;
    // Bit 0 marks listings and bit 1 marks errors. Read tests the same bits, so both sides must
    // change together.
    BitSet optionals = new BitSet();
    if (struct.hasListings()) {
      optionals.set(0);
    }
    if (struct.hasErrors()) {
      optionals.set(1);
    }
    oprot.a(optionals, 2);
    // The blocks follow the bit order. Reordering them breaks decoding of data that is already
    // written.
    if (struct.hasListings()) {
      oprot.a(struct.listings.size());
      for (Listing listing : struct.listings) {
        listing.b(oprot);
      }
    }
    if (struct.hasErrors()) {
      oprot.a(struct.errors.size());
      for (Error error : struct.errors) {
        error.b(oprot);
      }
    }
  }

  // Reads the struct.
  @Override
  public void b(TProtocol prot, ReversePhoneResponse struct)
    throws TException
  {
    TTupleProtocol iprot = (TTupleProtocol)prot;
    BitSet incoming = iprot.b(2);
    // A clear bit leaves the field untouched, so a reused struct keeps whatever list it held.
    if (incoming.get(0)) {
      TList listingList = new TList((byte)12, iprot.w());
      struct.listings = new ArrayList(listingList.b);
      for (int i = 0; i < listingList.b; i++) {
        Listing listing = new Listing();
        listing.a(iprot);
        struct.listings.add(listing);
      }

      struct.setListingsIsSet(true);
    }
    if (incoming.get(1)) {
      TList errorList = new TList((byte)12, iprot.w());
      struct.errors = new ArrayList(errorList.b);
      for (int i = 0; i < errorList.b; i++) {
        Error error = new Error();
        error.a(iprot);
        struct.errors.add(error);
      }

      struct.setErrorsIsSet(true);
    }
  }
}
