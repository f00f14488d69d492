/*
 * Builds a screen that lists frequent callers who lack caller ID so the user can invite them.
 * loadParams reads the message and source extras. attach finds the views, wires the clicks and
 * leaves Continue disabled. loadData runs a command for up to NUM_FREQUENTS_LOOKUP callers. When
 * callPlusPhoneInfosLoadedFromServer fires, the listener filters the result into mFrequentCallers
 * and calls populate, which replaces the loading text with the list and enables Continue. populate
 * uses views that attach finds, so attach must run before it. The source string selects the
 * "first-run-" or "other-" A/B event names.
 */
package com.galvanor.cid.ui.firstrun;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galvanor.cid.cmd.LoadNonCidFrequents;
import com.galvanor.cid.data.callplus.CallPlusPhoneInfo;
import com.galvanor.cid.data.loadable.LoadableList;
import com.galvanor.cid.events.CidEvents;
import com.galvanor.cid.events.EventBase;
import com.galvanor.cid.events.EventSourceBase;
import com.galvanor.cid.ui.base.CidFragmentActivity;
import com.galvanor.scid.R;
import com.galvanor.scid.cmd.msglog.LoadCallersLogCmd;
import com.galvanor.scid.data.msglog.CallerLogItem;
import com.galvanor.scid.data.msglog.CallerLogs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SpreadTheWordActivity extends CidFragmentActivity {
    /**
     * Extra keys that createIntent writes and loadParams reads back.
     */
    private final static String CALL_TO_ACTION = "CALL_TO_ACTION";
    private final static String SOURCE = "SOURCE";
    private TextView _txtMessage;
    private String _sMessage;
    /**
     * Compared case-insensitively with "first-run" in every A/B event, so it picks between the two
     * event-name branches.
     */
    private String _sSource;
    private SpreadTheWordListAdapter mListAdapter;
    private ListView mListView;
    private TextView mLoadingText;
    private Button mContinue;
    /**
     * Stays null until the listener runs, and populate treats null as "still loading".
     */
    private LoadableList<CallPlusPhoneInfo> mCheckedPhones;
    /**
     * Created in loadData; the listener swaps its items for the filtered rows, and populate hands
     * it to the adapter.
     */
    private CallerLogs mFrequentCallers;
    /**
     * How many frequent callers are loaded before filtering; at most MAX_FREQUENTS_SHOWN of
     * them are listed.
     */
    public static final int NUM_FREQUENTS_LOOKUP = 30;
    /** The cap each load applies when filtering frequent callers. */
    private static final int MAX_FREQUENTS_SHOWN = 5;
    /**
     * Static and mutable: the listener sets it to the number of rows the latest load found, up to
     * MAX_FREQUENTS_SHOWN. Each load filters against MAX_FREQUENTS_SHOWN, not this value.
     */
    public static int numberOfFrequentsShown = MAX_FREQUENTS_SHOWN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the values are already in place while the base class's
        // onCreate runs.
        setIsMainActivity(true);
        setShowTitle(false);
        super.onCreate(savedInstanceState);
    }

    public static Intent createIntent(Context ctx, String sMsg, String sSource) {
        Intent intent = new Intent(ctx, SpreadTheWordActivity.class);
        intent.putExtra(CALL_TO_ACTION, sMsg);
        intent.putExtra(SOURCE, sSource);
        return intent;
    }

    @Override
    protected void loadParams(Bundle bundle) throws Exception {
        super.loadParams(bundle);
        if (getIntent() != null) {
            _sMessage = getIntent().getStringExtra(CALL_TO_ACTION);
            _sSource = getIntent().getStringExtra(SOURCE);
            // Without a SOURCE extra the source is "spread-the-word", so events take the "other-"
            // branch.
            if (_sSource == null)
                _sSource = "spread-the-word";
        }
    }

    private View _altShareView;

    @Override
    protected void attach() {
        super.attach();
        setTitle(R.string.spread_the_word_action_bar_title);
        _altShareView = findViewById(R.id.altShare);
        _altShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ui().shareApp();
            }
        });
        mListView = (ListView)findViewById(R.id.spread_the_word_list);
        _txtMessage = (TextView)findViewById(R.id.spread_the_word_txt);
        _txtMessage.setTypeface(ui().getLightTypeface(this));
        mLoadingText = (TextView)findViewById(R.id.spread_the_word_loading);
        mLoadingText.setTypeface(ui().getLightTypeface(this));
        mContinue = (Button)findViewById(R.id.spread_the_word_btn);
        mContinue.setTypeface(ui().getRegularTypeface(this));
        // Continue is enabled only in populate, after the adapter is built, so the click handler
        // always finds mListAdapter set.
        mContinue.setEnabled(false);
        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the normalized numbers of checked rows; rows start checked, so each
                // listed caller is invited unless the user unchecks it.
                Map<CallerLogItem, Boolean> itemToStatus = mListAdapter.getLogItemStatus();
                List<String> itemsToSend = new ArrayList<String>();
                for (CallerLogItem item : itemToStatus.keySet()) {
                    if (itemToStatus.get(item)) {
                        itemsToSend.add(dm().normalizedPhone(item.logItem.phoneNumber));
                    }
                }
                // For example, with 3 of 5 rows checked and source "first-run", 3 numbers are
                // invited, 3 are reported, and "first-run-clicked-stw" is logged with 3; with none
                // checked only the "clicked-none" event is logged, with 0.
                if (itemsToSend.size() > 0) {
                    scid().plus().inviteToCallerId(itemsToSend, _sSource);
                    ui().reportInvitationsSent(SpreadTheWordActivity.this, itemsToSend.size());
                    im().abEvent("SpreadTheWordUITest", _sSource.equalsIgnoreCase("first-run")?
							"first-run-clicked-stw" : "other-clicked-stw", itemsToSend.size());
                } else {
					im().abEvent("SpreadTheWordUITest", _sSource.equalsIgnoreCase("first-run")?
							"first-run-clicked-none-stw" : "other-clicked-none-stw", itemsToSend.size());
				}

                // Both branches end by going to the home screen.
                ui().startHomeActivityIfNotRunning(SpreadTheWordActivity.this);
            }
        });
        // Logged on each attach, whether or not the load ever finishes.
        im().viewCallPlusInviteScreen(_sSource);
	    im().abEvent("SpreadTheWordUITest", _sSource.equalsIgnoreCase("first-run")?
			    "first-run-viewed-stw" : "other-viewed-stw");
    }

    @Override
    protected void populate() {
        // A message passed in sets only the body text; the A/B title, action-bar and button
        // strings are applied only when no message was given, with the string resources as
        // defaults.
        if (!TextUtils.isEmpty(_sMessage))
            _txtMessage.setText(_sMessage);
        else {
            _txtMessage.setText(im().abGetVariationString("SpreadTheWordUITest",
				    "title",
                    gs(R.string.cid_first_run_spread_the_word)));
            setTitle(im().abGetVariationString("SpreadTheWordUITest",
                    "action-bar",
                    gs(R.string.spread_the_word_action_bar_title)));
            mContinue.setText(im().abGetVariationString("SpreadTheWordUITest",
                    "button-label",
                    gs(R.string.continue_login)));
        }
        // Before the listener fires, only the loading text is visible.
        if (mCheckedPhones == null) {
            ui().setVis(_altShareView, false);
            ui().setVis(mLoadingText, true);
            ui().setVis(mListView, false);
        }
        else {
            ui().setVis(mLoadingText, false);
            ui().setVis(mListView, true);
            // The adapter is built once; later loads reuse it, which resets its rows and their
            // checked states.
            if (mListAdapter == null) {
                mListAdapter = new SpreadTheWordListAdapter(getApplicationContext());
                mListAdapter.updateFrequentData(mFrequentCallers);
                mListView.setAdapter(mListAdapter);
            } else {
                mListAdapter.updateFrequentData(mFrequentCallers);
            }
            // The alternate share view shows only when no eligible callers are left, for example
            // when all of them were already invited.
            ui().setVis(_altShareView, mFrequentCallers.items().size() == 0);
            mContinue.setEnabled(true);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.cid_spread_the_word_activity;
    }

    @Override
    protected void loadData() {
        // Looks up 30 callers, not 5, so there are still candidates after the filtering.
        mFrequentCallers = new CallerLogs(CallerLogItem.Factory.CallersOrder.Widget, NUM_FREQUENTS_LOOKUP);
        LoadCallersLogCmd cmd = new LoadNonCidFrequents(mFrequentCallers, CallerLogItem.Factory.CallersOrder.Widget,
                NUM_FREQUENTS_LOOKUP);
        // The result does not come back from this call; it arrives through the
        // callPlusPhoneInfosLoadedFromServer event.
        scid().cm().exec(cmd);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.cid_skip_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.menuSkip:
                // Skip goes home without sending any invitation.
                ui().startHomeActivityIfNotRunning(this);
	            im().abEvent("SpreadTheWordUITest", _sSource.equalsIgnoreCase("first-run")?
			            "first-run-skipped-stw" : "other-skipped-stw");
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Registered in addListeners and removed in removeListeners.
     */
    private final EventSourceBase.ObjectEventListener mGetNonCidFrequentsListener = new EventSourceBase.ObjectEventListener() {
        @Override
        public void onEvent(EventBase<Object> event) throws Exception {
            // Keeps phones without caller ID that can take SMS and were not invited before,
            // stopping at MAX_FREQUENTS_SHOWN.
            Set<String> phonesAlreadyInvited = CallPlusPhoneInfo.getInvitedPhones();
            ArrayList<CallerLogItem> items = new ArrayList<>();
            // Casts the event payload to the list of phone infos without checking its type; the
            // list is also kept as the "loaded" flag.
            mCheckedPhones = (LoadableList<CallPlusPhoneInfo>)event.data();
            for (CallPlusPhoneInfo info : mCheckedPhones.items()) {
                if (!info.hasCid() && info.canSms() && !phonesAlreadyInvited.contains(info.phoneNumber())) {
                    items.add(info.callerLogItem);
                    if (items.size() >= MAX_FREQUENTS_SHOWN) {
                        break;
                    }
                }
            }
            // For example, with 3 eligible phones, numberOfFrequentsShown becomes 3.
            numberOfFrequentsShown = Math.min(items.size(), MAX_FREQUENTS_SHOWN);
            // Refills the same CallerLogs object in place, so the adapter reads the filtered rows.
            mFrequentCallers.items().clear();
            mFrequentCallers.items().addAll(items);
            populate();
        }
    };

    @Override
    protected void addListeners() {
        CidEvents.callPlusPhoneInfosLoadedFromServer.addListener(mGetNonCidFrequentsListener);
    }

    @Override
    protected void removeListeners() {
        CidEvents.callPlusPhoneInfosLoadedFromServer.removeListener(mGetNonCidFrequentsListener);
    }
}
