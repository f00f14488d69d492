/*
 * Reads and writes the caller-id argument struct in Thrift's field-tagged form, where each field
 * carries its id and type, so fields may arrive in any order or be absent. Reading loops over
 * fields until the stop marker, fills arguments for id 1 and context for id 2, and validates at
 * the end. Writing validates first, then emits only the non-null fields, followed by a stop
 * marker.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.mobile.toolserver.MobileContext;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class RegionalEdgeService$get_caller_id_args$get_caller_id_argsStandardScheme
   extends StandardScheme
{
   @Override
   public void read(TProtocol iprot, TBase struct)
      throws TException
   {
    readStruct(iprot, (RegionalEdgeService$get_caller_id_args)struct);
   }
   
   @Override
   public void write(TProtocol oprot, TBase struct)
      throws TException
   {
    writeStruct(oprot, (RegionalEdgeService$get_caller_id_args)struct);
   }

   public void readStruct(TProtocol iprot, RegionalEdgeService$get_caller_id_args struct)
      throws TException
   {
    iprot.readStructBegin();
    for (;;)
    {
      TField schemeField = iprot.readFieldBegin();
      // a field of type 0 (stop) ends the struct
      if (schemeField.type == 0) {
        break;
      }
      switch (schemeField.id)
      {
      case 1: 
        // Type 12 is Thrift's struct type. An id-1 field of any other type is skipped rather than
        // read, which leaves arguments unset.
        if (schemeField.type == 12)
              {
          struct.arguments = new GetCallerIdArgs();
          struct.arguments.read(iprot);
          struct.setArgumentsIsSet(true);
              }
        else {
          TProtocolUtil.skip(iprot, schemeField.type);
              }
        break;
      case 2: 
        if (schemeField.type == 12)
              {
          struct.context = new MobileContext();
          struct.context.read(iprot);
          struct.setContextIsSet(true);
              }
        else {
          TProtocolUtil.skip(iprot, schemeField.type);
              }
        break;
      default: 
        // Unknown ids are skipped whole, so the protocol stays positioned at the next field
        // header.
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    // Validation runs only after the whole struct has been read, so it sees the final state of
    // both fields.
    struct.validate();
   }
   
   public void writeStruct(TProtocol oprot, RegionalEdgeService$get_caller_id_args struct)
      throws TException
   {
    struct.validate();
    oprot.writeStructBegin(RegionalEdgeService$get_caller_id_args.STRUCT_DESC);
    // A null field is left out entirely, so a reader sees it as unset.
    if (struct.arguments != null)
    {
      oprot.writeFieldBegin(RegionalEdgeService$get_caller_id_args.ARGUMENTS_FIELD_DESC);
      struct.arguments.write(oprot);
      oprot.writeFieldEnd();
    }
    if (struct.context != null)
    {
      oprot.writeFieldBegin(RegionalEdgeService$get_caller_id_args.CONTEXT_FIELD_DESC);
      struct.context.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
   }
}
