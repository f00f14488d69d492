package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.mobile.toolserver.MobileContext;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding writes each present field with its id and type, so a reader can skip
 * fields it does not know.
 */
class RegionalEdgeService$get_directory_results_args$get_directory_results_argsStandardScheme extends StandardScheme {
  @Override
  public void a(TProtocol prot, TBase struct) throws TException {
    writeArgs(prot, (RegionalEdgeService$get_directory_results_args)struct);
  }

  @Override
  public void b(TProtocol prot, TBase struct) throws TException {
    readArgs(prot, (RegionalEdgeService$get_directory_results_args)struct);
  }

  public void readArgs(TProtocol iprot, RegionalEdgeService$get_directory_results_args struct)
    throws TException
  {
    iprot.j();

    while (true)
    {
      TField schemeField = iprot.l();
      // A field type of 0 ends the field list.
      if (schemeField.b == 0) {
        break;
      }
      switch (schemeField.c)
      {
      case 1:
        // If the id matches but the type is not a struct, the field is skipped and the member
        // stays unset.
        if (schemeField.b == 12) {
          struct.arguments = new DirectorySearchArgs();
          struct.arguments.a(iprot);
          struct.setArguments(true);
        } else {
          TProtocolUtil.a(iprot, schemeField.b);
        }break;
      case 2:
        if (schemeField.b == 12) {
          struct.context = new MobileContext();
          struct.context.a(iprot);
          struct.setContext(true);
        } else {
          TProtocolUtil.a(iprot, schemeField.b);
        }break;
      // Unknown ids are skipped, so input carrying extra fields can still be read.
      default:
        TProtocolUtil.a(iprot, schemeField.b);
      }

      iprot.m();
    }

    iprot.k();

    // Validation runs only after the whole struct is consumed, so the nested checks see complete
    // data.
    struct.validate();
  }

  public void writeArgs(TProtocol oprot, RegionalEdgeService$get_directory_results_args struct) throws TException {
    // Validation runs before any bytes are written, so a failing check emits nothing.
    struct.validate();

    oprot.a(RegionalEdgeService$get_directory_results_args.STRUCT_DESC);
    // Null members are left out entirely rather than written as empty.
    if (struct.arguments != null) {
      oprot.a(RegionalEdgeService$get_directory_results_args.ARGUMENTS_FIELD_DESC);
      struct.arguments.b(oprot);
      oprot.c();
    }
    if (struct.context != null) {
      oprot.a(RegionalEdgeService$get_directory_results_args.CONTEXT_FIELD_DESC);
      struct.context.b(oprot);
      oprot.c();
    }
    oprot.d();
    oprot.b();
  }
}
