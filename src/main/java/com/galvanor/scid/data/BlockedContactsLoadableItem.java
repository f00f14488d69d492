package com.galvanor.scid.data;

import com.galvanor.scid.data.loadable.LoadableItem;

import java.util.List;

/** The blocked numbers of tblBlocked, loaded in the background; its listeners hear each reload. */
public class BlockedContactsLoadableItem extends LoadableItem {
    public List blockedContacts;

    /** Tells the block list's listeners that it changed: the list is read again and they hear it. */
    public static void fireChanged() {
        com.galvanor.scid.ScidApp.getInstance().getDataManager().blockedContactsChanged();
    }
}
