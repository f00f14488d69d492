/*
 * Hands out a new standard scheme object on each request; DeviceDetails registers this factory
 * under StandardScheme.class for its read and write dispatch.
 */
package com.galvanor.mobile.toolserver;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class DeviceDetails$DeviceDetailsStandardSchemeFactory implements SchemeFactory {

  public DeviceDetails$DeviceDetailsStandardScheme createScheme() {
    return new DeviceDetails$DeviceDetailsStandardScheme();
  }

  @Override
  public IScheme getScheme() {
    return createScheme();
  }
}
