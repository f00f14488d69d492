/*
 * Returns a new tuple scheme for ReputationCategory; the struct's static registry keys this
 * factory under TupleScheme.
 */
package com.galvanor.api.mobile.callerid;

import org.apache.thrift.scheme.SchemeFactory;

class ReputationCategory$ReputationCategoryTupleSchemeFactory implements SchemeFactory {
    @Override
    public ReputationCategory$ReputationCategoryTupleScheme getScheme() {
        return new ReputationCategory$ReputationCategoryTupleScheme();
    }
}
