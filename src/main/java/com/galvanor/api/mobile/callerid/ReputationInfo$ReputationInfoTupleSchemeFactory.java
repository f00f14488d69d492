/*
 * Hands out a new ReputationInfo tuple scheme on each call, for protocols whose scheme is
 * TupleScheme.
 */
package com.galvanor.api.mobile.callerid;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class ReputationInfo$ReputationInfoTupleSchemeFactory implements SchemeFactory
{
    
    public ReputationInfo$ReputationInfoTupleScheme getScheme() {
        return new ReputationInfo$ReputationInfoTupleScheme();
    }
}
