/*
 * Encodes DirectorySearchResponse in tuple form, where fields carry no ids or types and must be
 * read in exactly the order written. The results and count are written directly. The optional
 * search id is preceded by a one-bit set that tells read whether it follows. read mirrors write
 * step by step, so a change to one side must be made to the other.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class DirectorySearchResponse$DirectorySearchResponseTupleScheme
  extends TupleScheme<DirectorySearchResponse>
{
  @Override
  public void write(TProtocol paramTProtocol, DirectorySearchResponse paramDirectorySearchResponse)
    throws TException
  {
    // The cast throws ClassCastException if the caller passes a protocol that is not a tuple
    // protocol.
    TTupleProtocol localTTupleProtocol = (TTupleProtocol)paramTProtocol;
    // The element count goes out as a plain i32 rather than a list header, followed by each
    // entity's own encoding.
    localTTupleProtocol.writeI32(paramDirectorySearchResponse.results.size());
    Iterator<DirectoryEntity> localIterator = paramDirectorySearchResponse.results.iterator();
    while (localIterator.hasNext())
    {
      DirectoryEntity localDirectoryEntity = localIterator.next();
      localDirectoryEntity.write(localTTupleProtocol);
    }
    localTTupleProtocol.writeI32(paramDirectorySearchResponse.total_result_count);
    BitSet localBitSet = new BitSet();
    if (paramDirectorySearchResponse.isSetSearchId()) {
      localBitSet.set(0);
    }
    // Bit 0 is the presence flag for search_id; for example, with an id set, the bitset holds bit
    // 0, readBitSet(1) returns it on the other side, and the string follows.
    localTTupleProtocol.writeBitSet(localBitSet, 1);
    if (paramDirectorySearchResponse.isSetSearchId()) {
      localTTupleProtocol.writeString(paramDirectorySearchResponse.search_id);
    }
  }
  
  @Override
  public void read(TProtocol paramTProtocol, DirectorySearchResponse paramDirectorySearchResponse)
    throws TException
  {
    TTupleProtocol localTTupleProtocol = (TTupleProtocol)paramTProtocol;
    // Tuple form has no list header, so a TList with element type 12 is built locally just to
    // carry the i32 size.
    TList localTList = new TList((byte)12, localTTupleProtocol.readI32());
    paramDirectorySearchResponse.results = new ArrayList<>(localTList.size);
    for (int i = 0; i < localTList.size; i++)
    {
      DirectoryEntity localDirectoryEntity = new DirectoryEntity();
      localDirectoryEntity.read(localTTupleProtocol);
      paramDirectorySearchResponse.results.add(localDirectoryEntity);
    }
    // Results and count are marked set unconditionally because tuple form always carries both.
    paramDirectorySearchResponse.setResultsIsSet(true);
    paramDirectorySearchResponse.total_result_count = localTTupleProtocol.readI32();
    paramDirectorySearchResponse.setTotalResultCountIsSet(true);
    BitSet localBitSet = localTTupleProtocol.readBitSet(1);
    if (localBitSet.get(0))
    {
      paramDirectorySearchResponse.search_id = localTTupleProtocol.readString();
      paramDirectorySearchResponse.setSearchIdIsSet(true);
    }
  }
}
