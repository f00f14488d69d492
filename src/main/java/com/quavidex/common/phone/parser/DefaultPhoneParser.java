/*
 * Concrete parser that binds PhoneParserBase to libphonenumber's shared PhoneNumberUtil instance.
 */
package com.quavidex.common.phone.parser;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

class DefaultPhoneParser extends PhoneParserBase {
    DefaultPhoneParser() {
        super(PhoneNumberUtil.getInstance());
    }
}
