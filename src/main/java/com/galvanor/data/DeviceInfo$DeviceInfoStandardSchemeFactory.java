/*
 * Factory that gives DeviceInfo a new standard-scheme codec on each getScheme() call.
 */
package com.galvanor.data;

import org.apache.thrift.scheme.SchemeFactory;

class DeviceInfo$DeviceInfoStandardSchemeFactory implements SchemeFactory {
	@Override
	public DeviceInfo$DeviceInfoStandardScheme getScheme() {
		return new DeviceInfo$DeviceInfoStandardScheme();
	}
}
