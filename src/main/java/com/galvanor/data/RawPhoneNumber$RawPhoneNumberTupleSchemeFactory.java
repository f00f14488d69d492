/*
 * Supplies a new tuple scheme for RawPhoneNumber on each call; RawPhoneNumber registers it under
 * TupleScheme.
 */
package com.galvanor.data;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class RawPhoneNumber$RawPhoneNumberTupleSchemeFactory implements SchemeFactory {


    public RawPhoneNumber$RawPhoneNumberTupleScheme getScheme() {
        return new RawPhoneNumber$RawPhoneNumberTupleScheme();
    }

}
