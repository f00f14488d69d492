package com.galvanor.util;

/**
 * Small helpers shared by the older screens.
 */
public class CommonUtils {
    /**
     * The bucket (0 to upperLimit - 1) a device falls in, from its id: the same id always gives
     * the same bucket. The address-book upload accepts devices whose bucket is below its limit.
     */
    public static int computeBucket(String deviceId, int upperLimit) {
        if (upperLimit <= 0) return 0;
        int hash = deviceId == null ? 0 : deviceId.hashCode();
        return (hash & 0x7fffffff) % upperLimit;
    }
}
