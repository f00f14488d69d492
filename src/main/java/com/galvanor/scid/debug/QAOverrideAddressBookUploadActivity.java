/*
 * QA screen that shows the device's computed bucket, the accepted limit and the upper limit from
 * app prefs, along with the currently overridden bucket and accepted limit. It prefills two edit
 * fields with those overrides. The override and cancel buttons delegate to separate listener
 * classes, which read this activity's package-visible views and its app() prefs. The ScidActivity
 * base drives setup through hooks. initViews must bind every view before refreshValues runs, since
 * refreshValues dereferences them all. The remaining hooks are empty overrides.
 */
package com.galvanor.scid.debug;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.webascender.callerid.R;
import com.galvanor.scid.ui.ScidActivity;
import com.galvanor.util.CommonUtils;

public class QAOverrideAddressBookUploadActivity extends ScidActivity {
  /**
   * These four fields are package-private so the listener classes in this package can read the
   * edits and update the labels.
   */
  TextView overriddenDeviceBucketView; /* Shows the overridden devicebucket on activity. */
  EditText deviceBucketEdit; /* Holds the overridden bucket value. */
  TextView overriddenAcceptedLimitView; /* Shows the overridden acceptedlimit on activity. */
  EditText acceptedLimitEdit;
  private Button overrideButton;
  private Button cancelButton;
  private TextView deviceBucketView, acceptedLimitView, upperLimitView;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }


  @Override
  protected final void onSaveState(Bundle savedInstanceState) {/* Does nothing. */}

  @Override
  protected final void onPreCreateState(Bundle savedInstanceState) {/* Does nothing. */	}

  @Override
  protected final void refreshValues() {
    // append adds each value after the label's existing layout text. The bucket is recomputed from
    // the device id and the current upper limit on every refresh rather than read from prefs.
    deviceBucketView.append(String.valueOf(CommonUtils.computeBucket(app().deviceId(), app().appPrefs().getUpperLimit())));
    acceptedLimitView.append(String.valueOf(app().appPrefs().getAcceptedLimit()));
    upperLimitView.append(String.valueOf(app().appPrefs().getUpperLimit()));

    // The override labels use setText, so they are replaced rather than appended to.
    overriddenDeviceBucketView.setText(String.valueOf(app().appPrefs().getOverriddenDeviceBucket()));
    overriddenAcceptedLimitView.setText(String.valueOf(app().appPrefs().getOverriddenAcceptedLimit()));

    // Prefilling the edits with the current overrides means tapping override without editing saves
    // the same values again, as long as they are below the upper limit.
    deviceBucketEdit.setText(String.valueOf(app().appPrefs().getOverriddenDeviceBucket()));
    acceptedLimitEdit.setText(String.valueOf(app().appPrefs().getOverriddenAcceptedLimit()));
  }


  @Override
  protected final void initViews() {
    setContentView(R.layout.qa_control_addressbook_contacts_upload);

    deviceBucketView = (TextView)findViewById(R.id.deviceBucket);
    acceptedLimitView = (TextView)findViewById(R.id.acceptedLimit);
    upperLimitView = (TextView)findViewById(R.id.upperLimit);
    overriddenDeviceBucketView = (TextView)findViewById(R.id.overriddenDeviceBucket);
    overriddenAcceptedLimitView = (TextView)findViewById(R.id.overriddenAcceptedLimit);

    overrideButton = (Button)findViewById(R.id.btnOverride);

    acceptedLimitEdit = (EditText)findViewById(R.id.editAcceptedLimit);
    deviceBucketEdit = (EditText)findViewById(R.id.editDeviceBucket);
    // Each listener receives this activity so it can reach the edit fields, labels and app prefs.
    overrideButton.setOnClickListener(new OverrideButtonClickListener(this));

    cancelButton = (Button)findViewById(R.id.btnCancel);
    cancelButton.setOnClickListener(new CancelButtonClickListener(this));
  }


  @Override
  protected final void onPreInit() {/* Does nothing. */	}

  @Override
  protected final void onPostInit() {/* Does nothing. */	}

  @Override
  protected final void onPostLoad() {/* Does nothing. */	}
}
