package com.galvanor.scid.data;

import com.galvanor.scid.data.loadable.LoadableItem;

import java.util.ArrayList;

/** The device's contacts that match a search text (all of them for none), loaded in the background. */
public class ContactLoadableItem extends LoadableItem {
    public final String searchText;
    public ArrayList<SearchableContact> contacts = new ArrayList<>();

    public ContactLoadableItem(String searchText) {
        this.searchText = searchText;
        this.query = searchText;
    }

    /** The text searched, as the keypad reads it. */
    public final String query;
}
