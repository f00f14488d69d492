// Stand-in for the Facebook SDK's entry point: which activity request codes belong to the SDK's login.
package com.facebook;

public final class FacebookSdk {
    /** The SDK's login activities use the 100 request codes from here on. */
    static final int REQUEST_CODE_OFFSET = 0xface;

    private FacebookSdk() {
    }

    public static boolean isFacebookRequestCode(int requestCode) {
        return requestCode >= REQUEST_CODE_OFFSET && requestCode < REQUEST_CODE_OFFSET + 100;
    }
}
