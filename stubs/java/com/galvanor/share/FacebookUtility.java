// Stand-in for the sign-in network's profile pictures (no sign-in here): no user is signed in,
// so no picture is fetched.
package com.galvanor.share;

import android.graphics.Bitmap;
import android.util.Log;

public class FacebookUtility {

    public static Bitmap fetchProfilePic(String userId) {
        Log.i("FacebookUtility", "not signed in, no picture for " + userId);
        return null;
    }
}
