/*
 * Fills one call log row from a CallLogItem. The constructor keeps the row's context and Picasso
 * instance and binds the annotated view fields through ButterKnife. bind then sets the title with
 * an optional call count, the image and identity line, the formatted time, a call-state icon, the
 * call button and the name-available pill. The display type drives most of the visibility choices.
 */
package com.quavidex.stingray.ui.calllog;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Strings;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.model.CallState;
import com.quavidex.stingray.model.EntityType;
import com.quavidex.stingray.ui.BaseView;
import com.quavidex.stingray.ui.CallLogDisplayType;
import com.quavidex.stingray.util.JsonUtils;
import com.squareup.picasso.Picasso;
import com.webascender.callerid.R;

public class LogItemView extends BaseView {
    private Picasso picasso;

    private Context context;

    @BindView(R.id.log_item_image)
    ImageView logItemImage;

    @BindView(R.id.identity_tv)
    TextView identityTv;

    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.call_state_iv)
    ImageView callStateIv;

    @BindView(R.id.time_tv)
    TextView timeTv;

    @BindView(R.id.call_btn)
    ImageButton callButton;

    @BindView(R.id.nameAvailableIv)
    ImageView nameAvailablePill;

    public LogItemView(View view, Picasso picasso) {
        // The context is kept for the resources and time formatting used in later bind calls.
        this.context = view.getContext();
        this.picasso = picasso;
        ButterKnife.bind(this, view);
    }

    /**
     * Starts from the incoming icon. isAnnounced switches OUTGOING from the outgoing icon to the
     * sent icon, and INCOMING to the received icon. DECLINED keeps the incoming icon, and any
     * state not listed gives 0, which names no drawable. For example, OUTGOING with isAnnounced
     * false gives micro_ic_outgoing.
     */
    private int getCallIconRes(CallState callState, boolean isAnnounced) {
        int res = R.drawable.micro_ic_incoming;
        switch (callState) {
            case OUTGOING:
                res = isAnnounced ? R.drawable.micro_ic_sent : R.drawable.micro_ic_outgoing;
                break;

            case INCOMING:
                if (isAnnounced) {
                    res = R.drawable.micro_ic_recieved;
                }

                break;

            case MISSED:
                res = R.drawable.micro_ic_missed;
                break;

            case DECLINED:
                break;

            case BLOCKED:
                res = R.drawable.micro_ic_blocked;
                break;

            default:
                res = 0;
                break;
        }

        return res;
    }

    private void bindIdentity(CallLogItem callLogEntry, CallLogDisplayType displayState, boolean showPhoto) {
        bindImage(logItemImage, callLogEntry, displayState, showPhoto, picasso);

        // The identity line appears only for identified non-business entries or saved contacts.
        // The phone number and the name must also not be empty.
        // getIdentityData() must be non-null whenever this runs.
        if (((displayState == CallLogDisplayType.IDENTIFIED && callLogEntry.getIdentityData().getEntityType() != EntityType.BUSINESS) || displayState == CallLogDisplayType.SAVED_CONTACT) &&
                !Strings.isNullOrEmpty(callLogEntry.getPhoneNumber()) && !Strings.isNullOrEmpty(callLogEntry.getIdentityData().getName())) {
            identityTv.setVisibility(View.VISIBLE);
            identityTv.setText(callLogEntry.getIdentityData().getDisplayMessage());

        } else {
            identityTv.setVisibility(View.GONE);
        }
    }

    private void bindTitle(CallLogItem callLogEntry, CallLogDisplayType displayState, int numberOfCalls) {
        String title = getTitle(context.getResources(), callLogEntry, displayState);
        // With numberOfCalls 3, a title of Home becomes "Home (3)". A count of 1 or less leaves
        // the title unchanged.
        String titleText = numberOfCalls > 1 ? title + " (" + numberOfCalls + ")" : title;
        titleTv.setText(titleText);
    }

    public void bind(CallLogItem callLogEntry, CallLogDisplayType displayState, int numberOfCalls, boolean showPhoto) {
        bindTitle(callLogEntry, displayState, numberOfCalls);
        bindIdentity(callLogEntry, displayState, showPhoto);

        timeTv.setText(JsonUtils.formatTimestamp(context, callLogEntry.getTimestamp()));
        // A call counts as announced when its duration is above 0. So an incoming call of duration
        // 12 gets the received icon, and one of duration 0 keeps the incoming icon.
        callStateIv.setImageResource(getCallIconRes(callLogEntry.getCallState(), callLogEntry.getDuration() > 0));
        // INVISIBLE rather than GONE keeps the button's space, so private rows keep the same
        // layout as the others.
        callButton.setVisibility(displayState == CallLogDisplayType.PRIVATE ? View.INVISIBLE : View.VISIBLE);

        if (displayState == CallLogDisplayType.NAME_AVAILABLE) {
            nameAvailablePill.setVisibility(View.VISIBLE);
        } else {
            nameAvailablePill.setVisibility(View.GONE);
        }
    }
}
