package com.galvanor.cid.ui.blocking;

import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvanor.cid.ui.base.CidFragment;
import com.galvanor.cid.ui.callingcard.CallingCardActivity;
import com.galvanor.mobile.toolserver.PhoneMetadata;
import com.galvanor.scid.R;
import com.galvanor.scid.cmd.ScidCmd;
import com.galvanor.scid.data.msglog.CallerLogItem;
import com.quavidex.service.HiyaServiceInternal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The spam tab: the recent callers whose reputation (the service layer's phone data) rates them as
 * spam; a row opens the caller's card.
 */
public class SpamCallersFragment extends CidFragment {
    /** The service's risk score from which a number counts as spam. */
    private static final int SPAM_RISK = 3;
    private static final int RECENT_CALLERS = 50;

    private final List<CallerLogItem> mSpamCallers = new ArrayList<>();
    private ArrayAdapter<CallerLogItem> mAdapter;
    private ListView mListView;
    private TextView mEmptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cid_spam_callers, container, false);
    }

    @Override
    protected void attach() {
        mListView = (ListView) findViewById(R.id.spam_callers_list);
        mEmptyView = (TextView) findViewById(R.id.spam_callers_empty);
        mAdapter = new ArrayAdapter<CallerLogItem>(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1, mSpamCallers) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                View row = super.getView(position, view, parent);
                CallerLogItem item = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(item.getSlimScid().name);
                ((TextView) row.findViewById(android.R.id.text2)).setText(item.logItem.phoneNumber);
                return row;
            }
        };
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(mEmptyView);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(CallingCardActivity.createCallerIntent(getActivity(), mSpamCallers.get(position).scidId, 0));
            }
        });
    }

    @Override
    protected void loadData() {
        final List<CallerLogItem> found = new ArrayList<>();
        cm().execute(new ScidCmd() {
            @Override
            protected void exec() {
                HiyaServiceInternal service = HiyaServiceInternal.getInstance(scid());
                String country = Locale.getDefault().getCountry();
                for (CallerLogItem item : dm().loadCallerLog(CallerLogItem.Factory.CallersOrder.Recency, RECENT_CALLERS)) {
                    String e164 = PhoneNumberUtils.formatNumberToE164(item.logItem.phoneNumber, country);
                    try {
                        PhoneMetadata data = service.getPhoneData(e164 != null ? e164 : item.logItem.phoneNumber, new HashMap<String, String>());
                        if (data != null && data.reputationData != null && data.reputationData.riskScore >= SPAM_RISK) {
                            found.add(item);
                        }
                    } catch (Exception e) {
                        log("no reputation for " + item.logItem.phoneNumber + ": " + e);
                    }
                }
            }

            @Override
            protected void onSuccess() {
                mSpamCallers.clear();
                mSpamCallers.addAll(found);
                if (mAdapter != null) mAdapter.notifyDataSetChanged();
            }
        });
    }
}
