/*
 * Supplies a new tuple scheme for Photo whenever Photo resolves its scheme from a tuple protocol.
 */
package com.galvanor.api.mobile.callerid;

import org.apache.thrift.scheme.SchemeFactory;

class Photo$PhotoTupleSchemeFactory implements SchemeFactory {
    @Override
    public Photo$PhotoTupleScheme getScheme() {
        return new Photo$PhotoTupleScheme();
    }
}
