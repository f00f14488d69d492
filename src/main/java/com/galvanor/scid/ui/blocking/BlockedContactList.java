/*
 * Shows the blocked numbers and contacts as a sectioned list with an unblock button on each row,
 * plus menu actions to unblock all and to open block settings. The base activity drives the
 * overridden hooks: registerListener subscribes to blocked-contact load events, loadData fetches
 * the list from the data store, and updateList sorts it and hands it to BlockedContctListAdapter.
 * Each load event repeats loadData then updateList, so the screen follows the data store. Unblock
 * requests from the adapter's rows come back through onUnblock.
 */
package com.galvanor.scid.ui.blocking;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.webascender.callerid.R;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.BlockedContact;
import com.galvanor.scid.data.BlockedContactsLoadableItem;
import com.galvanor.scid.data.ScidEntity;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.loadable.LoadableItemListenerManager;
import com.galvanor.scid.ui.UiManager;
import com.galvanor.scid.ui.common.SortedContactListActivity;
import com.galvanor.scid.ui.settings.PreferencesActivity;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BlockedContactList extends SortedContactListActivity implements LoadableItemListener,
                                                                              BlockedContctListAdapter.BlockContactListItemListener
{
    /**
     * Raw list of BlockedContact set by loadData; it is null until the first load and is read by
     * updateList and onPrepareOptionsMenu.
     */
    private List blockedContacts;
    protected BlockedContctListAdapter adapter;

    @Override
    protected final boolean isSearchEnabled()
    {
        // Search is off for this screen, so clearSearch has nothing to reset.
        return false;
    }

    @Override
    protected final void clearSearch()
    {
    }

    @Override
    protected void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);
    }

    @Override
    protected final void initViews()
    {
        super.initViews();
        emptyView.setText(R.string.tap_menu_to_add_to_your_block_list);
        setTitle(R.string.block_list);
        setBackButtonEnabled(true);
    }

    public void toolbarButtonPressed(View v) {
        // Toolbar buttons are told apart by their String tag, and only "add" is acted on here,
        // after the search view is closed.
        String buttonId = (String) v.getTag();
        if (buttonId.equals("add")) {
            ((ScidApp) getApplicationContext()).analytics.trackEvent("ui_block_list", "add_block_number", "action_bar");
            closeSearchView();
            UiManager.showAddToBlockList(this, true);
        }
    }

    @Override
    protected final void registerListener()
    {
        // Subscribes under the simple class name of BlockedContactsLoadableItem;
        // unregisterListener removes this activity with the same key.
        LoadableItemListenerManager.addListener(BlockedContactsLoadableItem.class.getSimpleName(), this);
    }

    @Override
    protected final void loadData()
    {
        // Only replaces the list reference; the screen changes when updateList runs next.
        blockedContacts = getDataStore().getBlockedContacts();
    }

    @Override
    public final String getScreenName()
    {
        return "blocklist";
    }

    @Override
    @SuppressLint("NewApi")
    protected final void updateList()
    {
        // A missing list view, an unloaded list or an empty list all show the empty view instead.
        if(listView != null && blockedContacts != null && blockedContacts.isEmpty() == false) {
            setListVisible(true);
            // sort the list as the adapter files it: by section ("#" first), then at PRIMARY
            // strength, which ignores case and accents
            final Collator collator = Collator.getInstance();
            collator.setStrength(Collator.PRIMARY);
            // The adapter's buildIndex and binary search need each section's items to be
            // contiguous and in ascending section order, so this comparator files names exactly as
            // the adapter does. A contact with no entity is keyed by its phone number: one
            // starting with a digit matches no letter, goes to section 0 and sorts before "Bob",
            // whose section is 'B'.
            Collections.sort(blockedContacts, new Comparator() {
                public int compare(Object _o, Object _o2)
                {
                    BlockedContact o = (BlockedContact) _o;
                    BlockedContact o2 = (BlockedContact) _o2;
                    ScidEntity se1 = o.getEntity();
                    ScidEntity se2 = o2.getEntity();
                    String s1 = se1 != null ? se1.getName() : o.phoneNumber;
                    String s2 = se2 != null ? se2.getName() : o2.phoneNumber;
                    int bySection = letterIndex(collator, s1) - letterIndex(collator, s2);
                    return bySection != 0 ? bySection : collator.compare(s1, s2);
                }
            });
            // On first use the adapter builds its index in its constructor from the list just
            // sorted.
            if (adapter == null) {
                adapter = new BlockedContctListAdapter(this, blockedContacts);
                listView.setAdapter(adapter);
                adapter.setListener(this);
            } else {
                // need to rebuild the adapter
                adapter.clear();
                if(Build.VERSION.SDK_INT >= 11){
                    adapter.addAll(blockedContacts);
                } else {
                    // addAll needs API 11
                    for (BlockedContact e : (List<BlockedContact>) blockedContacts) {
                        adapter.add(e);
                    }
                }
                // The section index depends on the items, so it is rebuilt after refilling and
                // before notifying, because getCount and every row lookup read it.
                adapter.buildIndex();
                adapter.notifyDataSetChanged();
            }
        } else {
            setListVisible(false);
        }
    }

    @Override
    protected final void unregisterListener()
    {
        LoadableItemListenerManager.removeListener(BlockedContactsLoadableItem.class.getSimpleName(), this);
    }

    /**
     * Each branch sets all three views, so the list and the empty-state text are not shown
     * together.
     */
    private void setListVisible(boolean visible){
        if(visible) {
            findViewById(R.id.listLayout).setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            findViewById(R.id.listLayout).setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The adapter's section rule (BlockedContctListAdapter.getLetterIndex): the letter A-Z that the
     * key's first character matches at the collator's strength, else 0 ("#").
     */
    private static int letterIndex(Collator collator, String key) {
        // An empty key becomes a single space so substring is not called on an empty string; only
        // the first character is compared.
        String k = (key.length() == 0 ? " " : key.substring(0, 1));
        for (char c = 'A'; c <= 'Z'; c++) {
            if (collator.compare(k, Character.toString(c)) == 0) {
                // Returns the character code, for example 66 for 'B', rather than the adapter's 1
                // to 26; the order is the same because only differences are used and 0 stays below
                // every letter.
                return c;
            }
        }
        return 0;
    }

    @Override
    public final void onLoadableItemEvent(LoadableItemListener.LoadableItemEvent event)
    {
        // Any kind of event reloads and redraws the whole list.
        loadData();
        updateList();
    }

    @Override
    public void onUnblock(BlockedContact contact) {
        ScidEntity se = contact.getEntity();
        ((ScidApp)getApplicationContext()).analytics.trackEvent("ui_block_list", "unblock", "button");
        // Contacts with an entity are unblocked through it; bare numbers are unblocked by their
        // id.
        if(se != null) {
            BlockedContact.Commands.unblockEntity(se);
        } else {
            BlockedContact.Commands.unblockById(contact.id);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        com.actionbarsherlock.view.MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.menu_blocked_contacts_list, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);
        MenuItem unblockAll = menu.findItem(R.id.miUnblockAll);
        // Unblock all is shown and enabled only while the last loaded list has entries.
        if(blockedContacts != null && blockedContacts.isEmpty() == false) {
            unblockAll.setVisible(true);
            unblockAll.setEnabled(true);
        } else {
            unblockAll.setVisible(false);
            unblockAll.setEnabled(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled = true;
        switch(item.getItemId()){
            case R.id.miUnblockAll:
                ((ScidApp)getApplicationContext()).analytics.trackEvent("ui_block_list", "unblock_all", "menu");
                BlockedContact.Commands.unblockAll();
                break;
            case R.id.miBlockSettings:
                ((ScidApp)getApplicationContext()).analytics.trackEvent("ui_block_list", "block_settings", "menu");
                startActivity(PreferencesActivity.createBlockSettingsIntent(getApplicationContext()));
                break;
            default:
                // Other items are left to the base activity, whose result is returned.
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
