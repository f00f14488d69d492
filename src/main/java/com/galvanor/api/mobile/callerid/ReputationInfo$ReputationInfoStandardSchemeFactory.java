/*
 * Hands out a new ReputationInfo standard scheme on each call, for the struct's scheme lookup.
 */
package com.galvanor.api.mobile.callerid;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class ReputationInfo$ReputationInfoStandardSchemeFactory implements SchemeFactory
{
    
    public ReputationInfo$ReputationInfoStandardScheme getScheme() {
        return new ReputationInfo$ReputationInfoStandardScheme();
    }
}
