/*
 * Search screen that shows a start panel while the trimmed search text is empty and a query panel
 * otherwise. The first non-blank input fetches the frequency-ordered caller log. Once that log is
 * loaded, an adapter filters it by the typed text, and the filter callback switches between the
 * results list and the empty-log layout. The icons and the smart-search button launch searches in
 * the external app only when its installed version is at least 1.4; otherwise they show an install
 * or update dialog. Caller-log loads and social-match changes arrive through listeners registered
 * and removed in pairs, and each one refreshes the adapter.
 */
package com.galvanor.scid.ui.search;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.galvanor.NativeIntegration;
import com.galvanor.scid.R;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.listeners.LoadableItemListener.LoadableItemEvent;
import com.galvanor.scid.data.listeners.SocialMatchChangeListener;
import com.galvanor.scid.data.listeners.SocialMatchChangeListener.SocialMatchChangedEvent;
import com.galvanor.scid.data.loadable.LoadableItemListenerManager;
import com.galvanor.scid.data.msglog.CallerLogItem;
import com.galvanor.scid.data.msglog.CallerLogItem.Factory.CallersOrder;
import com.galvanor.scid.data.msglog.CallerLogItem.Factory.LogFilter;
import com.galvanor.scid.data.msglog.CallerLogs;
import com.galvanor.scid.ui.ScidActivity;
import com.galvanor.scid.ui.UiManager;
import com.galvanor.scid.ui.callerlog.CallerLogItemView;
import com.galvanor.scid.ui.callerlog.CallerLogItemView.OnLogItemClickListener;
import com.galvanor.scid.ui.callerlog.CallerQuickAction;
import com.galvanor.ui.intent.GenericSearchIntent;
import com.galvanor.ui.intent.GenericSearchIntent.ResultPriority;
import com.galvanor.ui.intent.ReversePhoneIntent;
import com.galvanor.ui.intent.SearchInputIntent;
import com.galvanor.ui.intent.SearchInputIntent.SearchType;
import com.galvanor.util.WPLog;

import java.util.ArrayList;

/**
 * Search screen that filters the caller log as the user types and starts searches in the separate
 * Galvanor app. It reacts to caller-log loads and social-match updates.
 */
public class SearchLogsAndGalvanor extends ScidActivity implements LoadableItemListener, SocialMatchChangeListener {
	ViewGroup startPanel;
	ViewGroup queryPanel;
	ListView resultsList;
	EditText searchInput;
	private TextView statusText;
	private Button contactsButton;
	private RelativeLayout smartSearchButton;
	LinearLayout emptyLogLayout;
	/**
	 * Stays null until the user first types, so later code treats null as "not requested yet".
	 */
	CallerLogs callerLogs;

	/**
	 * Null until a loaded caller log exists; until then filterCallers does nothing.
	 */
	private CallerLogAdapter callerLogAdapter;

	private Filter.FilterListener filterListener;
	
	private ImageView peopleIcon;
	private ImageView businessIcon;
	private ImageView reversePhoneIcon;
	
    /**
     * Created in initViews and dismissed in unregisterListeners without a null check, so it relies
     * on initViews having run first.
     */
    CallerQuickAction quickAction;
   

    /**
     * Row clicks show the quick-action popup anchored on the clicked row, while a list item click
     * opens the item instead; the adapter attaches this listener to each row it inflates.
     */
    OnLogItemClickListener logItemClickListener = new OnLogItemClickListener() {
        @Override
        public final void onLogItemClick(View v, CallerLogItem item) {
            SearchLogsAndGalvanor.this.quickAction.setItem(item);
            SearchLogsAndGalvanor.this.quickAction.show(v);
        }
    };

	@Override
	protected final void onPreCreate(Bundle savedInstanceState) {

	}

	@Override
	protected final void registerListeners() {
		// Keyed by the simple class name of CallerLogs; removal must use the same key or the
		// listener stays registered.
		LoadableItemListenerManager.addListener(CallerLogs.class.getSimpleName(),
				this);
		dataManager().socialMatchListeners().add(this);
	}

	@Override
	protected final void unregisterListeners() {
		LoadableItemListenerManager.removeListener(CallerLogs.class.getSimpleName(), this);
		dataManager().socialMatchListeners().remove(this);
		// Closes any open quick-action popup when the screen stops listening.
		quickAction.dismiss();
	}

	@Override
	protected final void onCreated(Bundle savedInstanceState) {

	}
	
	@Override
    protected final void initData() {
     
           
    }

	@Override
	protected final void initViews() {
		
		// The layout must be set before any findViewById call below.
		setContentView(R.layout.search_screen);
		startPanel = (ViewGroup) findViewById(R.id.start_panel);
		queryPanel = (ViewGroup) findViewById(R.id.query_panel);
		quickAction = new CallerQuickAction(this);
		statusText = (TextView) findViewById(R.id.status_text);
		emptyLogLayout = (LinearLayout) findViewById(R.id.empty_log_layout);
		contactsButton = (Button)findViewById(R.id.contacts_button);
		smartSearchButton = (RelativeLayout)findViewById(R.id.smart_search_button);
		contactsButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String searchTerm = searchInput.getText().toString().trim();
				
				 Intent intent = new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI);
				 intent.putExtra(Intent.EXTRA_TEXT, searchTerm);
				 intent.putExtra(SearchManager.QUERY, searchTerm);
			    startActivity(intent);
			}
		});
		
		smartSearchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String searchTerm = searchInput.getText().toString().trim();
                if (!TextUtils.isEmpty(searchTerm)) {
                    // Only the first character decides the search: "555 1234" goes to a
                    // reverse-phone search and "pizza" to a people search. Blank text does
                    // nothing.
                    char first = searchTerm.charAt(0);
                    if ((first >= '0') && (first <= '9')) {
                        startSearch(SearchType.ReversePhone, searchTerm);
                    } else {
                        startSearch(SearchType.People, searchTerm);
                    }
                }
            }
        });

		getSupportActionBar().setTitle(R.string.search_title);
		filterListener = new Filter.FilterListener() {
			@Override
			public void onFilterComplete(int count) {
				
				if (resultsList != null) {
					// The list is shown only when the filter matched at least one item and the
					// input is not blank, while the empty layout depends on the count alone. For
					// example, a count of 3 with input "  " hides both.
					boolean showResults = ((count > 0) && (searchInput.getText().toString().trim().length() > 0));
					uiManager().setVisible(resultsList, showResults);
					uiManager().setVisible(emptyLogLayout, count == 0);
				}
			}
		};
		searchInput = (EditText) findViewById(R.id.search_input);
		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String value = s.toString().trim();
				int len = value.length();
				// Uses the trimmed length, so input of only spaces counts as empty and keeps the
				// start panel.
				uiManager().setVisible(startPanel,  (len == 0));
				uiManager().setVisible(queryPanel, (len != 0));

				if (len == 0) {
					uiManager().setVisible(emptyLogLayout, false);
					uiManager().setVisible(resultsList, false);
				}

				
				if (len > 0) {
					WPLog.debug("Search", "ensure callers");
					// Fetches the log only once; if it is not loaded yet, refreshCallerLog shows
					// the loading text and onCallerLogsLoaded builds the adapter later.
					if (callerLogs == null) {

						WPLog.debug("Search", "getting callers");

						callerLogs = dataManager().getCallerLogs(
								CallersOrder.Frequency, LogFilter.All);
						refreshCallerLog();
					}
				}
				// Also runs for an empty string, which resets the adapter's filter; before the
				// adapter exists it is a no-op.
				filterCallers(value.toString());
			}
		});

		peopleIcon = (ImageView) findViewById(R.id.people_icon);
		businessIcon = (ImageView) findViewById(R.id.business_icon);
		reversePhoneIcon = (ImageView) findViewById(R.id.reverse_phone_icon);
		peopleIcon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Passing null makes startSearch open the app's search-input screen for that type
				// instead of a direct search.
				startSearch(SearchType.People, null);
			}
		});
		businessIcon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startSearch(SearchType.Business, null);
			}
		});
		reversePhoneIcon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startSearch(SearchType.ReversePhone, null);
			}
		});

		resultsList = (ListView) findViewById(R.id.ghost_layout);
		resultsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				// The adapter holds CallerLogItem objects, so the cast matches what
				// CallerLogAdapter was built from.
				CallerLogItem item = (CallerLogItem)parent.getAdapter().getItem(position);
				uiManager().openCallerLogItem(SearchLogsAndGalvanor.this, item);
			}
		});
	
	}

	private void filterCallers(String s) {
	    if (callerLogAdapter != null) {
	        // Filtering runs asynchronously, and the match count reaches filterListener when it
	        // completes.
	        callerLogAdapter.getFilter().filter(s, filterListener);
	    }
	}

	@Override
	protected final void refreshCallerLog() {

		// Each call with a loaded log builds a new adapter and reapplies the current text before
		// attaching it, so results match input typed during loading.
		if ((callerLogs != null) && callerLogs.isLoaded()) {
			statusText.setText(R.string.no_callers);
			uiManager().setVisible(emptyLogLayout, false);
			WPLog.debug("Search", "creating adapter");
			callerLogAdapter = new CallerLogAdapter(this, callerLogs);
			
			filterCallers(searchInput.getText().toString().trim());
			resultsList.setAdapter(callerLogAdapter);
		} else {
			statusText.setText(R.string.loading_log);
		}
	}

	/**
	 * Returns the difference between the first unequal numeric parts, and missing parts count as
	 * 0. For example, "1.10" vs "1.4" gives 10 - 4 = 6, and "1.4" vs "1.4.0" gives 0.
	 */
	private static int compareVersions(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			int diff = versionPart(pa, i) - versionPart(pb, i);
			if (diff != 0) {
				return diff;
			}
		}
		return 0;
	}

	/**
	 * Reads only the leading digits of a part, so "4beta" gives 4, while "", "b2" or an index past
	 * the end give 0.
	 */
	private static int versionPart(String[] parts, int i) {
		int n = 0;
		if (i < parts.length) {
			String p = parts[i].trim();
			for (int j = 0; (j < p.length()) && Character.isDigit(p.charAt(j)); j++) {
				n = (n * 10) + (p.charAt(j) - '0');
			}
		}
		return n;
	}

	/**
	 * A null or empty phoneNumber opens the search-input screen for the type, and a non-empty one
	 * searches it directly; Business always ignores the term. Each branch records an analytics
	 * event before the activity starts.
	 */
	public final void startSearch(SearchType type, String phoneNumber) {
		boolean hasApp = NativeIntegration.isInstalled((ScidApp) getApplicationContext());
		boolean hasValidAppVersion = false;
		// The installed version string is compared to "1.4" number by number, part by part,
		// so "1.4", "1.10" and "2.0" pass and "1.3" does not. Any version below that shows the
		// install/update dialog instead of searching.
		if (hasApp && (compareVersions(NativeIntegration.getVersion((ScidApp) getApplicationContext()), "1.4") >= 0)) {
			hasValidAppVersion = true;
		}
		if (!hasValidAppVersion) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					SearchLogsAndGalvanor.this);

			builder.setTitle(R.string.galvanor_app_required);
			builder.setMessage(hasApp ? R.string.app_update_required_message
					: R.string.app_required_message);
			builder.setPositiveButton(hasApp ? R.string.update_app
					: R.string.install_app,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ScidApp app = (ScidApp) getApplicationContext();
							// Builds the store link by formatting the app's package name into a
							// string resource; if no app can open it, an error is reported
							// instead.
							String marketURI = app.strings().formatString(
									R.string.str_marketURI,
									new Object[] { NativeIntegration.packageName });
							if (!uiManager().openUri(marketURI)) {
								dataManager()
										.reportError(
												"There is no market application available on this device",
												(Exception) null);
							}
						}
					});
			// Cancel only closes the dialog.
			builder.setNegativeButton(android.R.string.cancel, null);
			builder.show();

			// No search is started when the app is missing or too old.
			return;
		}
		Intent i = null;
		switch (type) {
		case People:
			i = TextUtils.isEmpty(phoneNumber) ? new SearchInputIntent(SearchType.People) : new GenericSearchIntent(phoneNumber, ResultPriority.People);
			analytics().trackEvent("ps_rq");
			break;
		case Business:
			i = new SearchInputIntent(SearchType.Business);
			analytics().trackEvent("bs_rq");
			break;
		// Handles ReversePhone and any other SearchType value.
		default:
            i = TextUtils.isEmpty(phoneNumber) ? new SearchInputIntent(SearchType.ReversePhone) : new ReversePhoneIntent(phoneNumber);
			analytics().trackEvent("rp_rq");
			break;
		}
		startActivity(i);
	}

	public void onBackPressed() {
		// The first back press clears the text, which the watcher turns into the start panel; a
		// back press on empty input leaves the screen.
		if (searchInput.length() > 0) {
			searchInput.setText(null);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Filtering uses ArrayAdapter's built-in filter, which matches against each item's toString();
	 * the resource id 0 goes unused because getView inflates its own row layout.
	 */
	static class CallerLogAdapter extends ArrayAdapter {
		final SearchLogsAndGalvanor activity;

		public CallerLogAdapter(SearchLogsAndGalvanor activity,
				CallerLogs logs) {
			super(activity, 0, logs.getItems());
			this.activity = activity;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CallerLogItemView v;
			// A recycled row keeps the click listener attached when it was inflated, so only new
			// rows need it.
			if (convertView == null) {
				v = (CallerLogItemView) activity.getLayoutInflater().inflate(
						R.layout.call_log_item, parent, false);
				v.setOnLogItemClickListener(activity.logItemClickListener);
			} else {
				v = (CallerLogItemView) convertView;
			}
			CallerLogItem item = (CallerLogItem) getItem(position);
			v.setItem(item);
			return v;
		}

	}

	@Override
	public final void onCallerLogsLoaded(LoadableItemEvent event) {
	    CallerLogs logs = (CallerLogs) event.getItem();
		// Only the frequency-ordered, unfiltered log feeds this screen; loads of other orders or
		// filters are ignored.
		if (logs.matches(CallersOrder.Frequency, LogFilter.All)) {
			refreshCallerLog();
		}
	}

	@Override
	public final void onSocialMatchUpdating(SocialMatchChangedEvent event) {
	}

	@Override
	public final void onSocialMatchChanged(SocialMatchChangedEvent event) {
		// callers are only fetched once the user starts typing
		if (callerLogs == null) {
			return;
		}
		// Updates only the first caller whose key matches, then stops.
		for (CallerLogItem l : (ArrayList<CallerLogItem>) callerLogs.getItems()) {
			if (l.getCaller().key.equals(event.getSocialMatch().key)) {
				l.getCaller().socialMatch = event.getSocialMatch();
				break;
			}
		}
		if (callerLogAdapter != null) {
			// Redraws rows so the updated social match shows without rebuilding the adapter.
			callerLogAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The action-bar home button closes this screen.
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
