/*
 * Closes the QA override screen by finishing the given activity when cancel is tapped, leaving any
 * overrides already saved in place.
 */
package com.galvanor.scid.debug;

import android.view.View;

class CancelButtonClickListener implements View.OnClickListener{
  final QAOverrideAddressBookUploadActivity activity;
  
  
  CancelButtonClickListener(final QAOverrideAddressBookUploadActivity activity){
    this.activity = activity;
  }
  
  
  @Override
  public void onClick(View view) {
    activity.finish();
  }

	
  
}
