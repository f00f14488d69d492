/*
 * Reads and writes the directory-results arguments in Thrift's standard field-tagged form. Reading
 * loops over field headers until a stop marker. It builds a DirectorySearchArgs for id 1 and a
 * MobileContext for id 2, skips anything else, and then validates the whole struct. Writing
 * validates first, then emits only the non-null fields, then the stop marker.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.mobile.toolserver.MobileContext;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class RegionalEdgeService$get_directory_results_args$get_directory_results_argsStandardScheme extends StandardScheme {
  @Override
  public void write(TProtocol prot, TBase struct) throws TException {
    writeArgs(prot, (RegionalEdgeService$get_directory_results_args)struct);
  }

  @Override
  public void read(TProtocol prot, TBase struct) throws TException {
    readArgs(prot, (RegionalEdgeService$get_directory_results_args)struct);
  }

  public void readArgs(TProtocol iprot, RegionalEdgeService$get_directory_results_args struct)
    throws TException
  {
    iprot.readStructBegin();

    while (true)
    {
      TField schemeField = iprot.readFieldBegin();
      // Type 0 is Thrift's stop marker, which ends the field list.
      if (schemeField.type == 0) {
        break;
      }
      switch (schemeField.id)
      {
      case 1:
        // Type 12 is a struct; a known id that arrives with another type is skipped rather than
        // misread, and the field keeps its previous value.
        if (schemeField.type == 12) {
          struct.arguments = new DirectorySearchArgs();
          struct.arguments.read(iprot);
          struct.setArguments(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }break;
      case 2:
        if (schemeField.type == 12) {
          struct.context = new MobileContext();
          struct.context.read(iprot);
          struct.setContext(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }break;
      // Unknown ids are skipped whole so that the next field header lines up.
      default:
        TProtocolUtil.skip(iprot, schemeField.type);
      }

      iprot.readFieldEnd();
    }

    iprot.readStructEnd();

    // Validation waits until the whole struct is read, so the nested checks see complete values.
    struct.validate();
  }

  public void writeArgs(TProtocol oprot, RegionalEdgeService$get_directory_results_args struct) throws TException {
    // Validating before anything is emitted means a failed check leaves no partial struct on the
    // stream.
    struct.validate();

    oprot.writeStructBegin(RegionalEdgeService$get_directory_results_args.STRUCT_DESC);
    if (struct.arguments != null) {
      oprot.writeFieldBegin(RegionalEdgeService$get_directory_results_args.ARGUMENTS_FIELD_DESC);
      struct.arguments.write(oprot);
      oprot.writeFieldEnd();
    }
    if (struct.context != null) {
      oprot.writeFieldBegin(RegionalEdgeService$get_directory_results_args.CONTEXT_FIELD_DESC);
      struct.context.write(oprot);
      oprot.writeFieldEnd();
    }
    // The stop marker is needed even when both fields are absent, because the reader loops until
    // it sees it.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
