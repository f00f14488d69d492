package com.galvanor.cid.ui.utils.circularImage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A caller's photo; without one, the placeholder with the caller's initials over it. */
public class CircularImageView extends ImageView {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String initials;
    private Uri uri;

    public CircularImageView(Context context) {
        super(context);
        init();
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri, int defaultResId) {
        setUri(uri, defaultResId, null);
    }

    public void setUri(Uri uri, int defaultResId, String initials) {
        this.uri = uri;
        this.initials = null;
        if (uri != null && uri.toString().length() > 0) {
            try {
                setImageURI(uri);
                if (getDrawable() != null) return;
            } catch (RuntimeException e) {
                // unreadable photo: the placeholder below
            }
        }
        setImageResource(defaultResId);
        this.initials = initials;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (circleRadius > 0) {
            // the photo shows inside the circle of the given radius, centred in the view
            circle.reset();
            circle.addCircle(getWidth() / 2f, getHeight() / 2f, circleRadius, android.graphics.Path.Direction.CW);
            canvas.clipPath(circle);
        }
        super.onDraw(canvas);
        if (initials != null && initials.length() > 0) {
            textPaint.setTextSize(getHeight() * 0.4f);
            float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(initials, getWidth() / 2f, y, textPaint);
        }
    }

    private final android.graphics.Path circle = new android.graphics.Path();
    private int circleRadius;

    /** The circle the photo shows in: its radius (the callers' x and y place it; here it is centred in the view). */
    public void setCircleXYRadius(int cx, int cy, int radius) {
        circleRadius = radius;
        invalidate();
    }
}
