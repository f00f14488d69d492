/*
 * Returns the device's Android API level, read from Build.VERSION.SDK_INT, through an instance
 * method.
 */
package app.util;

import android.os.Build;

public final class SdkVersion {

    public final int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }
}
