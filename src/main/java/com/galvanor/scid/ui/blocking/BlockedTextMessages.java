package com.galvanor.scid.ui.blocking;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.Telephony;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.ui.ScidActivity;
import com.galvanor.scid.util.AppUtil;
import com.webascender.callerid.R;

import java.util.ArrayList;

/** The texts received from a blocked number, newest first, as the device's messages hold them. */
public class BlockedTextMessages extends ScidActivity {
    private String address;
    private final ArrayList<String> messages = new ArrayList<>();

    public static Intent createIntent(Context context, String address, long contactId) {
        Intent intent = new Intent(context, BlockedTextMessages.class);
        intent.putExtra("address", address);
        intent.putExtra("contact_id", contactId);
        return intent;
    }

    @Override
    protected void readIntentExtras(Bundle savedInstanceState) throws Exception {
        address = getIntent().getStringExtra("address");
        if (address == null) {
            throw new Exception("BlockedTextMessages needs the texts' number");
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.blocked_text_messages);
        ((TextView) findViewById(R.id.blocked_texts_title)).setText(getString(R.string.blocked_texts_from, ui().formatPhone(address)));
    }

    @Override
    protected void loadData() {
        String canon = DataManager.canonPhone(address);
        Cursor c = null;
        try {
            c = getContentResolver().query(Telephony.Sms.Inbox.CONTENT_URI,
                    new String[]{Telephony.Sms.ADDRESS, Telephony.Sms.DATE, Telephony.Sms.BODY}, null, null, Telephony.Sms.DATE + " DESC");
            while (c != null && c.moveToNext()) {
                if (canon.equals(DataManager.canonPhone(c.getString(0)))) {
                    messages.add(AppUtil.getSCIDFormattedDate(this, c.getLong(1), true, true) + "\n" + c.getString(2));
                }
            }
        } catch (RuntimeException e) {
            // no messages provider or permission: no texts shown
        } finally {
            if (c != null) c.close();
        }
    }

    @Override
    protected void populate() {
        ListView list = (ListView) findViewById(R.id.blocked_texts_list);
        list.setEmptyView(findViewById(R.id.blocked_texts_empty));
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, messages));
    }
}
