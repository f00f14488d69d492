/*
 * Supplies a new JobInfo standard scheme object on each getScheme call.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class JobInfo$JobInfoStandardSchemeFactory implements SchemeFactory {

    public JobInfo$JobInfoStandardScheme getScheme() {
        return new JobInfo$JobInfoStandardScheme();
    }
}
