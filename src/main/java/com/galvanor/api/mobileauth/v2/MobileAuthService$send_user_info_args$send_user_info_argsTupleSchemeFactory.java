/*
 * Supplies the argument struct's tuple scheme, building a new instance on every getScheme call;
 * the struct registers this factory under TupleScheme.class.
 */
package com.galvanor.api.mobileauth.v2;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class MobileAuthService$send_user_info_args$send_user_info_argsTupleSchemeFactory implements SchemeFactory
{
    public MobileAuthService$send_user_info_args$send_user_info_argsTupleScheme newScheme()
    {
        return new MobileAuthService$send_user_info_args$send_user_info_argsTupleScheme();
    }

    @Override
    public IScheme getScheme()
    {
        return newScheme();
    }
}
