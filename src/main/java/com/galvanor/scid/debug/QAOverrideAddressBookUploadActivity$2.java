package com.galvanor.scid.debug;

import android.view.View;

class QAOverrideAddressBookUploadActivity$2 implements View.OnClickListener{
  final QAOverrideAddressBookUploadActivity activity;
  
  
  QAOverrideAddressBookUploadActivity$2(final QAOverrideAddressBookUploadActivity activity){
    this.activity = activity;
  }
  
  
  /**
   * This closes the screen without saving; overrides applied earlier stay in preferences.
   */
  @Override
  public void onClick(View view) {
    activity.finish();
  }

	
  
}
