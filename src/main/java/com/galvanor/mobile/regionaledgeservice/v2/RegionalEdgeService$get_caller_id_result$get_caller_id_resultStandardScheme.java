/*
 * Reads and writes the caller-id result struct in the field-tagged form. Reading loops until the
 * stop marker: a struct at id 0 goes into success as a GetCallerIdResponse, a struct at id 1 goes
 * into exception as a ServerException, and the result is then validated. Writing validates first,
 * emits each non-null field, and ends with a stop marker.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.data.ServerException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class RegionalEdgeService$get_caller_id_result$get_caller_id_resultStandardScheme
   extends StandardScheme
{
   @Override
   public void read(TProtocol iprot, TBase struct)
      throws TException
   {
    readStruct(iprot, (RegionalEdgeService$get_caller_id_result)struct);
   }
   
   @Override
   public void write(TProtocol oprot, TBase struct)
      throws TException
   {
    writeStruct(oprot, (RegionalEdgeService$get_caller_id_result)struct);
   }

   public void readStruct(TProtocol iprot, RegionalEdgeService$get_caller_id_result struct)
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
      case 0: 
        // Type 12 means a struct. A field of any other type is skipped, and the success field is
        // not touched.
        if (schemeField.type == 12)
              {
          struct.success = new GetCallerIdResponse();
          struct.success.read(iprot);
          struct.setSuccessIsSet(true);
              }
        else {
          TProtocolUtil.skip(iprot, schemeField.type);
              }
        break;
      case 1: 
        if (schemeField.type == 12)
              {
          // The ServerException is decoded like any other struct and stored in the exception
          // field, not thrown here.
          struct.exception = new ServerException();
          struct.exception.read(iprot);
          struct.setExceptionIsSet(true);
              }
        else {
          TProtocolUtil.skip(iprot, schemeField.type);
              }
        break;
      default: 
        // Unknown ids are skipped in full, so reading resumes at the next field header.
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    struct.validate();
   }
   
   public void writeStruct(TProtocol oprot, RegionalEdgeService$get_caller_id_result struct)
      throws TException
   {
    struct.validate();
    oprot.writeStructBegin(RegionalEdgeService$get_caller_id_result.STRUCT_DESC);
    // Each field is written independently of the other, so a struct that holds both sends both.
    if (struct.success != null)
    {
      oprot.writeFieldBegin(RegionalEdgeService$get_caller_id_result.SUCCESS_FIELD_DESC);
      struct.success.write(oprot);
      oprot.writeFieldEnd();
    }
    if (struct.exception != null)
    {
      oprot.writeFieldBegin(RegionalEdgeService$get_caller_id_result.E_FIELD_DESC);
      struct.exception.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
   }
}
