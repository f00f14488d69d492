/*
 * Creates a new standard scheme for ReputationCategory each time the struct looks up the scheme
 * for a field-tagged protocol.
 */
package com.galvanor.api.mobile.callerid;

import org.apache.thrift.scheme.SchemeFactory;

class ReputationCategory$ReputationCategoryStandardSchemeFactory implements SchemeFactory {
    @Override
    public ReputationCategory$ReputationCategoryStandardScheme getScheme() {
        return new ReputationCategory$ReputationCategoryStandardScheme();
    }

}
