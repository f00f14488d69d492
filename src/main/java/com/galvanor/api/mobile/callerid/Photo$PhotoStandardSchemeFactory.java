/*
 * Hands out a fresh standard scheme for Photo each time Photo looks up the scheme for a
 * field-tagged protocol.
 */
package com.galvanor.api.mobile.callerid;

import org.apache.thrift.scheme.SchemeFactory;

class Photo$PhotoStandardSchemeFactory implements SchemeFactory {
    @Override
    public Photo$PhotoStandardScheme getScheme() {
        return new Photo$PhotoStandardScheme();
    }
}
