/*
 * Shows one contact's phone numbers in a list; tapping a number either places a call or opens
 * messaging for it, logs a tracking event, and closes the screen. The static factory builds the
 * launch intent, and onCreate reads its extras back into fields before filling the header and
 * list. The adapter reads the shared mPhones list. The click listener uses mPhoneAction,
 * mForceCallPlus and mInvokedBy. The base-class lifecycle hooks are left empty.
 */
package com.galvanor.scid.ui.callerlog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvanor.scid.R;
import com.galvanor.scid.data.SearchableContact;
import com.galvanor.scid.data.SlimCidEntity;
import com.galvanor.scid.data.SlimPhoneData;
import com.galvanor.scid.ui.ScidNoSherlockSupportActivity;

import java.util.List;

public class PhoneNumberChooser extends ScidNoSherlockSupportActivity {
  private static final String EXTRA_SCID_ID = "SCID_ID";
  private static final String EXTRA_PHONE_ACTION = "PHONE_ACTION";
  private static final String EXTRA_INVOKED_BY = "INVOKED_BY";
  private static final String FORCE_CALL_PLUS = "FORCE_CALL_PLUS";

  public static final int PHONE_ACTION_CALL = 0;
  public static final int PHONE_ACTION_TEXT = 1;

  private List<SlimPhoneData> mPhones;
  private int mPhoneAction;
  private String mInvokedBy;
  private boolean mForceCallPlus;

  /**
   * The extra keys written here are the same ones onCreate reads, so both sides must change
   * together; phoneAction is meant to be PHONE_ACTION_CALL or PHONE_ACTION_TEXT.
   */
  public static Intent CreatePhoneNumberChooserIntent(final Context context, final String scidId, final int phoneAction, final String invokedBy, final boolean forceCallPlus) {
    final Intent i = new Intent(context, PhoneNumberChooser.class);
    i.putExtra(EXTRA_SCID_ID, scidId);
    i.putExtra(EXTRA_PHONE_ACTION, phoneAction);
    i.putExtra(EXTRA_INVOKED_BY, invokedBy);
    i.putExtra(FORCE_CALL_PLUS, forceCallPlus);
    return i;
  }

  @Override protected void onResume() {
    super.onResume();
    // Runs on every resume, so coming back to this screen reports the view again under the invoker
    // string.
    scid().im().screenView(mInvokedBy);
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final String mScidId = getIntent().getStringExtra(EXTRA_SCID_ID);
    final SlimCidEntity scidEntity = dm().getSlimCidEntity(mScidId, false);
    // If the extra is missing, the action falls back to calling.
    mPhoneAction = getIntent().getIntExtra(EXTRA_PHONE_ACTION, PHONE_ACTION_CALL);
    mInvokedBy = getIntent().getStringExtra(EXTRA_INVOKED_BY);
    mForceCallPlus = getIntent().getBooleanExtra(FORCE_CALL_PLUS, false);

    // Must come before setContentView, because Android refuses window features once content has
    // been added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    setContentView(R.layout.phone_number_chooser);

    final ContactItemView header = (ContactItemView) findViewById(R.id.phone_chooser_header);
    if (header != null) {
      header.enableLocationDisplayMode(true);
      header.setupWithScidEntity(scidEntity);
    }

    // Assigned before setAdapter so that the adapter's getCount and getView find a list when the
    // ListView first asks for items.
    mPhones = scidEntity.phonesData;

    final ListView list = (ListView) findViewById(R.id.phone_chooser_list);
    list.setAdapter(new PhoneChooserAdapter(getApplicationContext()));

    final TextView mCancelButton = (TextView) findViewById(R.id.phone_chooser_cancel);
    mCancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        finish();
      }
    });
  }

  /**
   * Left empty, like the hooks below, because all setup happens directly in onCreate.
   */
  @Override
  protected void loadParams(Bundle savedInstanceState) throws Exception {

  }

  @Override
  protected void loadData() throws Exception {

  }

  @Override
  protected void addListeners() {
  }

  @Override
  protected void removeListeners() {
  }

  @Override
  protected void attach() {

  }

  @Override
  protected void populate() throws Exception {

  }

  @Override
  protected void saveParams(Bundle outState) {

  }

  // *********************************************************
  // View helper methods
  // *********************************************************
  private class PhoneChooserAdapter extends ArrayAdapter<SearchableContact> {
    /**
     * Passes resource id 0 and no item list; getCount and getView are overridden to read mPhones,
     * so ArrayAdapter's own storage is never used.
     */
    public PhoneChooserAdapter(final Context context) {
      super(context, 0);
    }

    @Override
    public int getCount() {
      return mPhones.size();
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
      // The click listener is attached only when a row is first inflated; recycled rows keep it,
      // and the tag is reset on every bind below.
      if (view == null) {
        final LayoutInflater inflater = getLayoutInflater();
        view = inflater.inflate(R.layout.phone_number_item, parent, false);
        view.setOnClickListener(mItemClickListener);
      }
      final TextView itemTitle = (TextView) view.findViewById(R.id.phone_number_title);
      final TextView itemSubTitle = (TextView) view.findViewById(R.id.phone_number_subtitle);
      final SlimPhoneData phone = mPhones.get(position);
      // The number is canonicalized and then formatted for display only; the click still uses the
      // raw phoneNumber.
      itemTitle.setText(ui().formatPhone(dm().canonPhone(phone.phoneNumber)));
      itemSubTitle.setText(phone.phoneType);

      // The click listener reads the phone back from this tag, so the tag must always match the
      // row's current position.
      view.setTag(phone);

      return view;
    }
  }

  private final View.OnClickListener mItemClickListener = new View.OnClickListener() {
    @Override
    public void onClick(final View view) {
      final SlimPhoneData entry = (SlimPhoneData) view.getTag();
      String action = "call_number";
      // Any value other than PHONE_ACTION_CALL, such as 1 or 5, takes the messaging branch.
      if (mPhoneAction == PHONE_ACTION_CALL) {
        ui().makeCall(PhoneNumberChooser.this, entry.phoneNumber, null, mForceCallPlus);
      } else {
        action = "text_number";
        ui().showMessagesApp(entry.phoneNumber);
      }
      // Tapping a number in the call flow opened from the contacts screen logs the action
      // "call_number" with the label "contacts".
      scid().im().trackEvent("phone_number_chooser", action, getTrackingLabel());
      finish();
    }
    // Maps three known invoker strings to short labels, for example "frequent.number_chooser" to
    // "frequent"; any other string gives null.
    private String getTrackingLabel() {
      return mInvokedBy.equals("callingcard.number_chooser") ? "calling_card" : mInvokedBy.equals("contact.number_chooser") ? "contacts" : mInvokedBy.equals("frequent.number_chooser") ? "frequent" : null;
    }
  };
}
