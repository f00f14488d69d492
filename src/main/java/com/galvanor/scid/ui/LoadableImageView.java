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

    public void load(String url, int defaultResId) {
        loadImage(url, defaultResId);
    }

    /**
     * Shows the image at the uri: one the device reads at once, else the image cache's copy (shown
     * when it arrives), with the default picture until then.
     */
    public void loadImage(final Uri uri, com.galvanor.scid.data.loadable.LoadableImageCache cache) {
        loadImage(uri, cache, com.galvanor.scid.ScidApp.getInstance().getDataManager().getDefaultContactImage());
    }

    private void loadImage(final Uri uri, com.galvanor.scid.data.loadable.LoadableImageCache cache, final int defaultResId) {
        if (uri == null || com.galvanor.scid.data.loadable.LoadableImage.isLocalUri(uri) || cache == null) {
            setUri(uri, defaultResId);
            return;
        }
        setTag(uri);
        final com.galvanor.scid.data.loadable.LoadableImage image = cache.loadImage(uri, null);
        if (image.getBitmap() != null) {
            setImageBitmap(image.getBitmap());
            return;
        }
        setImageResource(defaultResId);
        com.galvanor.scid.data.loadable.LoadableItemListenerManager.addListener(
                com.galvanor.scid.data.loadable.LoadableImage.class.getSimpleName(),
                new com.galvanor.scid.data.listeners.LoadableItemListener() {
                    @Override
                    public void onLoadableItemEvent(com.galvanor.scid.data.listeners.LoadableItemListener.LoadableItemEvent event) {
                        if (event.getItem() != image || image.isLoading()) return;
                        com.galvanor.scid.data.loadable.LoadableItemListenerManager.removeListener(
                                com.galvanor.scid.data.loadable.LoadableImage.class.getSimpleName(), this);
                        if (uri.equals(getTag()) && image.getBitmap() != null) setImageBitmap(image.getBitmap());
                    }
                });
    }

    /** Shows the image at the uri as the image data asks: a local one at once, a network one from the image cache; the data's picture when there is none. */
    public void setImageURI(Uri uri, com.galvanor.scid.data.loadable.ImageData data) {
        if (uri == null || com.galvanor.scid.data.loadable.LoadableImage.isLocalUri(uri)) {
            setUri(uri, data.defaultResId);
        } else {
            loadImage(uri, com.galvanor.scid.ScidApp.getInstance().getDataManager().getImageLoader(), data.defaultResId);
        }
    }
}
