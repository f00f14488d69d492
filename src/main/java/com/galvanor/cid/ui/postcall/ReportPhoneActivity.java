package com.galvanor.cid.ui.postcall;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galvanor.scid.ScidApp;
import com.quavidex.service.HiyaServiceInternal;
import com.quavidex.service.data.RawPhoneNumber;
import com.quavidex.service.utils.SpamCategory;
import com.webascender.callerid.R;

import java.util.Locale;

/**
 * The report-phone screen after a call (the service layer's "report phone" screen): it asks what
 * was wrong with the caller's ID for the number it is given and sends the answer as a report
 * through the service layer.
 */
public class ReportPhoneActivity extends FragmentActivity implements ReportWrongNameDialogFragment.ReportSpamListener {
    /** The service layer's extra for the number. */
    public static final String EXTRA_PHONE_NUMBER = "com.quavidex.extra.PHONE_NUMBER";
    private static final String[] REPORT_LABELS = {"wrong name", "not spam", "other"};

    private TextView status;
    private String number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        number = getIntent().getStringExtra(EXTRA_PHONE_NUMBER);
        status = new TextView(this);
        int pad = ScidApp.getInstance().ui().dpToPx(16);
        status.setPadding(pad, pad, pad, pad);
        status.setText(getString(R.string.cid_report_prompt)
                + (number == null ? "" : "\n" + ScidApp.getInstance().ui().formatPhone(number)));
        setContentView(status);
        if (savedInstanceState == null) {
            new ReportWrongNameDialogFragment().show(getSupportFragmentManager(), "report");
        }
    }

    @Override
    public void onReportOptionSelected(final int whichOption) {
        final String comment = REPORT_LABELS[whichOption];
        // "not spam" is a category of its own; a wrong name or anything else goes as the comment
        final int category = whichOption == 1 ? SpamCategory.not_spam.getCode() : 0;
        final HiyaServiceInternal service = HiyaServiceInternal.getInstance(getApplicationContext());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean sent;
                try {
                    sent = service.sendReport(new RawPhoneNumber(number, Locale.getDefault().getCountry()), category, null, comment, null);
                } catch (Exception e) {
                    ScidApp.logException(ReportPhoneActivity.this, e);
                    sent = false;
                }
                final boolean ok = sent;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        status.setText(ok ? R.string.cid_report_sent : R.string.cid_report_failed);
                    }
                });
            }
        }, "report-phone").start();
    }
}
