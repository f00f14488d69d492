/*
 * Hands out a new WorkInfo standard scheme on each call, for WorkInfo's scheme lookup.
 */
package com.galvanor.api.mobile.callerid;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class WorkInfo$WorkInfoStandardSchemeFactory implements SchemeFactory
{
    
    public WorkInfo$WorkInfoStandardScheme getScheme() {
        return new WorkInfo$WorkInfoStandardScheme();
    }
}
