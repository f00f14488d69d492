/*
 * Serializes and deserializes a PhoneProfile field by field in Thrift's standard tagged layout,
 * where each field carries its own id and type. write and read take a generic TBase, cast it, and
 * delegate to writeStruct and readStruct. Reading loops over tagged fields until the stop marker
 * and validates the result afterward. Writing validates first, then emits each present sub-struct
 * in id order 1 to 5, and ends with the stop marker that the read loop depends on.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

class PhoneProfile$PhoneProfileStandardScheme extends StandardScheme {

    /** Writes the struct to the protocol. */
    @Override
    public void write(TProtocol prot, TBase struct) throws TException {
      // The cast throws ClassCastException if any other TBase is passed in; read does the same.
      writeStruct(prot, (PhoneProfile) struct);
    }

    /** Reads the struct from the protocol. */
    @Override
    public void read(TProtocol prot, TBase struct) throws TException {
      readStruct(prot, (PhoneProfile) struct);
    }

    /**
     * Fills the given instance in place without clearing it first, so a field absent from the
     * input keeps whatever value the instance already held.
     */
    public void readStruct(TProtocol iprot, PhoneProfile struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // A STOP type marks the end of the struct and is the only way out of the loop.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // NAME_FRAGMENT
            // A matching id that arrives with a type other than STRUCT is skipped rather than
            // failing; for example, id 1 sent as a string leaves nameFragment untouched.
            if (schemeField.type == TType.STRUCT) {
              // A fresh NameFragment is built for each occurrence of id 1, so if the id repeats,
              // the last one read is kept.
              struct.nameFragment = new NameFragment();
              struct.nameFragment.read(iprot);
              struct.setNameFragmentIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // JOB_FRAGMENT
            if (schemeField.type == TType.STRUCT) {
              struct.jobFragment = new JobFragment();
              struct.jobFragment.read(iprot);
              struct.setJobFragmentIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // PHOTO_FRAGMENT
            if (schemeField.type == TType.STRUCT) {
              struct.photoFragment = new PhotoFragment();
              struct.photoFragment.read(iprot);
              struct.setPhotoFragmentIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // LOCATION_FRAGMENT
            if (schemeField.type == TType.STRUCT) {
              struct.locationFragment = new LocationFragment();
              struct.locationFragment.read(iprot);
              struct.setLocationFragmentIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // METADATA
            if (schemeField.type == TType.STRUCT) {
              struct.metadata = new PhoneProfileMetadata();
              struct.metadata.read(iprot);
              struct.setMetadataIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids outside 1 to 5 are skipped, so input that carries extra fields still reads.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
            break;
        }
        // Every readFieldBegin that did not return STOP is paired with this readFieldEnd.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Validation runs only after the whole struct is consumed, so if it throws, the instance is
      // already populated.
      struct.validate();
    }

    public void writeStruct(TProtocol oprot, PhoneProfile struct) throws TException {
      // Validating before writeStructBegin means an invalid sub-struct throws before any bytes of
      // this struct reach the protocol.
      struct.validate();

      oprot.writeStructBegin(PhoneProfile.STRUCT_DESC);
      // Only non-null fields are written, so a null field is simply absent from the output.
      if (struct.nameFragment != null) {
        if (struct.isSetNameFragment()) {
          oprot.writeFieldBegin(PhoneProfile.NAME_FRAGMENT_FIELD_DESC);
          struct.nameFragment.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.jobFragment != null) {
        if (struct.isSetJobFragment()) {
          oprot.writeFieldBegin(PhoneProfile.JOB_FRAGMENT_FIELD_DESC);
          struct.jobFragment.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.photoFragment != null) {
        if (struct.isSetPhotoFragment()) {
          oprot.writeFieldBegin(PhoneProfile.PHOTO_FRAGMENT_FIELD_DESC);
          struct.photoFragment.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.locationFragment != null) {
        if (struct.isSetLocationFragment()) {
          oprot.writeFieldBegin(PhoneProfile.LOCATION_FRAGMENT_FIELD_DESC);
          struct.locationFragment.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.metadata != null) {
        if (struct.isSetMetadata()) {
          oprot.writeFieldBegin(PhoneProfile.METADATA_FIELD_DESC);
          struct.metadata.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // This stop marker is what ends the loop in readStruct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }
