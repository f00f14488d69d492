/*
 * Supplies a new standard scheme on each call. The argument struct registers this factory under
 * StandardScheme and calls getScheme on every read or write.
 */
package com.galvanor.API.Mobile.Reputation.v2;

import org.apache.thrift.scheme.SchemeFactory;

class MobileReputationService$get_phone_event_reputation_args$get_phone_event_reputation_argsStandardSchemeFactory
        implements SchemeFactory {
    @Override
    public MobileReputationService$get_phone_event_reputation_args$get_phone_event_reputation_argsStandardScheme getScheme() {
        return new MobileReputationService$get_phone_event_reputation_args$get_phone_event_reputation_argsStandardScheme();
    }
}
