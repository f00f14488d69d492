package com.galvanor.util;

import android.content.Context;

/**
 * The library's shared context, set when the program's Application starts it.
 */
public class GalvanorUtil {

    private static Context context;

    public static Context getContext() {
        return context;
    }
}
