package com.galvanor.scid.data.loadable;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;

import com.galvanor.scid.data.device.DeviceContact;

/**
 * An image by its uri: an app resource (android.resource://…/id), a device contact's photo, or a
 * remote image that the image cache keeps on disk. Its bitmap is set once it is loaded.
 */
public class LoadableImage extends LoadableItem {
    private final Uri uri;
    private volatile Bitmap bitmap;

    public LoadableImage(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isResource() {
        return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.getScheme());
    }

    public int getResourceId() {
        return Integer.parseInt(uri.getLastPathSegment());
    }

    public boolean isDeviceContact() {
        return DeviceContact.isContactPhotoUri(uri.toString());
    }

    /** A uri the device reads itself (a file, or a content uri that is no contact photo). */
    public static boolean isLocalUri(Uri uri) {
        if (uri == null) return false;
        String scheme = uri.getScheme();
        return ContentResolver.SCHEME_FILE.equals(scheme)
                || (ContentResolver.SCHEME_CONTENT.equals(scheme) && !DeviceContact.isContactPhotoUri(uri.toString()));
    }

    /** The uri of one of the app's own drawables. */
    public static Uri resourceUri(int resId) {
        return Uri.parse("android.resource://" + com.galvanor.scid.ScidApp.getInstance().getPackageName() + "/" + resId);
    }
}
