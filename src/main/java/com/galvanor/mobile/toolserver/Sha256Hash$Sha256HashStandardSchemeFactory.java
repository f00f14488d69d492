/*
 * Supplies the standard field-tagged scheme to Sha256Hash, which registers this factory under
 * StandardScheme and asks it for a scheme on each read and write.
 */
package com.galvanor.mobile.toolserver;

class Sha256Hash$Sha256HashStandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {

    Sha256Hash$Sha256HashStandardSchemeFactory() {
        super();
    }

    @Override
    public org.apache.thrift.scheme.IScheme getScheme() {
        return this.newScheme();
    }

    public Sha256Hash$Sha256HashStandardScheme newScheme() {
        return new Sha256Hash$Sha256HashStandardScheme();
    }
}
