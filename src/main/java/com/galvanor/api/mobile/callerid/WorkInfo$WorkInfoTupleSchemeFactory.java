/*
 * Hands out a new WorkInfo tuple scheme on each call, for TupleScheme protocols.
 */
package com.galvanor.api.mobile.callerid;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class WorkInfo$WorkInfoTupleSchemeFactory implements SchemeFactory
{
    
    public WorkInfo$WorkInfoTupleScheme getScheme() {
        return new WorkInfo$WorkInfoTupleScheme();
    }
}
