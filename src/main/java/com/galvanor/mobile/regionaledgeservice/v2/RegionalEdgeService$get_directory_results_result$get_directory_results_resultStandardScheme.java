/*
 * Serializes and parses a get_directory_results result struct in Thrift's standard field-tagged
 * encoding. read walks the incoming fields until a STOP marker. It fills success from id 0 or
 * exception from id 1 when the wire type is a struct, skips anything else, and then validates.
 * write validates first, then emits only the non-null fields followed by STOP. The two overrides
 * taking TBase cast their argument and delegate to the typed methods.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.data.ServerException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

class RegionalEdgeService$get_directory_results_result$get_directory_results_resultStandardScheme extends StandardScheme {

  // Untyped scheme entry points: a writes, b reads.
  @Override
  public void write(TProtocol protocol, TBase base) throws TException {
    write(protocol, (RegionalEdgeService$get_directory_results_result) base);
  }

  @Override
  public void read(TProtocol protocol, TBase base) throws TException {
    read(protocol, (RegionalEdgeService$get_directory_results_result) base);
  }

  public void read(TProtocol iprot, RegionalEdgeService$get_directory_results_result struct) throws TException {
    TField schemeField;
    iprot.readStructBegin();
    while (true)
    {
      schemeField = iprot.readFieldBegin();
      // A STOP field ends the struct; every other field, known or not, is consumed inside the loop
      // so the protocol stays aligned on the next field header.
      if (schemeField.type == TType.STOP) {
        break;
      }
      switch (schemeField.id) {
        case 0: // SUCCESS
          // A field with id 0 but a non-struct wire type is skipped rather than rejected, and
          // success is not assigned from it.
          if (schemeField.type == TType.STRUCT) {
            struct.success = new DirectorySearchResponse();
            struct.success.read(iprot);
            struct.setSuccessIsSet(true);
          } else { 
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 1: // E
          if (schemeField.type == TType.STRUCT) {
            struct.exception = new ServerException();
            struct.exception.read(iprot);
            struct.setExceptionIsSet(true);
          } else { 
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    // Validation runs only after readStructEnd, so the whole struct has been consumed from the
    // stream before any validation failure is thrown.
    struct.validate();
  }

  public void write(TProtocol oprot, RegionalEdgeService$get_directory_results_result struct) throws TException {
    // Validating before writeStructBegin means an invalid struct throws before any bytes are
    // written.
    struct.validate();

    oprot.writeStructBegin(RegionalEdgeService$get_directory_results_result.STRUCT_DESC);
    // Null fields are omitted entirely, and a reader sees them as unset; if both are null only
    // STOP follows the struct header.
    if (struct.success != null) {
      oprot.writeFieldBegin(RegionalEdgeService$get_directory_results_result.SUCCESS_FIELD_DESC);
      struct.success.write(oprot);
      oprot.writeFieldEnd();
    }
    if (struct.exception != null) {
      oprot.writeFieldBegin(RegionalEdgeService$get_directory_results_result.EXCEPTION_FIELD_DESC);
      struct.exception.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
