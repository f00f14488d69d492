/*
 * Supplies a new standard scheme on each call. The send_phone_report argument struct registers it
 * under StandardScheme and calls getScheme on every read or write.
 */
package com.galvanor.API.Mobile.Reputation.v2;

import org.apache.thrift.scheme.SchemeFactory;

class MobileReputationService$send_phone_report_args$send_phone_report_argsStandardSchemeFactory
        implements SchemeFactory {
    @Override
    public MobileReputationService$send_phone_report_args$send_phone_report_argsStandardScheme getScheme() {
        return new MobileReputationService$send_phone_report_args$send_phone_report_argsStandardScheme();
    }
}
