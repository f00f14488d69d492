package com.galvanor.scid.ui.common;

import android.content.Context;
import android.database.Cursor;
import android.widget.AlphabetIndexer;
import android.widget.SectionIndexer;
import android.widget.SimpleCursorAdapter;

import com.webascender.callerid.R;

/**
 * A list of contacts by name (the cursor's first column of from), one social_friend_list_item row
 * each, indexed by initial letter for fast scrolling.
 */
public class AlphabetIndexedCursorAdapter extends SimpleCursorAdapter implements SectionIndexer {
    private static final String ALPHABET = " ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private final String nameColumn;
    private AlphabetIndexer indexer;

    public AlphabetIndexedCursorAdapter(Context context, Cursor c, String[] from, int[] to) {
        super(context, R.layout.social_friend_list_item, c, from, to, 0);
        nameColumn = from[0];
        makeIndexer(c);
    }

    private void makeIndexer(Cursor c) {
        indexer = c == null ? null : new AlphabetIndexer(c, c.getColumnIndexOrThrow(nameColumn), ALPHABET);
    }

    @Override
    public Cursor swapCursor(Cursor c) {
        Cursor old = super.swapCursor(c);
        makeIndexer(c);
        return old;
    }

    /** The cursor row a list position shows (the list has no headers). */
    public int getCursorPosition(int position) {
        return position;
    }

    @Override
    public Object[] getSections() {
        return indexer == null ? new Object[0] : indexer.getSections();
    }

    @Override
    public int getPositionForSection(int section) {
        return indexer == null ? 0 : indexer.getPositionForSection(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return indexer == null ? 0 : indexer.getSectionForPosition(position);
    }
}
