/*
 * Shows the caller ID settings screen: five toggles backed by user preferences, under two headers.
 * loadPrefs copies the stored flags into fields and checks the SMS receive permission, initViews
 * binds the views and installs click handlers, and refreshViews pushes the fields onto the check
 * marks. Each click flips its field, writes it back to preferences, updates its check mark and
 * logs an analytics event. Turning spam warnings on may first ask for SMS permissions, and
 * onRequestPermissionsResult then settles that toggle. Preference load events trigger
 * refreshViews.
 */
package com.galvanor.cid.ui.settings;

import android.Manifest;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.webascender.callerid.R;
import com.galvanor.cid.events.CidEvents;
import com.galvanor.cid.ui.base.CidFragmentActivity;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.settings.UserPrefs;
import com.galvanor.scid.util.AppUtil;

public class CallerIDSettingsActivity extends CidFragmentActivity implements LoadableItemListener<UserPrefs> {
    @BindView(R.id.whos_calling_header)
    TextView mPageHeader;
    @BindView(R.id.text_alerts_header)
    TextView mTextAlertsHeader;
    @BindView(R.id.incoming_calls_checkbox)
    CheckedTextView mIncomingCallsCheckedTextView;
    @BindView(R.id.outgoing_calls_checkbox)
    CheckedTextView mOutgoingCallsCheckedTextView;
    @BindView(R.id.unknown_calls_checkbox)
    CheckedTextView mUnknownCallsCheckedTextView;
    @BindView(R.id.missed_calls_checkbox)
    CheckedTextView mAfterTheCallCheckedTextView;
    @BindView(R.id.spam_warnings_checkbox)
    CheckedTextView mSpamMsgWarningsCheckedTextView;

    /**
     * Local copies of the stored preferences; the click handlers and refreshViews read these
     * fields rather than preferences, so the fields must stay in step with what was written.
     */
    boolean incomingEnabled;
    boolean outgoingEnabled;
    /**
     * Inverted relative to its check mark: the unknown-calls box shows checked when this is false.
     */
    boolean unknownOnly;
    boolean afterCallEnabled;
    boolean spamWarningsEnabled;
    /**
     * Cached permission result, taken either from checkSelfPermission on RECEIVE_SMS or from the
     * first grant result after a request; it is -1 when no result came back.
     */
    int permissionState;

    @Override
    protected void loadPrefs() {
        incomingEnabled = scid().userPrefs().isIncomingEnabled();
        unknownOnly = scid().userPrefs().isUnknownOnly();
        outgoingEnabled = scid().userPrefs().isOutgoingEnabled();
        afterCallEnabled = scid().userPrefs().isAfterCallEnabled();
        spamWarningsEnabled = scid().userPrefs().isSpamWarningsEnabled();

        permissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS);

        // Spam warnings cannot stay on without the SMS permission
        if(permissionState != PackageManager.PERMISSION_GRANTED && spamWarningsEnabled) {
            // Both the stored preference and the field are cleared, so a missing permission turns
            // the toggle off on the next load.
            scid().userPrefs().setSpamWarningsEnabled(false);
            spamWarningsEnabled = false;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Binding must come before every access to the annotated fields below, which are null
        // until then.
        ButterKnife.bind(this);
        setTitle(" " + scid().getResourceString(R.string.caller_id));

        mPageHeader.setTypeface(fonts().headerTypeface(this));
        mPageHeader.setAllCaps(true);

        mIncomingCallsCheckedTextView.setTypeface(fonts().itemTypeface(this));
        mIncomingCallsCheckedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                incomingEnabled = !incomingEnabled;
                scid().userPrefs().setIncomingEnabled(incomingEnabled);
                mIncomingCallsCheckedTextView.setChecked(incomingEnabled);

                String event = incomingEnabled ? "callerid_incoming_true" : "callerid_incoming_false";
                analytics().trackEvent(event);

                // Only the incoming and unknown-calls toggles fire callerIdSettingsChanged; the
                // outgoing and after-call handlers do not.
                CidEvents.callerIdSettingsChanged.fire(true);
            }
        });


        mOutgoingCallsCheckedTextView.setTypeface(fonts().itemTypeface(this));
        mOutgoingCallsCheckedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                outgoingEnabled = !outgoingEnabled;
                scid().userPrefs().setOutgoingEnabled(outgoingEnabled);
                mOutgoingCallsCheckedTextView.setChecked(outgoingEnabled);

                String event = outgoingEnabled ? "callerid_outgoing_true" : "callerid_outgoing_false";
                analytics().trackEvent(event);
            }
        });

        mUnknownCallsCheckedTextView.setTypeface(fonts().itemTypeface(this));
        mUnknownCallsCheckedTextView.setText(AppUtil.formatWithSubtext(getString(R.string.unknown_calls_only) + "\n" + getString(R.string.unknown_calls_subtext)));
        mUnknownCallsCheckedTextView.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unknownOnly = !unknownOnly;
                scid().userPrefs().setUnknownOnly(unknownOnly);
                // The check mark is the inverse of the field: a tap while unknownOnly is false
                // sets it to true and unchecks the box.
                mUnknownCallsCheckedTextView.setChecked(!unknownOnly);

                String event = unknownOnly ? "callerid_unknownonly_true" : "callerid_unknownonly_false";
                analytics().trackEvent(event);

                CidEvents.callerIdSettingsChanged.fire(true);
            }
        }));

        mAfterTheCallCheckedTextView.setTypeface(fonts().itemTypeface(this));
        mAfterTheCallCheckedTextView.setText(AppUtil.formatWithSubtext(getString(R.string.after_the_call) + "\n" + getString(R.string.after_call_subtext)));
        mAfterTheCallCheckedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                afterCallEnabled = !afterCallEnabled;
                mAfterTheCallCheckedTextView.setChecked(afterCallEnabled);

                // prepareAfterCall runs before the enabled flag is stored, and only when switching
                // on; switching off skips it.
                if(afterCallEnabled) {
                    scid().userPrefs().prepareAfterCall();
                }

                scid().userPrefs().setAfterCallEnabled(afterCallEnabled);

                String event = afterCallEnabled ? "callerid_aftercall_true" : "callerid_aftercall_false";
                analytics().trackEvent(event);
            }
        });

        mTextAlertsHeader.setTypeface(fonts().headerTypeface(this));
        mTextAlertsHeader.setAllCaps(true);

        mSpamMsgWarningsCheckedTextView.setTypeface(fonts().itemTypeface(this));
        mSpamMsgWarningsCheckedTextView.setText(AppUtil.formatWithSubtext(getString(R.string.dangerous_message_warnings) + "\n" + getString(R.string.dangerous_text_subtext)));
        mSpamMsgWarningsCheckedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checked is the requested new state, the opposite of the current field.
                boolean checked = !spamWarningsEnabled;

                // Turning warnings on needs the SMS permissions first; the result arrives in onRequestPermissionsResult
                if(checked && permissionState != PackageManager.PERMISSION_GRANTED) {
                    // The toggle is left unchanged here and no analytics event is logged; request
                    // code 1 is the only code onRequestPermissionsResult accepts.
                    ActivityCompat.requestPermissions(CallerIDSettingsActivity.this,
                            new String[]{Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.SEND_SMS,
                                    Manifest.permission.RECEIVE_MMS}, 1);
                }
                else {
                    // Turning off, or turning on with the permission already granted, applies at
                    // once.
                    setSpamWarnings(checked);

                    String event = checked ? "callerid_dangerwarning_true" : "callerid_dangerwarning_false";
                    analytics().trackEvent(event);
                }
            }
        });
    }

    /**
     * Single path for changing spam warnings: it updates the field, the check mark and the stored
     * preference together, and both the click handler and the permission callback use it.
     */
    private void setSpamWarnings(boolean value) {
        spamWarningsEnabled = value;
        mSpamMsgWarningsCheckedTextView.setChecked(value);
        scid().userPrefs().setSpamWarningsEnabled(spamWarningsEnabled);
    }

    @Override
    protected void refreshViews() {
        // Each check mark is touched only when it differs from its field; the unknown-calls box is
        // always set, to the inverse of unknownOnly.
        if (outgoingEnabled != mOutgoingCallsCheckedTextView.isChecked())
            mOutgoingCallsCheckedTextView.setChecked(outgoingEnabled);

        if (afterCallEnabled != mAfterTheCallCheckedTextView.isChecked())
            mAfterTheCallCheckedTextView.setChecked(afterCallEnabled);

        if (incomingEnabled != mIncomingCallsCheckedTextView.isChecked())
            mIncomingCallsCheckedTextView.setChecked(incomingEnabled);

        mUnknownCallsCheckedTextView.setChecked(!unknownOnly);

        if (spamWarningsEnabled != mSpamMsgWarningsCheckedTextView.isChecked())
            mSpamMsgWarningsCheckedTextView.setChecked(spamWarningsEnabled);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.caller_id_settings_screen;
    }

    @Override
    public void onLoadableItemEvent(LoadableItemListener.LoadableItemEvent<UserPrefs> userPrefsLoadableItemEvent) {
        refreshViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch(requestCode) {
            case 1:
                // Only the first grant result decides, which is READ_SMS given the request order.
                // An empty result, as when the request is cancelled, turns warnings off and stores
                // -1, the value of PERMISSION_DENIED, so the next tap asks again.
                setSpamWarnings(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
                permissionState = grantResults.length > 0 ? grantResults[0] : -1;
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
