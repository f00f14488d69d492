/*
 * Supplies the result struct's tuple scheme, building a new instance on every getScheme call; the
 * struct registers this factory under TupleScheme.class.
 */
package com.galvanor.api.mobileauth.v2;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class MobileAuthService$send_user_info_result$send_user_info_resultTupleSchemeFactory implements SchemeFactory
{
    public MobileAuthService$send_user_info_result$send_user_info_resultTupleScheme newScheme()
    {
        return new MobileAuthService$send_user_info_result$send_user_info_resultTupleScheme();
    }

    @Override
    public IScheme getScheme()
    {
        return newScheme();
    }
}
