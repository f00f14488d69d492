package com.quavidex.stingray.ui.calllog;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavidex.stingray.t.CallLogEntry;
import com.quavidex.stingray.t.CallState;
import com.quavidex.stingray.t.ContactType;
import com.quavidex.stingray.ui.BaseView;
import com.quavidex.stingray.ui.DisplayState;
import com.quavidex.stingray.util.RelativeDateFormatter;
import com.quavidex.stingray.util.TextFormatter;
import com.squareup.picasso.Picasso;
import com.webascender.callerid.R;

/**
 * Holds the views of one call-log row; bind fills all of them from one entry.
 */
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
        this.context = view.getContext();
        this.picasso = picasso;
        ButterKnife.bind(this, view);
    }

    /**
     * Outgoing shows sent or outgoing depending on isAnnounced. Incoming shows received only when
     * announced. Declined keeps the incoming icon, and missed and blocked ignore isAnnounced. Any
     * other state yields 0, which is not a drawable. A null state throws NullPointerException at
     * the switch.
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

    private void bindIdentity(CallLogEntry callLogEntry, DisplayState displayState, boolean showPhoto) {
        bindImage(logItemImage, callLogEntry, displayState, showPhoto, picasso);

        // The identity line appears only for identified non-business entries or saved contacts.
        // The phone number must also not be empty by isEmpty, and the name check must pass.
        // getIdentity() must be non-null whenever this runs.
        if (((displayState == DisplayState.IDENTIFIED && callLogEntry.getIdentity().getContactType() != ContactType.BUSINESS) || displayState == DisplayState.SAVED_CONTACT) &&
                !RelativeDateFormatter.isEmpty(callLogEntry.getPhoneNumber()) && com.google.common.base.r_2.b(callLogEntry.getIdentity().getName())) {
            identityTv.setVisibility(View.VISIBLE);
            identityTv.setText(TextFormatter.formatIdentity(callLogEntry.getIdentity().getDescription()));

        } else {
            identityTv.setVisibility(View.GONE);
        }
    }

    private void bindTitle(CallLogEntry callLogEntry, DisplayState displayState, int numberOfCalls) {
        String title = getTitle(context.getResources(), callLogEntry, displayState);
        // Example: title "Mom" with 3 calls shows "Mom (3)". A count of 1 or less shows the title
        // alone.
        String titleText = numberOfCalls > 1 ? title + " (" + numberOfCalls + ")" : title;
        titleTv.setText(titleText);
    }

    /**
     * Every view is set on each call, with both branches covered, so nothing from an earlier entry
     * remains.
     */
    public void bind(CallLogEntry callLogEntry, DisplayState displayState, int numberOfCalls, boolean showPhoto) {
        bindTitle(callLogEntry, displayState, numberOfCalls);
        bindIdentity(callLogEntry, displayState, showPhoto);

        timeTv.setText(TextFormatter.formatTime(callLogEntry.getTimestamp()));
        callStateIv.setImageResource(getCallIconRes(callLogEntry.getCallState(), callLogEntry.isAnnounced()));
        // INVISIBLE keeps the button's layout space for private entries, so the other views stay
        // where they are.
        callButton.setVisibility(displayState == DisplayState.PRIVATE ? View.INVISIBLE : View.VISIBLE);

        if (displayState == DisplayState.NAME_AVAILABLE) {
            nameAvailablePill.setVisibility(View.VISIBLE);
        } else {
            nameAvailablePill.setVisibility(View.GONE);
        }
    }
}
