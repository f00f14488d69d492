package com.galvanor.cid.ui.callingcard;

import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvanor.cid.ui.base.CidFragmentActivity;
import com.galvanor.cid.ui.common.ContactInfo;
import com.galvanor.cid.ui.common.ListAction;
import com.galvanor.scid.R;
import com.galvanor.scid.data.BlockedContact;
import com.galvanor.scid.data.CallingCard;
import com.galvanor.scid.data.LogItem;
import com.galvanor.scid.data.ScidEntity;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.loadable.LoadableItemListenerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The caller's card: the caller's contact details, recent calls and texts, and a block or unblock
 * action, as the rows of CallingCardAdapter.
 */
public class CallingCardActivity extends CidFragmentActivity implements LoadableItemListener<CallingCard> {
    public static final String EXTRA_SCID_ID = "scidId";
    public static final String EXTRA_TAB = "tab";

    private String mScidId;
    private CallingCard mCard;
    private RecyclerView mList;

    public static Intent createCallerIntent(Context context, String scidId, int tab) {
        return new Intent(context, CallingCardActivity.class).putExtra(EXTRA_SCID_ID, scidId).putExtra(EXTRA_TAB, tab);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.cid_calling_card;
    }

    @Override
    protected void loadParams(android.os.Bundle bundle) {
        mScidId = getIntent().getStringExtra(EXTRA_SCID_ID);
    }

    @Override
    protected void attach() {
        super.attach();
        mList = (RecyclerView) findViewById(R.id.calling_card_list);
        mList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void addListeners() {
        LoadableItemListenerManager.addListener(CallingCard.class.getSimpleName(), this);
    }

    @Override
    protected void removeListeners() {
        LoadableItemListenerManager.removeListener(CallingCard.class.getSimpleName(), this);
    }

    @Override
    protected void loadData() {
        mCard = dm().getCallingCard(Long.parseLong(mScidId));
    }

    @Override
    public void onItemLoaded(LoadableItemEvent<CallingCard> event) {
        if (event.getItem() == mCard && mCard.isLoaded() && mCard.entity != null) populate();
    }

    @Override
    protected void populate() {
        if (mCard == null || !mCard.isLoaded() || mCard.entity == null) return;
        final ScidEntity entity = mCard.entity;
        setTitle(entity.getDisplayName());
        List<CallingCardModel> models = new ArrayList<>();

        CallingCardModel contact = new CallingCardModel(1, this);
        ContactInfoViewAdapter info = (ContactInfoViewAdapter) contact.getSubAdapter();
        info.setEntity(entity);
        info.addSeparatedHeader(entity.getDisplayName());
        info.addContact(new ContactInfo(gs(R.string.contact_info_phone), entity.getBestFormattedNumber()));
        info.setMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.miAddToContacts) {
                    startActivity(new Intent(ContactsContract.Intents.Insert.ACTION).setType(ContactsContract.RawContacts.CONTENT_TYPE)
                            .putExtra(ContactsContract.Intents.Insert.PHONE, entity.phone));
                } else {
                    startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, entity.getDisplayName() + " " + entity.getBestFormattedNumber()), null));
                }
                return true;
            }
        });
        models.add(contact);

        if (!mCard.callLog.isEmpty()) {
            CallingCardModel recent = new CallingCardModel(2, this);
            recent.setTitle(gs(R.string.recent_activity));
            for (LogItem item : mCard.callLog) recent.addLogItem(item);
            models.add(recent);
        }

        CallingCardModel action = new CallingCardModel(3, this);
        final boolean blocked = BlockedContact.Factory.isBlocked(entity.phone);
        action.setAction(gs(blocked ? R.string.unblock : R.string.block), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (blocked) BlockedContact.Commands.unblockScidEntity(entity);
                else BlockedContact.Commands.manualBlockSlimCidEntity(entity.toSlimEntity(), entity.phone);
                loadData();
            }
        }, blocked ? ListAction.ACTION_TYPE.UNBLOCK : ListAction.ACTION_TYPE.BLOCK, blocked ? R.color.logo_blue : R.color.block_red);
        models.add(action);

        mList.setAdapter(new CallingCardAdapter(models, this));
    }
}
