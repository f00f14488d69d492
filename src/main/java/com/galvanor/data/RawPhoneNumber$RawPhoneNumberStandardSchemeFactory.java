/*
 * Builds a fresh field-tagged scheme for RawPhoneNumber on each getScheme call; RawPhoneNumber
 * registers it under StandardScheme.
 */
package com.galvanor.data;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class RawPhoneNumber$RawPhoneNumberStandardSchemeFactory implements SchemeFactory {


    public RawPhoneNumber$RawPhoneNumberStandardScheme getScheme() {
        return new RawPhoneNumber$RawPhoneNumberStandardScheme();
    }

}
