package com.galvanor.scid.data.loadable;

import android.net.Uri;

import com.galvanor.scid.ScidApp;

/** An image the data layer loads: a resource of the app, a device contact's photo or a file. */
public class LoadableImage extends LoadableItem {

    /** The uri of one of the app's own drawables. */
    public static Uri resourceUri(int resId) {
        return Uri.parse("android.resource://" + ScidApp.getInstance().getPackageName() + "/" + resId);
    }
}
