/*
 * Reads and writes a DirectorySearchResponse in tagged form, where each field carries its id and
 * wire type, so fields may arrive in any order and unknown ones can be skipped. read loops over
 * field headers until STOP. It decodes field 1 as a list of DirectoryEntity structs, field 2 as an
 * i32 count and field 3 as a string, and marks each one set. It then rejects input without the
 * count and calls validate. write calls validate first, then emits results, always emits the
 * count, and emits the search id only when present, ending with a STOP marker.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class DirectorySearchResponse$DirectorySearchResponseStandardScheme
  extends StandardScheme<DirectorySearchResponse>
{
  @Override
  public void read(TProtocol paramTProtocol, DirectorySearchResponse paramDirectorySearchResponse)
    throws TException
  {
    paramTProtocol.readStructBegin();
    for (;;)
    {
      TField localTField = paramTProtocol.readFieldBegin();
      // A STOP field ends the struct.
      if (localTField.type == 0) {
        break;
      }
      TList localTList;
      // Ids match the field descriptors in DirectorySearchResponse; a known id arriving with an
      // unexpected wire type is skipped like an unknown one, which keeps the stream aligned
      // instead of failing.
      switch (localTField.id)
      {
      default: 
        TProtocolUtil.skip(paramTProtocol, localTField.type);
        break;
      case 3: 
        if (localTField.type == 11)
        {
          paramDirectorySearchResponse.search_id = paramTProtocol.readString();
          paramDirectorySearchResponse.setSearchIdIsSet(true);
        }
        else
        {
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        }
        break;
      case 2: 
        if (localTField.type == 8)
        {
          paramDirectorySearchResponse.total_result_count = paramTProtocol.readI32();
          paramDirectorySearchResponse.setTotalResultCountIsSet(true);
        }
        else
        {
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        }
        break;
      case 1: 
        if (localTField.type == 15)
        {
          localTList = paramTProtocol.readListBegin();
          // The list is pre-sized to the declared element count, and each element is decoded in
          // turn by DirectoryEntity.read from the same protocol, so nested structs consume exactly
          // their own bytes.
          paramDirectorySearchResponse.results = new ArrayList<>(localTList.size);
          for (int i = 0; i < localTList.size; i++)
          {
            DirectoryEntity localDirectoryEntity = new DirectoryEntity();
            localDirectoryEntity.read(paramTProtocol);
            paramDirectorySearchResponse.results.add(localDirectoryEntity);
          }
          paramTProtocol.readListEnd();
          paramDirectorySearchResponse.setResultsIsSet(true);
        }
        else
        {
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        }
        break;
      }
      paramTProtocol.readFieldEnd();
    }
    paramTProtocol.readStructEnd();
    // The count is a primitive int and cannot be tested for null, so the bit set when field 2 was
    // decoded is the only sign that it arrived; a message without field 2 is rejected here.
    if (!paramDirectorySearchResponse.isSetTotalResultCount()) {
      throw new TProtocolException("Required field 'total_result_count' was not found in serialized data! Struct: " + paramDirectorySearchResponse.toString());
    }
    // validate then rejects a message that carried no results list.
    paramDirectorySearchResponse.validate();
  }
  
  @Override
  public void write(TProtocol paramTProtocol, DirectorySearchResponse paramDirectorySearchResponse)
    throws TException
  {
    // Validating before writeStructBegin means a struct with null results throws before any bytes
    // reach the protocol.
    paramDirectorySearchResponse.validate();
    paramTProtocol.writeStructBegin(DirectorySearchResponse.STRUCT_DESC);
    if (paramDirectorySearchResponse.results != null)
    {
      paramTProtocol.writeFieldBegin(DirectorySearchResponse.RESULTS_FIELD_DESC);
      // Element type 12 marks the entries as structs, and the size is written up front so a reader
      // can pre-size its list.
      paramTProtocol.writeListBegin(new TList((byte)12, paramDirectorySearchResponse.results.size()));
      Iterator<DirectoryEntity> localIterator = paramDirectorySearchResponse.results.iterator();
      while (localIterator.hasNext())
      {
        DirectoryEntity localDirectoryEntity = localIterator.next();
        localDirectoryEntity.write(paramTProtocol);
      }
      paramTProtocol.writeListEnd();
      paramTProtocol.writeFieldEnd();
    }
    // The count is written unconditionally; if its set bit is clear, the default value 0 goes out.
    paramTProtocol.writeFieldBegin(DirectorySearchResponse.TOTAL_RESULT_COUNT_FIELD_DESC);
    paramTProtocol.writeI32(paramDirectorySearchResponse.total_result_count);
    paramTProtocol.writeFieldEnd();
    // isSetSearchId is itself a null test, so both conditions agree and the field is written only
    // for a non-null id.
    if ((paramDirectorySearchResponse.search_id != null) && (paramDirectorySearchResponse.isSetSearchId()))
    {
      paramTProtocol.writeFieldBegin(DirectorySearchResponse.SEARCH_ID_FIELD_DESC);
      paramTProtocol.writeString(paramDirectorySearchResponse.search_id);
      paramTProtocol.writeFieldEnd();
    }
    paramTProtocol.writeFieldStop();
    paramTProtocol.writeStructEnd();
  }
}
