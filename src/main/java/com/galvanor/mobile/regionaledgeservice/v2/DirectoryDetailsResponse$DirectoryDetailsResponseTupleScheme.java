/*
 * Encodes the response for tuple protocols as the bare DirectoryEntity, with no field header,
 * presence flag or stop marker, since field 1 is required; reader and writer must agree on that
 * layout.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class DirectoryDetailsResponse$DirectoryDetailsResponseTupleScheme extends TupleScheme<DirectoryDetailsResponse> {
    DirectoryDetailsResponse$DirectoryDetailsResponseTupleScheme() {
    }

    @Override
    public void write(TProtocol prot, DirectoryDetailsResponse struct) throws TException {
        struct.directory_details.write((TTupleProtocol) prot);
    }

    @Override
    public void read(TProtocol prot, DirectoryDetailsResponse struct) throws TException {
        // The cast throws ClassCastException when prot is not a TTupleProtocol.
        TTupleProtocol iprot = (TTupleProtocol) prot;
        struct.directory_details = new DirectoryEntity();
        struct.directory_details.read(iprot);
        struct.setDirectoryDetailsIsSet(true);
    }
}
