/*
 * Screen that shows a most-contacted view and a communication stats view, using the layout from
 * getLayoutId() and binding the views once the base class has set up its views. Loading stats asks
 * for SMS read access when it is missing, but goes on to the base load and refreshes both views
 * right away. If every requested permission is later granted, the controller is told through
 * onPermissionsGranted().
 */
package com.galvanor.cid.ui.stats;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.webascender.callerid.R;
import com.galvanor.cid.ui.base.CidFragmentActivity;

public class StatsActivity extends CidFragmentActivity {

	public static Intent createIntent(Activity activity) {
		return new Intent(activity, StatsActivity.class);
	}

	@BindView(R.id.most_contacted_stats_view) MostContactedStatsView mMostContactedStatsView;
	@BindView(R.id.communication_stats) CommunicationStatsView mCommunicationStatsView;

	@Override protected int getLayoutId() {
		return R.layout.stats_activity;
	}

	@Override protected void initViews() {
		super.initViews();
		// Fills the two @BindView fields; the refresh calls in loadStatsWithPermission need them
		// to be non-null, so this must run first.
		ButterKnife.bind(this);
	}

	@Override protected void loadStatsWithPermission() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS)
				!= PackageManager.PERMISSION_GRANTED) {
			// Request code 1 is the one onRequestPermissionsResult matches. The answer arrives
			// asynchronously, so the load and refresh below run before it does.
			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.READ_SMS},
					1);
		}
		super.loadStatsWithPermission();
		mMostContactedStatsView.refresh(false);
		mCommunicationStatsView.refresh();

	}

	@Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
			int[] grantResults) {
		switch (requestCode) {
			case 1:
				// An empty result array, as happens when the request is interrupted, skips the
				// grant path; any single denial returns without notifying the controller.
				if (grantResults.length > 0) {
					for (int i = 0; i < permissions.length; i++) {
						if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
							return;
						}
					}
					// every requested permission has been granted
					if (getController() != null) {
					getController().onPermissionsGranted();
					}
				}
				break;
			default:
				break;
		}
	}

}
