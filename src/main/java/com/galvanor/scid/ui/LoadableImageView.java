package com.galvanor.scid.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view that shows a photo from its uri, or the given placeholder when there is none or it cannot be read. */
public class LoadableImageView extends ImageView {
    public LoadableImageView(Context context) {
        super(context);
    }

    public LoadableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUri(Uri uri, int defaultResId) {
        if (uri == null || uri.toString().length() == 0) {
            setImageResource(defaultResId);
            return;
        }
        try {
            setImageURI(uri);
            if (getDrawable() == null) setImageResource(defaultResId);
        } catch (RuntimeException e) {
            setImageResource(defaultResId);
        }
    }

    /** Shows the image at the url (a content or file uri), or the default image when there is none. */
    public void loadImage(String url, int defaultResId) {
        setUri(url == null ? null : Uri.parse(url), defaultResId);
    }
}
