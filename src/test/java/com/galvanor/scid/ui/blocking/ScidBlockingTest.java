package com.galvanor.scid.ui.blocking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galvanor.scid.data.BlockedContact;
import com.quavidex.stingray.ui.common.MainLooper;
import com.webascender.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A number typed on the add-block keypad is kept in tblBlocked, listed, and removed from the list. */
@RunWith(RobolectricTestRunner.class)
public class ScidBlockingTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void typedNumberIsBlockedListedAndUnblocked() {
        AddBlockTabbedPagerActivity add = Robolectric.buildActivity(AddBlockTabbedPagerActivity.class,
                AddBlockTabbedPagerActivity.createIntent(app)).setup().get();
        add.viewPager.setCurrentItem(1);
        MainLooper.idleUntil(() -> add.findViewById(R.id.number_field) != null);
        TextView field = add.findViewById(R.id.number_field);
        View block = add.findViewById(R.id.blocking_number_call);
        block.performClick();
        assertTrue(BlockedContact.Factory.getBlockedPhoneNumbers().isEmpty());
        field.setText("(206) 555-0142");
        block.performClick();
        MainLooper.idleUntil(() -> field.getText().length() == 0);
        assertEquals(app.getString(R.string.number_blocked), ShadowToast.getTextOfLatestToast());

        BlockedContactList list = Robolectric.buildActivity(BlockedContactList.class).setup().get();
        ListView listView = list.findViewById(android.R.id.list);
        MainLooper.idleUntil(() -> listView.getAdapter() != null && listView.getAdapter().getCount() == 2);
        assertEquals("#", ((TextView) listView.getAdapter().getView(0, null, listView).findViewById(R.id.alphabet_header)).getText().toString());
        View row = listView.getAdapter().getView(1, null, listView);
        assertEquals("2065550142", ((TextView) row.findViewById(R.id.social_match_person_name)).getText().toString());
        row.findViewById(R.id.contact_list_item_right_button).performClick();
        TextView empty = list.findViewById(android.R.id.empty);
        MainLooper.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.tap_menu_to_add_to_your_block_list), empty.getText().toString());
        assertTrue(BlockedContact.Factory.getBlockedPhoneNumbers().isEmpty());
    }

    /** Named callers, accented or not, and unknown numbers are listed once each under their letter, names of other letters under #, also when reopened. */
    @Test
    public void blockedCallersAreListedOnceUnderTheirLetters() {
        BlockedContact.Commands.block("2065550111", "Carla Diaz");
        BlockedContact.Commands.block("2065550112", "Nadia Brooks");
        BlockedContact.Commands.block("2065550113", "Owen Park");
        BlockedContact.Commands.block("2065550114", "\u00c9mile Roy");
        BlockedContact.Commands.block("2065550115", "\u0141ukasz Nowak");
        BlockedContact.Commands.block("2065550116", "\u0414\u0430\u0440\u044c\u044f \u041e\u0440\u043b\u043e\u0432\u0430");
        BlockedContact.Commands.block("2065550101");
        BlockedContact.Commands.block("2065550102");
        BlockedContact.Commands.block("2065550103");
        List<String> expected = Arrays.asList("#", "2065550101", "2065550102", "2065550103", "\u0141ukasz Nowak",
                "\u0414\u0430\u0440\u044c\u044f \u041e\u0440\u043b\u043e\u0432\u0430", "C", "Carla Diaz",
                "E", "\u00c9mile Roy", "N", "Nadia Brooks", "O", "Owen Park");
        for (int open = 0; open < 2; open++) {
            BlockedContactList list = Robolectric.buildActivity(BlockedContactList.class).setup().get();
            ListView listView = list.findViewById(android.R.id.list);
            MainLooper.idleUntil(() -> listView.getAdapter() != null && listView.getAdapter().getCount() == expected.size());
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < listView.getAdapter().getCount(); i++) {
                View row = listView.getAdapter().getView(i, null, listView);
                TextView header = row.findViewById(R.id.alphabet_header);
                rows.add((header != null ? header : (TextView) row.findViewById(R.id.social_match_person_name)).getText().toString());
            }
            assertEquals(expected, rows);
        }
    }
}
