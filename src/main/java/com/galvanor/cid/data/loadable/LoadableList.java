package com.galvanor.cid.data.loadable;

import com.galvanor.scid.data.loadable.LoadableItem;

import java.util.ArrayList;
import java.util.List;

/** A list that is loaded in the background. */
public class LoadableList<T> extends LoadableItem {
    private final List<T> items = new ArrayList<>();

    public List<T> items() {
        return items;
    }
}
