package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.API.Mobile.Reputation.GetPhoneReportCategoriesArgs;
import com.galvanor.mobile.toolserver.MobileContext;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple codec with no field ids: bit 0 marks arguments and bit 1 marks context. Write and read
 * must keep this order.
 */
class RegionalEdgeService$get_phone_report_categories_args$get_phone_report_categories_argsTupleScheme extends TupleScheme<RegionalEdgeService$get_phone_report_categories_args>
{

  @Override
public void write(TProtocol prot, RegionalEdgeService$get_phone_report_categories_args struct)
    throws TException
  {
    TTupleProtocol oprot = (TTupleProtocol)prot;
    BitSet optionals = new BitSet();
    if (struct.isSetArguments()) {
      optionals.set(0);
    }
    if (struct.isSetContext()) {
      optionals.set(1);
    }
    // The width 2 here must equal the width passed to iprot.b when reading.
    oprot.writeBitSet(optionals, 2);
    if (struct.isSetArguments()) {
      struct.arguments.write(oprot);
    }
    if (struct.isSetContext())
      struct.context.write(oprot);
  }

  @Override
public void read(TProtocol prot, RegionalEdgeService$get_phone_report_categories_args struct)
    throws TException
  {
    TTupleProtocol iprot = (TTupleProtocol)prot;
    // Only flagged fields are read, in bit order. Arguments alone gives bits {0} and one nested
    // struct.
    BitSet incoming = iprot.readBitSet(2);
    if (incoming.get(0)) {
      struct.arguments = new GetPhoneReportCategoriesArgs();
      struct.arguments.read(iprot);
      struct.setArgumentsIsSet(true);
    }
    if (incoming.get(1)) {
      struct.context = new MobileContext();
      struct.context.read(iprot);
      struct.setContextIsSet(true);
    }
  }
}
