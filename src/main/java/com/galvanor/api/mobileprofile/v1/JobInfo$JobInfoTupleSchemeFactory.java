/*
 * Supplies a new JobInfo tuple scheme object on each getScheme call.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class JobInfo$JobInfoTupleSchemeFactory implements SchemeFactory {

    public JobInfo$JobInfoTupleScheme getScheme() {
        return new JobInfo$JobInfoTupleScheme();
    }
}
