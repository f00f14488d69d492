/*
 * Shows a compact contact screen for one entity, with actions to call, text or open a calling
 * card. readExtras takes the serialized entity and the raw phone number from the intent.
 * setupViews inflates the layout and wires the close button and the three action cells.
 * populateViews fills in the name, photo and number, so both extras must be present by then. Each
 * action closes the screen, acts on the entity's scid id, and records analytics.
 */
package com.galvanor.scid.ui.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.webascender.callerid.R;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.cmd.DialScidCmd;
import com.galvanor.scid.cmd.SmsScidCmd;
import com.galvanor.scid.data.ScidEntity;
import com.galvanor.scid.service.widget.FrequentCallerWidgetService;
import com.galvanor.scid.ui.LoadableImageView;
import com.galvanor.scid.ui.ScidNoSherlockSupportActivity;
import com.galvanor.scid.ui.UiManager;

public class ContactScidActivity extends ScidNoSherlockSupportActivity {

	ScidEntity entity;
	private String phone;

	public ContactScidActivity() {
		useDefaultSetup = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Requested before super.onCreate, because Android requires window features to be
		// requested before any content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void readExtras() {
		Intent localIntent = getIntent();
		entity = (ScidEntity) localIntent.getSerializableExtra("scid_entity");
		phone = localIntent.getStringExtra("phone");
	}

	private TextView nameView;
	private TextView numberView;
	private LoadableImageView photoView;
	private View callCell;
	private View textCell;
	private View callingCardCell;

	@Override
	protected final void setupViews() {
		setContentView(R.layout.contact_caller_3);
		nameView = (TextView) findViewById(R.id.tvName);
		numberView = (TextView) findViewById(R.id.tvNumber);
		photoView = (LoadableImageView) findViewById(R.id.livPhoto);
		((Button) findViewById(R.id.btnClose)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeScreen();
			}
		});

		callCell = findViewById(R.id.cellCall);
		callCell.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// finish() only schedules the activity's teardown, so the rest of the handler
				// still runs after it.
				closeScreen();
				// The commands take the entity's scid id as a string, not the phone extra.
				DialScidCmd localCall = new DialScidCmd(String.valueOf(entity.scidId));
				((ScidApp) getApplicationContext()).analytics.trackEvent("ui_widget", "call", "tap");
				((ScidApp) getApplicationContext()).getCmdManager().execute(localCall);
				getEventTracker().track("na_ca_wi");

			}
		});

		textCell = findViewById(R.id.cellText);
		textCell.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeScreen();
				SmsScidCmd cmd = new SmsScidCmd(String.valueOf(entity.scidId));
				((ScidApp) getApplicationContext()).getCmdManager().execute(cmd);
				((ScidApp) getApplicationContext()).analytics.trackEvent("ui_widget", "text", "tap");
				getEventTracker().track("na_tx_wi");
			}
		});

		callingCardCell = findViewById(R.id.cellCallingCard);
		callingCardCell.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				closeScreen();
				// The calling card is opened through an intent to the widget service rather than
				// an activity.
				startService(FrequentCallerWidgetService.createViewIntent(String.valueOf(entity.scidId)));
				((ScidApp) getApplicationContext()).analytics.trackEvent("ui_widget", "contact_card", "tap");
				getEventTracker().track("na_cc_wi");
			}

		});
	}

	protected final void closeScreen() {
		finish();
	}

	@Override
	protected final void populateViews() {
		String name = entity.getDisplayName();
		String number = getUiManager().formatPhoneNumber(phone);
		nameView.setText(name);
		photoView.loadImage(entity.getBestProfilePhotoUri(true), getDataManager().getImageLoader());

		getUiManager();
		// The number line is hidden when the display name already equals the formatted number, so
		// the same text is not shown twice.
		UiManager.setVisible(numberView, !name.equals(number));
		numberView.setText(number);
	}
}
