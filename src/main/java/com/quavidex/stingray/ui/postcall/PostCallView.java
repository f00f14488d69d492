/*
 * Fills the post-call card from one call log entry: the title comes from the call state, the
 * footer and header depend on the post-call type and display type, and the subtitles show either a
 * caller summary or a missed-call count. setCallDetails is the entry point and stores its
 * arguments for updateFooter to read. showThanksForFeedback replaces the footer text after the
 * user has sent feedback.
 */
package com.quavidex.stingray.ui.postcall;

import android.content.res.Resources;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.model.CallState;
import com.quavidex.stingray.ui.CallLogDisplayType;
import com.quavidex.stingray.util.StringUtils;
import com.quavidex.stingray.util.TimeFormatUtil;
import com.webascender.callerid.R;

public class PostCallView extends BasePostCallView {
    @BindView(R.id.view_wrapper) ViewGroup viewWrapper;
    @BindView(R.id.header_container) ViewGroup headerView;
    @BindView(R.id.type_iv) ImageView typeIconIv;
    @BindView(R.id.title_tv) TextView titleTv;
    @BindView(R.id.subtitle_tv1) TextView subtitleTv1;
    @BindView(R.id.subtitle_tv2) TextView subtitleTv2;
    @BindView(R.id.dismiss_btn) ImageButton dismissBtn;
    @BindView(R.id.action_button1) Button actionButton1;
    @BindView(R.id.action_button2) Button actionButton2;
    @BindView(R.id.footer_layout) RelativeLayout footerLayout;
    @BindView(R.id.bottom_info_tv) TextView footerInfoTv;
    @BindView(R.id.bottom_user_feedback_tv) TextView userFeedbackTv;
    @BindView(R.id.header_background_iv) ImageView headerBackgroundImage;

    /**
     * Supplied by the constructor and used for the title, plurals and feedback strings.
     */
    private Resources resources;
    private CallLogItem callLogItem;
    private CallLogDisplayType displayType;
    private PostCallType postCallType;

    public PostCallView(View parent, Resources resources) {
        ButterKnife.bind(this, parent);
        this.resources = resources;
    }

    /**
     * numMissed is read only when postCallType is MISSED_CALL.
     */
    public void setCallDetails(CallLogItem callLogItem, CallLogDisplayType displayType, PostCallType postCallType, int numMissed) {
        this.callLogItem = callLogItem;
        this.displayType = displayType;
        this.postCallType = postCallType;

        viewWrapper.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int radius = (int) viewWrapper.getContext().getResources().getDimension(R.dimen.default_radius);
                // The rectangle reaches radius pixels below the view, so only the top corners are
                // rounded. For example, 300×200 with radius 16 gives a rect of 0,0,300,216, and
                // its bottom corners fall outside the view.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + radius, radius);
            }
        });

        // Without clipping, the outline would only shape shadows and would not trim the content.
        viewWrapper.setClipToOutline(true);

        // DECLINED, or BLOCKED with a non-empty reason, gives call_declined, and MISSED gives
        // missed_call. Anything else, including BLOCKED with an empty reason, gives call_ended.
        int resTitle = (callLogItem.getCallState() == CallState.DECLINED)
                || (callLogItem.getCallState() == CallState.BLOCKED && !StringUtils.isNullOrEmpty(callLogItem.getBlockedReason())) ?
                R.string.call_declined : (callLogItem.getCallState() == CallState.MISSED) ?
                R.string.missed_call : R.string.call_ended;
        titleTv.setText(resTitle);

        // Missed-call screens hide the footer. Other types show it and fill its text from
        // displayType.
        if (postCallType == PostCallType.MISSED_CALL) {
            footerLayout.setVisibility(View.GONE);
        } else {
            footerLayout.setVisibility(View.VISIBLE);
            updateFooter();

        }

        // For example, MISSED_CALL with numMissed 3 shows the aggregate view, while numMissed 1
        // shows the single-caller details.
        if (PostCallType.MISSED_CALL == postCallType && numMissed > 1) {
            showMissedCalls(numMissed);
        } else {
            setTypeIcon(typeIconIv, callLogItem, displayType);
            setHeaderBackground(headerView, headerBackgroundImage, headerView.getContext() ,callLogItem, displayType);

            String title = getTitle(resources,
                    displayType,
                    this.callLogItem.getContactName(),
                    this.callLogItem.getPhoneNumber()
            );

            subtitleTv1.setText(title);

            // Declined calls and any non-CALL_ENDED type get the display-type subtitle. An ended
            // call that was not declined shows its formatted timestamp instead.
            String subtitle2 = callLogItem.getCallState() == CallState.DECLINED
                    || this.postCallType != PostCallType.CALL_ENDED ?
                    getSubtitle(subtitleTv2.getContext().getResources(),
                    callLogItem, displayType) :
                    TimeFormatUtil.formatTime(subtitleTv2.getContext().getResources(),
                            callLogItem.getTimestamp(),
                            true);
            subtitleTv2.setText(subtitle2);
        }
    }

    public void showThanksForFeedback() {
        footerInfoTv.setText(resources.getString(R.string.thanks_for_feedback));
        // Hides the feedback prompt so it cannot be sent twice.
        userFeedbackTv.setVisibility(View.GONE);
    }

    private void updateFooter() {
        // The prompt is only ever made visible here, never hidden, so other display types keep
        // whatever visibility it already had.
        if (CallLogDisplayType.SPAM == displayType || CallLogDisplayType.FRAUD == displayType || CallLogDisplayType.IDENTIFIED == displayType) {
            userFeedbackTv.setVisibility(View.VISIBLE);
        }
        // This is the fallback text for display types other than SPAM, FRAUD and IDENTIFIED.
        int resId = R.string.hiya_caller_id;
        if (displayType == CallLogDisplayType.SPAM || displayType == CallLogDisplayType.FRAUD) {
            resId = R.string.flagged_by_hiya;
        } else if (displayType == CallLogDisplayType.IDENTIFIED) {
            resId = R.string.identified_by_hiya;
        }
        footerInfoTv.setText(resId);
    }

    private void showMissedCalls(int numTimes) {
        typeIconIv.setImageResource(R.drawable.avatar_multiple_80_white);
        // numTimes serves both as the plural quantity and as the format argument, so 3 picks the
        // matching plural form with 3 filled in.
        subtitleTv1.setText(resources.getQuantityString(R.plurals.missed_calls, numTimes, numTimes));
        subtitleTv2.setText(resources.getString(R.string.identified_by_hiya));
    }
}
