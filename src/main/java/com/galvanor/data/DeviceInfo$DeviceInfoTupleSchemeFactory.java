/*
 * Factory that gives DeviceInfo a new tuple-scheme codec on each getScheme() call.
 */
package com.galvanor.data;

import org.apache.thrift.scheme.SchemeFactory;

class DeviceInfo$DeviceInfoTupleSchemeFactory implements SchemeFactory {
	@Override
	public DeviceInfo$DeviceInfoTupleScheme getScheme() {
		return new DeviceInfo$DeviceInfoTupleScheme();
	}
}
