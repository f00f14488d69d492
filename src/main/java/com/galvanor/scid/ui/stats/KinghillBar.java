/*
 * Binds one KinghillBarData to a bar view. The base constructors inflate the merge layout, attach
 * runs findViews to look up the child views, and bind then fills the photo, name and total and
 * sizes each segment. Passing null to bind clears the photo and texts and hides every segment. The
 * photo's click handler and bind share the data field, so a tap follows the latest binding.
 */
package com.galvanor.scid.ui.stats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.webascender.callerid.R;
import com.galvanor.scid.data.stats.KinghillBarData;
import com.galvanor.scid.ui.LoadableImageView;
import com.galvanor.scid.ui.UiManager;

/**
 * One kinghill bar shows a crown, photo, name, total and five stacked segments, sized from the
 * counts for one contact.
 */
public class KinghillBar extends InfographicBaseView {
    /**
     * Null while nothing is bound, and the click handler returns early in that case.
     */
    KinghillBarData data;
    private ImageView crownImage;
    private LoadableImageView photo;
    private TextView nameText;
    private TextView totalText;
    private View incomingSegment;
    private View outgoingSegment;
    private View missedSegment;
    private View receivedSegment;
    private View sentSegment;

    public KinghillBar(Context context) {
        super(context);
    }

    public KinghillBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KinghillBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void findViews() {
        crownImage = (ImageView) findViewById(R.id.imgCrown);
        photo = (LoadableImageView) findViewById(R.id.livPhoto);
        // data is read at click time, so a tap opens whichever scid is bound at that moment.
        photo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (data == null) {
                    return;
                }
                getUiManager();
                UiManager.showScid(getContext(), data.entity.scidId);
            }
        });
        nameText = (TextView) findViewById(R.id.txtName);
        totalText = (TextView) findViewById(R.id.txtTotal);
        incomingSegment = findViewById(R.id.segIncoming);
        outgoingSegment = findViewById(R.id.segOutgoing);
        missedSegment = findViewById(R.id.segMissed);
        receivedSegment = findViewById(R.id.segReceived);
        sentSegment = findViewById(R.id.segSent);
    }

    @Override
    protected final void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.kinghill_bar_merge, this, true);
    }

    /**
     * A zero count hides its segment. Otherwise the height is barHeight times count divided by
     * the total, with a minimum of 3dp. For example, 200 × 30 / 60 gives 100px.
     */
    private void setSegmentHeight(View segment, int segmentCount) {
        if (segmentCount == 0) {
            getUiManager();
            UiManager.setVisible(segment, false);
        } else {
            getUiManager();
            UiManager.setVisible(segment, true);
            // Float arithmetic keeps the fraction until the final cast. For example, 200 × 1 / 3
            // gives 66.67, which truncates to 66px, while integer math would drop the fraction
            // before the division.
            float ratio = (float) data.barHeight * (float) segmentCount / (float) data.callerLogStats.getTotal();
            // The cast requires each segment's parent in the merge layout to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) segment.getLayoutParams();
            // The 3dp floor keeps a small non-zero count visible. For example, 1 call out of 1000
            // on a 200px bar gives 0.2px, which is raised to 3dp.
            params.height = Math.max(getUiManager().dpToPx(3), (int) ratio);
            segment.setLayoutParams(params);
        }

    }

    /**
     * Uses the views found in findViews, so it must run after attach.
     */
    public final void bind(KinghillBarData data) {
        this.data = data;
        if (this.data != null) {
            // crownImageId is used directly as an image resource id for the crown.
            crownImage.setImageResource(this.data.crownImageId);
            photo.loadImage(this.data.entity.getPhoto(true), getDataManager().getDefaultPhoto());
            nameText.setText(this.data.entity.getDisplayName());
            // The same getTotal value is the denominator in setSegmentHeight, so the bar heights
            // sum toward barHeight apart from the floors and truncation.
            totalText.setText(String.valueOf(this.data.callerLogStats.getTotal()));
            this.setSegmentHeight(incomingSegment, this.data.callerLogStats.incoming);
            this.setSegmentHeight(outgoingSegment, this.data.callerLogStats.outgoing);
            this.setSegmentHeight(missedSegment, this.data.callerLogStats.missed);
            this.setSegmentHeight(receivedSegment, this.data.callerLogStats.received);
            this.setSegmentHeight(sentSegment, this.data.callerLogStats.sent);
        } else {
            // The default photo is passed as the fallback when the image is null.
            photo.loadImage(null, getDataManager().getDefaultPhoto());
            nameText.setText(null);
            totalText.setText(null);
            // A zero count takes the hide branch of setSegmentHeight, so no division runs while
            // data is null.
            this.setSegmentHeight(incomingSegment, 0);
            this.setSegmentHeight(outgoingSegment, 0);
            this.setSegmentHeight(missedSegment, 0);
            this.setSegmentHeight(receivedSegment, 0);
            this.setSegmentHeight(sentSegment, 0);
        }

    }
}
