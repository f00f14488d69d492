/*
 * Hands out a new tuple scheme on each getScheme() call; DirectoryDetailsResponse registers this
 * factory under TupleScheme.class, so tuple-protocol reads and writes land here.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class DirectoryDetailsResponse$DirectoryDetailsResponseTupleSchemeFactory implements SchemeFactory {
    DirectoryDetailsResponse$DirectoryDetailsResponseTupleSchemeFactory() {
    }

    public DirectoryDetailsResponse$DirectoryDetailsResponseTupleScheme getScheme() {
        return new DirectoryDetailsResponse$DirectoryDetailsResponseTupleScheme();
    }

}
