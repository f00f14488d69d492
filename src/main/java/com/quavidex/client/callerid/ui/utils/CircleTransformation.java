/*
 * Picasso transformation that turns an image into a circle. It cuts the largest centered square
 * from the source and paints that square through a shader as a filled circle on a new bitmap of
 * the same size and config. Outside the circle the new bitmap stays untouched.
 */
package com.quavidex.client.callerid.ui.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CircleTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());

        // An empty bitmap, or one with no known config, is returned as is, because the output
        // bitmap needs a config.
        if (source.getWidth() < 1 || source.getHeight() < 1 || source.getConfig() == null) {
            return source;
        }

        // Centers the square crop; for a 200x100 source, size is 100, x is 50 and y is 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
        Bitmap output = Bitmap.createBitmap(size, size, source.getConfig());
        // When createBitmap returns the source itself (an already square image), it must not be
        // recycled here, because it is still the shader's input.
        if (squaredBitmap != source) {
            source.recycle();
        }
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float r = size / 2f;

        canvas.drawCircle(r, r, r, paint);
        squaredBitmap.recycle();
        return output;
    }

    @Override
    public String key() {
        // Picasso uses this key in its cache keys, so it must be unique to this transformation's
        // output.
        return "circle";
    }
}
