/*
 * Supplies Person's standard scheme: each getScheme call builds a fresh
 * Person$PersonStandardScheme, which holds no state of its own.
 */
package com.galvanor.api.mobile.callerid.v2;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class Person$PersonStandardSchemeFactory implements SchemeFactory {

    public Person$PersonStandardScheme newScheme() {
        return new Person$PersonStandardScheme();
    }

    @Override
    public IScheme getScheme() {
        return this.newScheme();
    }
}
