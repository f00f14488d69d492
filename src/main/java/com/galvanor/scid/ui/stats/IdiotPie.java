/*
 * Draws a ring chart of the counts held in an IdiotPieData. setData stores the data and
 * invalidates the view. onDraw then layers filled circles: a track-colored outer disc, a white
 * disc inset by the dot radius, the colored slices (or one full disc when a single entry is
 * non-empty), and last a white ring and a track-colored center that cut the slices down to a band.
 * The paint, size and gap count live in an IdiotPieDrawState, which each of the three constructors
 * creates and which computes slice angles from data.total.
 */
package com.galvanor.scid.ui.stats;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.webascender.callerid.R;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.stats.IdiotPieData;
import com.galvanor.scid.data.stats.IdiotPieCountInfo;

import java.util.ArrayList;

public class IdiotPie extends ScidCustomView {
    /**
     * Package-visible so that IdiotPieDrawState can read data.total. While it is null, onDraw
     * draws nothing.
     */
    IdiotPieData data;
    private IdiotPieDrawState drawState;

    public IdiotPie(Context context) {
        super(context);
        initDrawState();
    }

    public IdiotPie(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawState();
    }

    public IdiotPie(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDrawState();
    }

    private void initDrawState() {
        this.drawState = new IdiotPieDrawState(this);
    }

    public final void setData(IdiotPieData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (this.data != null) {
            // prepare must run first on each draw. It resets the paint to the track color and
            // stores the canvas and size that drawSlice uses.
            this.drawState.prepare(canvas, getMeasuredWidth(), getMeasuredHeight());
            float halfHeight = this.drawState.height / 2.0F;
            canvas.drawCircle(this.drawState.halfWidth, halfHeight, this.drawState.halfWidth, this.drawState.paint);
            this.drawState.paint.setColor(ScidApp.getInstance().getDataManager().getColor(R.color.bg_white));
            // Example: at a density of 2 and a width of 400px, halfWidth is 200, dotRadius is 14
            // and trackRadius is 186, which leaves a 14px band of track color around the white
            // disc.
            int dotRadius = ScidApp.getInstance().getUiManager().dpToPx(7);
            float trackRadius = this.drawState.halfWidth - dotRadius;

            canvas.drawCircle(this.drawState.halfWidth, halfHeight, trackRadius, this.drawState.paint);
            // Starts at five and drops one for each zero count, so with five entries barCount ends
            // as the number of non-zero entries.
            int barCount = 5;

            for (IdiotPieCountInfo countInfo : (ArrayList<IdiotPieCountInfo>) this.data.countInfos) {
                if (countInfo.count == 0.0F) {
                    --barCount;
                }
            }

            // A single non-empty entry is drawn as a full circle without gaps
            if (barCount == 1) {
                barCount = 0;
            }

            // sweepAngle subtracts gapWidth degrees per gap from 360. Example: three non-empty
            // entries leave 357 degrees to share.
            this.drawState.gapCount = barCount;

            // The inner edge of the colored band sits six dot radii inside trackRadius (4 × 1.5).
            // Example: trackRadius 186 and dotRadius 14 give 186 − 84 = 102.
            float barRadius = trackRadius - 4.0F * (dotRadius * 1.5F);
            int dotColor = ScidApp.getInstance().getUiManager().dpToPx(1);
            // The slices stop 1dp inside the white disc, which leaves a thin white outline around
            // them.
            float trackOuterRadius = trackRadius - (float) dotColor;
            // After the next loop, entry holds the last entry with a positive count, or null when
            // every count is zero. In that case the else branch runs and draws no slices.
            IdiotPieCountInfo entry = null;

            for (IdiotPieCountInfo countInfo : (ArrayList<IdiotPieCountInfo>) this.data.countInfos) {
                if (countInfo.count > 0.0F) {
                    entry = countInfo;
                }
            }

            float barSpan;
            // A barCount of zero with a non-null entry means exactly one non-empty entry, which
            // fills the whole disc in its color.
            if (barCount == 0 && entry != null) {
                this.drawState.paint.setColor(ScidApp.getInstance().getDataManager().getColor(entry.colorRes));
                canvas.drawCircle(this.drawState.halfWidth, halfHeight, trackOuterRadius, this.drawState.paint);
            } else {
                if (entry != null) {
                    this.drawState.sweepAngle(entry);
                }

                // Slices start at −90 degrees, the top of the circle, and each next start moves on
                // by the slice sweep plus one gap. Example: counts 30 and 10 of a total of 40 with
                // two gaps: the first slice spans 30/40 × 358 = 268.5 degrees, and the second
                // starts at −90 + 268.5 + 1 = 179.5.
                barSpan = -90.0F;

                for (IdiotPieCountInfo countInfo : (ArrayList<IdiotPieCountInfo>) this.data.countInfos) {
                    if (countInfo.count > 0.0F) {
                        barSpan += this.drawState.drawSlice(countInfo, barSpan, trackOuterRadius) + this.drawState.gapWidth;
                    }
                }
            }

            // barSpan is reused as the radius of the inner white ring. The track-colored disc
            // drawn 1dp inside it hollows out the center, so only the band between this ring and
            // trackOuterRadius stays colored.
            barSpan = barRadius - (float) dotColor;
            this.drawState.paint.setColor(ScidApp.getInstance().getDataManager().getColor(R.color.bg_white));
            canvas.drawCircle(this.drawState.halfWidth, halfHeight, barSpan, this.drawState.paint);
            this.drawState.paint.setColor(this.drawState.trackColor);
            canvas.drawCircle(this.drawState.halfWidth, halfHeight, barSpan - (float) dotColor, this.drawState.paint);
        }
    }
}
