package com.galvanor.api.mobileprofile.v1;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class PhoneProfile$PhoneProfileTupleScheme extends TupleScheme<PhoneProfile> {

    /** Writes the set-field bits, then each set field. */
    @Override
    public void a(TProtocol prot, PhoneProfile struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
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
      oprot.writeBitSet(optionals, 5);
      if (struct.isSetNameFragment()) {
        struct.nameFragment.b(oprot);
      }
      if (struct.isSetJobFragment()) {
        struct.jobFragment.b(oprot);
      }
      if (struct.isSetPhotoFragment()) {
        struct.photoFragment.b(oprot);
      }
      if (struct.isSetLocationFragment()) {
        struct.locationFragment.b(oprot);
      }
      if (struct.isSetMetadata()) {
        struct.metadata.b(oprot);
      }
    }

    /** Reads the set-field bits, then each field marked as set. */
    @Override
    public void b(TProtocol prot, PhoneProfile struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.b(5);
      if (incoming.get(0)) {
        struct.nameFragment = new NameFragment();
        struct.nameFragment.a(iprot);
        struct.setNameFragmentIsSet(true);
      }
      if (incoming.get(1)) {
        struct.jobFragment = new JobFragment();
        struct.jobFragment.a(iprot);
        struct.setJobFragmentIsSet(true);
      }
      if (incoming.get(2)) {
        struct.photoFragment = new PhotoFragment();
        struct.photoFragment.a(iprot);
        struct.setPhotoFragmentIsSet(true);
      }
      if (incoming.get(3)) {
        struct.locationFragment = new LocationFragment();
        struct.locationFragment.a(iprot);
        struct.setLocationFragmentIsSet(true);
      }
      if (incoming.get(4)) {
        struct.metadata = new PhoneProfileMetadata();
        struct.metadata.a(iprot);
        struct.setMetadataIsSet(true);
      }
    }
  }
