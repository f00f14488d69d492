/*
 * A statistics page with four infographic views: call lengths, text balance, a pie chart and a
 * histogram. Each view has its own share button. bindViews finds the views by id and uses
 * bindShareButton to make each button call share() on its view. Showing or hiding the page does
 * nothing extra.
 */
package com.galvanor.scid.ui.callingcard2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.webascender.callerid.R;
import com.galvanor.scid.ui.ScidLinearLayout;
import com.galvanor.scid.ui.stats.CallLengthStopWatches;
import com.galvanor.scid.ui.stats.HistogramView;
import com.galvanor.scid.ui.stats.IdiotPieView;
import com.galvanor.scid.ui.stats.InfographicView;
import com.galvanor.scid.ui.stats.TextCountBalanceView;

public class Stats2Page extends ScidLinearLayout {
    private CallLengthStopWatches callWatches;
    private TextCountBalanceView textBalanceView;
    private IdiotPieView pieView;
    private HistogramView histogramView;

    private Button shareCallsButton;
    private Button shareTextsButton;
    private Button sharePieButton;
    private Button shareHistogramButton;

    public Stats2Page(Context context) {
        super(context);
    }

    public Stats2Page(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void bindViews() {
        // Each cast assumes the layout declares the matching infographic type for that id.
        callWatches = (CallLengthStopWatches)findViewById(R.id.flowbarCalls);
        textBalanceView = (TextCountBalanceView)findViewById(R.id.flowbarTexts);
        pieView = (IdiotPieView)findViewById(R.id.idiotPie);
        histogramView = (HistogramView) findViewById(R.id.histogram_view_calls_texts);

        // Each button captures its own infographic, so a tap shares only the chart it sits beside.
        shareCallsButton = bindShareButton(R.id.btnShareFlowbarCalls, callWatches);
        shareTextsButton = bindShareButton(R.id.btnShareFlowbarTexts, textBalanceView);
        sharePieButton = bindShareButton(R.id.btnSharePie, pieView);
        shareHistogramButton = bindShareButton(R.id.btnShareHistogram, histogramView);
    }

    /**
     * A layout without this id makes findViewById return null, and setting the listener then
     * throws NullPointerException.
     */
    private Button bindShareButton(int id, final InfographicView infographic) {
        final Button shareButton = (Button)findViewById(id);
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                infographic.share();
            }
        });

        return shareButton;
    }

    @Override
    protected final void onShow() {
    }

    @Override
    protected final void onHide() {
    }
}
