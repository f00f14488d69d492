/*
 * Writes a PhoneProfile compactly: a 5-bit set records which of the five fields are non-null, then
 * only those fields follow, in id order, with no field headers or stop marker. Reading reverses
 * this, taking the 5 bits and then reading each marked field into a fresh sub-struct. Writer and
 * reader must agree on bit positions, width and order.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class PhoneProfile$PhoneProfileTupleScheme extends TupleScheme<PhoneProfile> {

    /** Writes the set-field bits, then each set field. */
    @Override
    public void write(TProtocol prot, PhoneProfile struct) throws TException {
      // The protocol must be a TTupleProtocol, or this cast throws ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for field id i+1, so bit 0 is the name fragment and bit 4 the metadata.
      BitSet optionals = new BitSet();
      if (struct.isSetNameFragment()) {
        optionals.set(0);
      }
      if (struct.isSetJobFragment()) {
        optionals.set(1);
      }
      if (struct.isSetPhotoFragment()) {
        optionals.set(2);
      }
      if (struct.isSetLocationFragment()) {
        optionals.set(3);
      }
      if (struct.isSetMetadata()) {
        optionals.set(4);
      }
      // The width 5 must match readBitSet(5) in read. For example, with only the job fragment and
      // metadata set, bits 1 and 4 are on.
      oprot.writeBitSet(optionals, 5);
      // With no field ids on the wire, the reader depends on this exact order.
      if (struct.isSetNameFragment()) {
        struct.nameFragment.write(oprot);
      }
      if (struct.isSetJobFragment()) {
        struct.jobFragment.write(oprot);
      }
      if (struct.isSetPhotoFragment()) {
        struct.photoFragment.write(oprot);
      }
      if (struct.isSetLocationFragment()) {
        struct.locationFragment.write(oprot);
      }
      if (struct.isSetMetadata()) {
        struct.metadata.write(oprot);
      }
    }

    /** Reads the set-field bits, then each field marked as set. */
    @Override
    public void read(TProtocol prot, PhoneProfile struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // A clear bit leaves the existing field untouched, so reading into a reused struct keeps any
      // old value there.
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.nameFragment = new NameFragment();
        struct.nameFragment.read(iprot);
        struct.setNameFragmentIsSet(true);
      }
      if (incoming.get(1)) {
        struct.jobFragment = new JobFragment();
        struct.jobFragment.read(iprot);
        struct.setJobFragmentIsSet(true);
      }
      if (incoming.get(2)) {
        struct.photoFragment = new PhotoFragment();
        struct.photoFragment.read(iprot);
        struct.setPhotoFragmentIsSet(true);
      }
      if (incoming.get(3)) {
        struct.locationFragment = new LocationFragment();
        struct.locationFragment.read(iprot);
        struct.setLocationFragmentIsSet(true);
      }
      if (incoming.get(4)) {
        struct.metadata = new PhoneProfileMetadata();
        struct.metadata.read(iprot);
        struct.setMetadataIsSet(true);
      }
    }
  }
