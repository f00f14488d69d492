/*
 * Supplies a new tuple scheme on each call. The result struct registers this factory under
 * TupleScheme and asks it for a scheme whenever a tuple protocol reads or writes.
 */
package com.galvanor.API.Mobile.Reputation.v2;

import org.apache.thrift.scheme.SchemeFactory;

class MobileReputationService$get_phone_event_reputation_result$get_phone_event_reputation_resultTupleSchemeFactory
        implements SchemeFactory {
    @Override
    public MobileReputationService$get_phone_event_reputation_result$get_phone_event_reputation_resultTupleScheme getScheme() {
        return new MobileReputationService$get_phone_event_reputation_result$get_phone_event_reputation_resultTupleScheme();
    }
}
