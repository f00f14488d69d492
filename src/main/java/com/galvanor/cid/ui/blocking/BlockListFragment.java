/*
 * Shows the user's blocked numbers in two sections, manually blocked and smart-blocked, and keeps
 * that list current. loadData copies the blocked contacts out of the map from
 * getBlockedContactsByNumber. populate sorts them by display name and builds a flat list of
 * header, contact and filler rows for the adapter. The fragment listens for changes to the blocked
 * contacts item, and each change reruns loadData and then populate, which reuses the adapter it
 * already has. Tapping a contact opens its calling card, tapping a filler opens smart blocking
 * settings or the unlock screen, and unblocking a row either moves the entry to smart block or
 * removes it.
 */
package com.galvanor.cid.ui.blocking;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.getbase.floatingactionbutton.ShowHideOnScroll;
import com.galvanor.cid.ui.base.CidFragment;
import com.galvanor.cid.ui.callingcard.CallingCardActivity;
import com.galvanor.cid.ui.invite.UnlockFeatureActivity;
import com.galvanor.scid.R;
import com.galvanor.scid.data.BlockedContact;
import com.galvanor.scid.data.BlockedContactsLoadableItem;
import com.galvanor.scid.data.ScidEntity;
import com.galvanor.scid.data.SlimCidEntity;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.loadable.LoadableItemListenerManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BlockListFragment extends CidFragment implements LoadableItemListener<BlockedContactsLoadableItem>,
        BlockContactsAdapter.BlockContactListItemListener {

    private List<BlockedContact> mBlockedContacts;
    protected BlockContactsAdapter mAdapter;
    private View mLoadingView;
    private TextView mEmptyView;
    private ListView mListView;

    /**
     * Registers under the simple class name of BlockedContactsLoadableItem; removeListeners passes
     * the same key to undo it.
     */
    protected void addListeners() {
        LoadableItemListenerManager.addListener(BlockedContactsLoadableItem.class.getSimpleName(), this);
    }
    protected void removeListeners() {
        LoadableItemListenerManager.removeListener(BlockedContactsLoadableItem.class.getSimpleName(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sorted_contact_list, container, false);
    }

    @Override
    protected void loadParams(Bundle bundle) throws Exception {

    }

    @Override
    protected void loadData() {
        // Copies the map's values into a new list so populate can sort it in place without
        // touching the map; before sorting, the order is whatever the map yields.
        mBlockedContacts = new ArrayList<BlockedContact>((dm().getBlockedContactsByNumber().values()));
    }

    @Override
    protected void attach() {
        mListView = (ListView)findViewById(android.R.id.list);
        mEmptyView = (TextView)findViewById(android.R.id.empty);
        mLoadingView = findViewById(R.id.loadingLayout);

        // Hides the loading indicator right away; nothing in this fragment shows it again.
        hideLoadingView(true);

        View fab = findViewById(R.id.block_button);
        fab.setVisibility(View.VISIBLE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ui().showCidDialer(getActivity(), true);
            }
        });

        // Lets the floating block button hide and reappear as the list is scrolled by touch.
        mListView.setOnTouchListener(new ShowHideOnScroll(fab));
        mEmptyView.setText(R.string.tap_menu_to_add_to_your_block_list);
    }

    @Override
    @SuppressLint("NewApi")
    protected void populate() {
        // Without bound views or loaded data, the empty view is shown in place of the list, which
        // covers populate running before attach or loadData.
        if (mListView == null || mBlockedContacts == null) {
            setListViewVisible(false);
            return;
        }
        setListViewVisible(true);

        // Sorts by the slim entity's name when there is one, otherwise by the raw phone number,
        // using plain String order, which is case-sensitive and puts digits before letters: "bob",
        // "Al" and "5551234" sort as "5551234", "Al", "bob". Sorting before the split keeps both
        // sections alphabetical.
        Collections.sort(mBlockedContacts, new Comparator<BlockedContact>() {
                public int compare(final BlockedContact lhs, final BlockedContact rhs) {
                    SlimCidEntity lhsScid = lhs.getSlimScid();
                    SlimCidEntity rhsScid = rhs.getSlimScid();

                    String lhsName = lhsScid != null ? lhsScid.name : lhs.phoneNumber;
                    String rhsName = rhsScid != null ? rhsScid.name : rhs.phoneNumber;

                    return lhsName.compareTo(rhsName);
                }
            });

        ArrayList<BlockListItem> blockListItems = createBlockListItems();
        // The adapter and its click listener are created only once; later calls swap the rows
        // inside the same adapter, so the listener always reads whatever row is at the tapped
        // position at click time.
        if (mAdapter == null) {
            mAdapter = new BlockContactsAdapter(getActivity(), blockListItems);
            mListView.setAdapter(mAdapter);

            // 1 = contact row, 2 = filler row
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                    // Row type decides the action: a contact row with a contact is tracked and
                    // opens that contact's calling card, and a filler row opens smart blocking
                    // settings or the unlock screen; the MANUAL filler does nothing.
                    final BlockListItem blockListItem = mAdapter.getItem(position);
                    if (blockListItem.getType() == 1) {
                        BlockListContactItem blockListContactItem = (BlockListContactItem)blockListItem;
                        BlockedContact contact = blockListContactItem.getBlockedContact();
                        if (contact != null) {
                            scid().im().trackEvent("ui_block_list", "contact_card", "tap");
                            startActivity(CallingCardActivity.createCallerIntent(getActivity(), contact.scidId, 0));
                        }
                    } else if (blockListItem.getType() == 2) {
                        BlockListFillerItem filler = (BlockListFillerItem)blockListItem;
                        if (filler.getFillerType() == BlockListFillerItem.BLOCK_LIST_FILLER.ENABLE_SMART_BLOCK) {
                            ui().showSmartBlockingSettings(getActivity());
                        } else if (filler.getFillerType() == BlockListFillerItem.BLOCK_LIST_FILLER.UNLOCK_SMART_BLOCK) {
                            Intent i = UnlockFeatureActivity.createIntent(getActivity(), UnlockFeatureActivity.UnlockReason.BlockList);
                            startActivity(i);
                        }
                    }
                }
            });
            mAdapter.setListener(this);
        } else {
            // Refills the existing adapter instead of replacing it, so the click listener and the
            // adapter's listener stay attached.
            mAdapter.clear();
            mAdapter.addAll(blockListItems);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds rows in this order: manual header, then manual contacts or one MANUAL filler, then
     * the smart block header, then one of an UNLOCK_SMART_BLOCK filler, an ENABLE_SMART_BLOCK
     * filler or the auto contacts. Example: two manual contacts and no auto ones, with autoblock
     * unlocked, give header, contact, contact, header, ENABLE filler.
     */
    private ArrayList<BlockListItem> createBlockListItems() {
        ArrayList<BlockedContact> blockedManual = new ArrayList<BlockedContact>();
        ArrayList<BlockedContact> blockedAuto = new ArrayList<BlockedContact>();
        for (BlockedContact blockedContact : mBlockedContacts) {
            // isManual alone decides the section; every other entry counts as smart-blocked.
            if (blockedContact.isManual()) {
                blockedManual.add(blockedContact);
            } else {
                blockedAuto.add(blockedContact);
            }
        }

        ArrayList<BlockListItem> blockListItems = new ArrayList<BlockListItem>();

        BlockListHeaderItem headerManual = new BlockListHeaderItem(BlockListHeaderItem.BLOCK_LIST_HEADER.MANUAL, false);
        blockListItems.add(headerManual);
        if (blockedManual.isEmpty()) {
            // The header is flagged empty whenever a filler replaces its section's contacts.
            headerManual.isListEmpty = true;
            blockListItems.add(new BlockListFillerItem(BlockListFillerItem.BLOCK_LIST_FILLER.MANUAL));
        } else {
            for (BlockedContact blockedContact : blockedManual) {
                blockListItems.add(new BlockListContactItem(blockedContact));
            }
        }

        BlockListHeaderItem headerSmartBlock = new BlockListHeaderItem(BlockListHeaderItem.BLOCK_LIST_HEADER.SMART_BLOCK, false);
        blockListItems.add(headerSmartBlock);

        // The locked check comes first, so while autoblock is locked the unlock filler shows even
        // if smart-blocked contacts exist, and those contacts are not listed.
        if (!dm().userPrefs().isAutoblockUnlocked()) {
            headerSmartBlock.isListEmpty = true;
            blockListItems.add(new BlockListFillerItem(BlockListFillerItem.BLOCK_LIST_FILLER.UNLOCK_SMART_BLOCK));
        } else if (blockedAuto.isEmpty()) {
            headerSmartBlock.isListEmpty = true;
            blockListItems.add(new BlockListFillerItem(BlockListFillerItem.BLOCK_LIST_FILLER.ENABLE_SMART_BLOCK));
        } else {
            for (BlockedContact blocked : blockedAuto) {
                blockListItems.add(new BlockListContactItem(blocked));
            }
        }

        return blockListItems;
    }

    protected void saveParams(Bundle bundle) {
    }

    @Override
    public void onItemChanged(LoadableItemListener.LoadableItemEvent<BlockedContactsLoadableItem> evt) throws Exception {
        // Any change reloads the whole list from the map and rebuilds every row; there is no
        // partial update.
        loadData();
        populate();
    }

    @Override
    public void unblockClicked(final BlockedContact blockedContact) {
        // An entry with a full entity is moved from the block list to smart block instead of being
        // dropped; one without is removed by its id. The fragment does not refresh itself here.
        final ScidEntity scidEntity = blockedContact.getScidEntity();
        scid().im().trackEvent("ui_block_list", "unblock", "button");

        if (scidEntity != null) {
            BlockedContact.Commands.moveScidFromBlockListToSmartBlock(scidEntity);
        } else {
            BlockedContact.Commands.removeBlockedContact(blockedContact.scidId);
        }
    }


    private void hideLoadingView(boolean hide) {
        int flag = hide ? View.GONE : View.VISIBLE;
        mLoadingView.setVisibility(flag);
    }

    /**
     * Uses findViewById, so it needs the fragment's view created; showing the list also needs the
     * views bound in attach(). The list and the empty view are always toggled opposite each other.
     */
    private void setListViewVisible(boolean visible) {
        if (visible) {
            findViewById(R.id.listLayout).setVisibility(View.VISIBLE);
            mListView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        } else {
            findViewById(android.R.id.list).setVisibility(View.GONE);
            findViewById(R.id.listLayout).setVisibility(View.GONE);
            findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
        }
    }
}
