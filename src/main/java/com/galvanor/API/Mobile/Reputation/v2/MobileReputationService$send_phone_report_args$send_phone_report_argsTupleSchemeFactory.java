/*
 * Supplies a new tuple scheme on each call. The send_phone_report argument struct registers it
 * under TupleScheme for tuple protocols.
 */
package com.galvanor.API.Mobile.Reputation.v2;

import org.apache.thrift.scheme.SchemeFactory;

class MobileReputationService$send_phone_report_args$send_phone_report_argsTupleSchemeFactory implements SchemeFactory {
    @Override
    public MobileReputationService$send_phone_report_args$send_phone_report_argsTupleScheme getScheme() {
        return new MobileReputationService$send_phone_report_args$send_phone_report_argsTupleScheme();
    }
}
