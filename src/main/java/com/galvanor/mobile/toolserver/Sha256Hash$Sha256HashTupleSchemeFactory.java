/*
 * Supplies the tuple scheme to Sha256Hash, which registers this factory under TupleScheme;
 * getScheme builds a new scheme on each call.
 */
package com.galvanor.mobile.toolserver;

class Sha256Hash$Sha256HashTupleSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {

    Sha256Hash$Sha256HashTupleSchemeFactory() {
        super();
    }

    @Override
    public org.apache.thrift.scheme.IScheme getScheme() {
        return this.newScheme();
    }

    public Sha256Hash$Sha256HashTupleScheme newScheme() {
        return new Sha256Hash$Sha256HashTupleScheme();
    }
}
