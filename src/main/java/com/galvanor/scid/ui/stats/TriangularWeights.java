/*
 * Draws one triangular weight above a dark base bar that carries a text label. The triangle is
 * filled from the bottom up to mParts of MAX_PARTS. setParams stores the colour, part count, label
 * and triangle size (converted from dp to pixels), then invalidates the view. onDraw reads the
 * measured size on every pass. It draws the base and label, then the full triangle in the colour,
 * then a white triangle over the unfilled top, then white lines between the filled parts. When the
 * part count is 0, only the base is drawn.
 */
package com.galvanor.scid.ui.stats;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.galvanor.scid.ui.stats.ScidCustomView;
import com.galvanor.scid.R;

public class TriangularWeights extends ScidCustomView {

    /**
     * TextCountBalanceView scales its counts to this many parts.
     */
    public static final int MAX_PARTS = 6;
    private Paint mPaint;
    private int mViewWidth;
    private int mViewHeight;
    private double mTriangleHeight;
    private double mTriangleWidth;
    private int mColor1;
    private int mParts;
    private String mName;


    public TriangularWeights(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TriangularWeights(Context context) {
        super(context);
        init();
    }

    public TriangularWeights(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * A single Paint is reused by every draw step. Colour, alpha and text settings carry over, so
     * each step sets what it needs.
     */
    private void init() {
        mPaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        mViewWidth = getMeasuredWidth();
        mViewHeight = getMeasuredHeight();
        drawBase(canvas);
        if (mParts > 0) {
            mPaint.setColor(mColor1);
            drawTriangle(canvas);
            if (mParts != MAX_PARTS) {
                mPaint.setColor(dm().getColorFromResId(R.color.white));
                drawTriangle(canvas, MAX_PARTS - mParts);
            }
            drawLines(canvas);
        }
    }

    private void drawBase(Canvas canvas) {
        mPaint.setColor(dm().getColorFromResId(R.color.bg_dark));
        // The leftmost 15% of the base is drawn at half alpha and the rest fully opaque, both
        // below the triangle's height.
        float textLabelWidth = mViewWidth * 0.15F;
        mPaint.setAlpha(128);
        canvas.drawRect(0, (float)mTriangleHeight, textLabelWidth, mViewHeight, mPaint);
        mPaint.setAlpha(255);
        canvas.drawRect(textLabelWidth, (float)mTriangleHeight, mViewWidth, mViewHeight, mPaint);

        mPaint.setAntiAlias(true);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(getResources().getColor(R.color.text_white));
        mPaint.setTextSize(ui().dipsToPx(14.0F));
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // The label is centred horizontally. Its baseline is the vertical middle of the base area,
        // nudged down 6 px.
        canvas.drawText(
                mName,
                mViewWidth/2,
                (float) ((mViewHeight + mTriangleHeight)/2.0) + 6,
                mPaint);
    }

    /**
     * Draws the triangle as two right-angled halves meeting at the apex (x + width/2, 0). The left
     * half is at half alpha, which gives a shaded look.
     */
    private void drawTriangle(Canvas canvas) {
        float x = (float) ((mViewWidth - mTriangleWidth) / 2.0);
        float y = (float) mTriangleHeight;

        Path path = new Path();
        path.reset();
        path.moveTo(x, y);
        path.lineTo((float) (x+mTriangleWidth/2.0), y);
        path.lineTo((float) (x+mTriangleWidth/2.0), 0);
        path.close();
        mPaint.setAlpha(128);
        canvas.drawPath(path, mPaint);
        mPaint.setAlpha(255);
        path.reset();
        // mViewWidth - x equals x + mTriangleWidth because x is the centring offset, so this is
        // the right base corner.
        path.moveTo(mViewWidth - x, y);
        path.lineTo((float) (x+mTriangleWidth/2.0), y);
        path.lineTo((float) (x+mTriangleWidth/2.0), 0);
        path.close();
        canvas.drawPath(path, mPaint);
    }

    /**
     * Paints a white triangle that shares the apex and covers the top difference/MAX_PARTS of the
     * height. For example, 4 parts gives difference 2, so it reaches y = height/3 and leaves the
     * bottom four sixths coloured.
     */
    private void drawTriangle(Canvas canvas, int difference) {
        float x = (float) ((mViewWidth - mTriangleWidth) / 2.0);
        float y = (float) mTriangleHeight * (difference / (float) MAX_PARTS);

        Path path = new Path();
        path.reset();
        path.moveTo(x, y);
        path.lineTo((float) (x + mTriangleWidth), y);
        path.lineTo((float) (x + mTriangleWidth / 2.0), 0);
        path.close();
        canvas.drawPath(path, mPaint);
    }

    /**
     * Draws white lines between the filled parts, each across the full view width. With mParts = 3
     * and a height of 90 px, the chunk is 15 px and lines fall at y = 75 and y = 60.
     */
    private void drawLines(Canvas canvas) {
        if (mParts > 1) {
            float chunkHeight = (float)(mTriangleHeight/MAX_PARTS);
            mPaint.setColor(dm().getColorFromResId(R.color.white));
            for (int partCounter=1; partCounter<mParts; ++partCounter) {
                float y = (float) (mTriangleHeight - partCounter * chunkHeight);
                canvas.drawLine(0, y, mViewWidth, y, mPaint);
            }
        }
    }

    /**
     * data1 is a part count from 0 to MAX_PARTS. The values are used at the next onDraw, which this requests.
     */
    public void setParams(int resIdColor1, int data1, int triangleHeight, int triangleWidth, String name) {

        mColor1 = dm().getColorFromResId(resIdColor1);
        mParts = data1;
        mName = name;
        mTriangleHeight = ui().dipsToPx(triangleHeight);
        mTriangleWidth = ui().dipsToPx(triangleWidth);
        invalidate();
    }
}
