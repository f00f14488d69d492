/*
 * Supplies Person's tuple scheme: each getScheme call builds a fresh Person$PersonTupleScheme,
 * which holds no state of its own.
 */
package com.galvanor.api.mobile.callerid.v2;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class Person$PersonTupleSchemeFactory implements SchemeFactory {

    public Person$PersonTupleScheme newScheme() {
        return new Person$PersonTupleScheme();
    }

    @Override
    public IScheme getScheme() {
        return this.newScheme();
    }
}
