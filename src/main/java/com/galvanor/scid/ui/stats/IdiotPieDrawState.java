/*
 * Holds the per-draw state for an IdiotPie: the canvas, its size, one shared Paint and the gap
 * settings. It also computes and draws pie slices. prepare must be called at the start of each
 * onDraw before drawSlice, since drawSlice draws on the stored canvas and sizes its oval from the
 * stored width, height and halfWidth.
 */
package com.galvanor.scid.ui.stats;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.webascender.callerid.R;
import com.galvanor.scid.data.stats.IdiotPieCountInfo;

class IdiotPieDrawState {
    final IdiotPie owner;
    Canvas canvas;
    float width;
    float height;
    float halfWidth;
    int gapCount;
    /**
     * Degrees left blank between neighboring slices.
     */
    float gapWidth = 1.0F;
    int trackColor;
    Paint paint;

    IdiotPieDrawState(IdiotPie pie) {
        this.owner = pie;
        this.trackColor = IdiotPie.getDataManager().getColor(R.color.bg_medium_light);
        this.paint = new Paint();
    }

    final void prepare(Canvas canvas, float width, float height) {
        this.canvas = canvas;
        this.width = width;
        this.height = height;
        this.paint.reset();
        this.paint.setAntiAlias(true);
        this.paint.setColor(this.trackColor);
        this.paint.setStyle(Paint.Style.FILL);
        this.halfWidth = width / 2.0F;
    }

    /**
     * Gives the slice its share of 360 degrees minus all gaps. Example: count 5, total 20 and four
     * gaps give 5/20 × 356 = 89 degrees. A zero total gives a non-finite float, not an exception.
     */
    final float sweepAngle(IdiotPieCountInfo countInfo) {
        float fullCircleDegreesMinusGaps = 360.0F - this.gapWidth * (float) this.gapCount;
        return countInfo.count / this.owner.data.total * fullCircleDegreesMinusGaps;
    }

    public final float drawSlice(IdiotPieCountInfo countInfo, float startingAngle, float trackOuterRadius) {
        float sweepAngle = this.sweepAngle(countInfo);
        int color = IdiotPie.getDataManager().getColor(countInfo.colorRes);
        this.paint.setColor(color);
        // The oval is inset equally on every side, so its horizontal radius equals
        // trackOuterRadius. Passing useCenter as true draws a filled wedge out to the center.
        float inset = this.halfWidth - trackOuterRadius;
        RectF circle = new RectF(inset, inset, this.width - inset, this.height - inset);
        this.canvas.drawArc(circle, startingAngle, sweepAngle, true, this.paint);
        return sweepAngle;
    }
}
