/*
 * Supplies the tuple scheme for SendUserInfoResponse, building a new instance on each getScheme
 * call. The scheme holds no state of its own.
 */
package com.galvanor.api.mobileauth;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class SendUserInfoResponse$SendUserInfoResponseTupleSchemeFactory
  implements SchemeFactory
{
  @Override
  public IScheme getScheme()
  {
    return createScheme();
  }

  public SendUserInfoResponse$SendUserInfoResponseTupleScheme createScheme()
  {
    return new SendUserInfoResponse$SendUserInfoResponseTupleScheme();
  }
}
