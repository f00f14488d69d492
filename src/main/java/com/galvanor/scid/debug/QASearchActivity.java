package com.galvanor.scid.debug;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galvanor.scid.data.ScidEntity;
import com.galvanor.scid.ui.ScidActivity;

import java.util.ArrayList;

/** The debug menu's search test: every caller the scid database holds, as its debug line. */
public class QASearchActivity extends ScidActivity {
    @Override
    protected void initLayout() {
        ListView list = new ListView(this);
        ArrayList<String> lines = new ArrayList<>();
        for (ScidEntity e : ScidEntity.Factory.getEntities()) lines.add(e.toDebugString());
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
        setContentView(list);
    }
}
