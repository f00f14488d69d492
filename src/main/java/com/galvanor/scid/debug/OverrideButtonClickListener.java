package com.galvanor.scid.debug;

import android.view.View;

class OverrideButtonClickListener implements View.OnClickListener{
  final QAOverrideAddressBookUploadActivity activity;
  
  
  OverrideButtonClickListener(final QAOverrideAddressBookUploadActivity activity){
    this.activity = activity;
  }
  
  
  /**
   * Each value is saved only when it is below the upper limit. The two checks are independent, so
   * one value can be saved while the other is not.
   */
  @Override
  public void onClick(View view) {
    try {
    final int x=Integer.valueOf(activity.acceptedLimitEdit.getText().toString());
    
    if (x < activity.app().appPrefs().getUpperLimit()) {
      activity.app().appPrefs().setOverriddenAcceptedLimit(x);
      activity.overriddenAcceptedLimitView.setText(String.valueOf(x));
    }
    } catch (NumberFormatException e) {
      // non-numeric input: value is not saved
    }

    try {
    final int o = Integer.valueOf(activity.deviceBucketEdit.getText().toString());
    if(o < activity.app().appPrefs().getUpperLimit()) {
      activity.app().appPrefs().setOverriddenDeviceBucket(o);
      activity.overriddenDeviceBucketView.setText(String.valueOf(o));
    }
    } catch (NumberFormatException e) {
      // non-numeric input: value is not saved
    }
  }
  
  
}
