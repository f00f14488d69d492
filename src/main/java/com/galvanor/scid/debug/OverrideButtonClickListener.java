/*
 * When override is tapped, reads the screen's two number fields and saves each one separately as
 * an overridden preference, then shows it in the matching label. A value is saved only if it
 * parses as an int and is below the upper limit from app prefs; otherwise it is silently skipped.
 */
package com.galvanor.scid.debug;

import android.view.View;

class OverrideButtonClickListener implements View.OnClickListener{
  final QAOverrideAddressBookUploadActivity activity;
  
  
  OverrideButtonClickListener(final QAOverrideAddressBookUploadActivity activity){
    this.activity = activity;
  }
  
  
  @Override
  public void onClick(View view) {
    try {
    final int acceptedLimit=Integer.valueOf(activity.acceptedLimitEdit.getText().toString());
    
    // Example: with an upper limit of 100, entering 99 is saved, while 100 or more is dropped.
    if (acceptedLimit < activity.app().appPrefs().getUpperLimit()) {
      activity.app().appPrefs().setOverriddenAcceptedLimit(acceptedLimit);
      activity.overriddenAcceptedLimitView.setText(String.valueOf(acceptedLimit));
    }
    } catch (NumberFormatException e) {
      // non-numeric input: value is not saved
    }

    // A separate try block means a bad accepted-limit entry does not stop the bucket from being
    // saved. Empty text also throws NumberFormatException.
    try {
    final int deviceBucket = Integer.valueOf(activity.deviceBucketEdit.getText().toString());
    if(deviceBucket < activity.app().appPrefs().getUpperLimit()) {
      activity.app().appPrefs().setOverriddenDeviceBucket(deviceBucket);
      activity.overriddenDeviceBucketView.setText(String.valueOf(deviceBucket));
    }
    } catch (NumberFormatException e) {
      // non-numeric input: value is not saved
    }
  }
  
  
}
