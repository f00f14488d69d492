package com.galvanor.mobile.regionaledgeservice.v2;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new scheme on every b() call, so no scheme instance is shared.
 */
class DirectoryDetailsResponse$DirectoryDetailsResponseStandardSchemeFactory implements SchemeFactory {
    DirectoryDetailsResponse$DirectoryDetailsResponseStandardSchemeFactory() {
    }

    public DirectoryDetailsResponse$DirectoryDetailsResponseStandardScheme getScheme() {
        return new DirectoryDetailsResponse$DirectoryDetailsResponseStandardScheme();
    }

}
