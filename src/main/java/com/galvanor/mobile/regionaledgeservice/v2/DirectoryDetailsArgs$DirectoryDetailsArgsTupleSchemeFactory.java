/*
 * Hands out a new tuple scheme for DirectoryDetailsArgs on each call; DirectoryDetailsArgs
 * registers it under TupleScheme.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class DirectoryDetailsArgs$DirectoryDetailsArgsTupleSchemeFactory implements SchemeFactory {


    public DirectoryDetailsArgs$DirectoryDetailsArgsTupleScheme getScheme() {
        return new DirectoryDetailsArgs$DirectoryDetailsArgsTupleScheme();
    }

}
