/*
 * Hands out a new tuple scheme object on each request; DeviceDetails registers this factory under
 * TupleScheme.class for its read and write dispatch.
 */
package com.galvanor.mobile.toolserver;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class DeviceDetails$DeviceDetailsTupleSchemeFactory implements SchemeFactory {

  public DeviceDetails$DeviceDetailsTupleScheme createScheme() {
    return new DeviceDetails$DeviceDetailsTupleScheme();
  }

  @Override
  public IScheme getScheme() {
    return createScheme();
  }
}
