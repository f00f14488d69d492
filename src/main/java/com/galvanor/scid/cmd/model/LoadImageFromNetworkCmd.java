package com.galvanor.scid.cmd.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galvanor.scid.data.loadable.LoadableImage;
import com.galvanor.scid.data.loadable.LoadableImageCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetches a remote image, keeps it in the image cache's file and hands its bitmap to the item. */
public class LoadImageFromNetworkCmd extends LoadLoadableItemCmd<LoadableImage> {
    private final LoadableImageCache imageCache;
    private Bitmap bitmap;

    public LoadImageFromNetworkCmd(LoadableImage image, LoadableImageCache imageCache) {
        super(image);
        this.imageCache = imageCache;
    }

    @Override
    protected void beginLoading() {
    }

    @Override
    public void load() throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(item.getUri().toString()).openConnection();
        try {
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            in.close();
            byte[] bytes = out.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null && imageCache != null) {
                File file = LoadableImageCache.fileFor(item.getUri());
                imageCache.writeFile(file, bytes);
            }
        } finally {
            conn.disconnect();
        }
    }

    @Override
    protected void copyResult() {
        if (bitmap != null) item.setBitmap(bitmap);
        super.copyResult();
    }
}
