/*
 * Reads and writes the get_phone_report_categories argument struct in Thrift's standard
 * field-tagged encoding. read loops over field headers until STOP. It builds arguments from id 1
 * and context from id 2 when the wire type is a struct, skips everything else, and then validates.
 * write validates, emits each non-null field with its descriptor, and closes with STOP. The TBase
 * overrides only cast their argument and forward to these typed methods.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.API.Mobile.Reputation.GetPhoneReportCategoriesArgs;
import com.galvanor.mobile.toolserver.MobileContext;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

class RegionalEdgeService$get_phone_report_categories_args$get_phone_report_categories_argsStandardScheme extends StandardScheme
{

  // Untyped scheme entry points: a writes, b reads.
  @Override
  public void write(TProtocol protocol, TBase base)
    throws TException
  {
    write(protocol, (RegionalEdgeService$get_phone_report_categories_args) base);
  }

  @Override
  public void read(TProtocol protocol, TBase base)
    throws TException
  {
    read(protocol, (RegionalEdgeService$get_phone_report_categories_args) base);
  }

  public void read(TProtocol iprot, RegionalEdgeService$get_phone_report_categories_args struct)
    throws TException
  {
    TField schemeField;
    iprot.readStructBegin();
    while (true)
    {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      // Unknown ids fall to default and are skipped, so a field this code does not know is
      // consumed without error and reading continues with the next header.
      switch (schemeField.id) {
      case 1:
        // A matching id with a non-struct wire type is skipped, and the field is not assigned from
        // it.
        if (schemeField.type == TType.STRUCT) {
          struct.arguments = new GetPhoneReportCategoriesArgs();
          struct.arguments.read(iprot);
          struct.setArgumentsIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }break;
      case 2:
        if (schemeField.type == TType.STRUCT) {
          struct.context = new MobileContext();
          struct.context.read(iprot);
          struct.setContextIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }break;
      default:
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    // Validation happens after readStructEnd, once the whole struct has been consumed.
    struct.validate();
  }

  public void write(TProtocol oprot, RegionalEdgeService$get_phone_report_categories_args struct)
    throws TException
  {
    // Checking first means a struct that fails validation writes nothing.
    struct.validate();

    oprot.writeStructBegin(RegionalEdgeService$get_phone_report_categories_args.STRUCT_DESC);
    // Null fields produce no field header at all; if both are null, only STOP is written inside
    // the struct.
    if (struct.arguments != null) {
      oprot.writeFieldBegin(RegionalEdgeService$get_phone_report_categories_args.ARGUMENTS_FIELD_DESC);
      struct.arguments.write(oprot);
      oprot.writeFieldEnd();
    }
    if (struct.context != null) {
      oprot.writeFieldBegin(RegionalEdgeService$get_phone_report_categories_args.CONTEXT_FIELD_DESC);
      struct.context.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
