/*
 * Lets the user type a phone number on an on-screen dial pad and block it. Keypad presses reach
 * NumberFieldKeyListener, which edits numberField, and the block button normalizes the field's
 * text before issuing the block command. Completion is handled through BlockedContactsLoadableItem
 * load events rather than in onClick: when the pager is on this tab, the field is cleared and a
 * confirmation toast is shown.
 */
package com.galvanor.scid.ui.blocking;

import com.galvanor.scid.data.BlockedContact;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvanor.scid.R;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.BlockedContact.Commands;
import com.galvanor.scid.data.BlockedContactsLoadableItem;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.listeners.LoadableItemListener.LoadableItemEvent;
import com.galvanor.scid.data.loadable.LoadableItemListenerManager;
import com.galvanor.scid.ui.ScidFragment;
import com.galvanor.scid.ui.common.ScidTabbedPagerActivity;

public class AddBlockingNumber extends ScidFragment implements View.OnClickListener, LoadableItemListener {
    private GridView keypad;
    /**
     * Package-visible so that NumberFieldKeyListener can read and replace its text.
     */
    TextView       numberField;

    public AddBlockingNumber() {
        super(R.layout.fragment_block_number);
    }

    @Override
    protected final void initViews() {
        keypad = (GridView) findView(R.id.keypad);
        numberField = (TextView) findView(R.id.number_field);
        Button block = (Button) findView(R.id.blocking_number_call);
        block.setOnClickListener(this);
        // The key listener edits numberField; see NumberFieldKeyListener.
        keypad.setAdapter(new DialPadAdapter(getActivity(), new NumberFieldKeyListener(this)));
    }

    @Override
    protected final void loadLogs() {

    }

    @Override
    public void onClick(View view) {
        final String dialString = numberField.getText().toString();
        // Empty input is ignored, and so is input that normalization reduces to an empty string,
        // so nothing is blocked from an unusable number.
        if (!TextUtils.isEmpty(dialString)) {
            String normalizedNumber = DataManager.normalizePhoneNumber(dialString);
            if (!android.text.TextUtils.isEmpty(normalizedNumber)) {
                // The field is not cleared here; onItemLoaded does that once the blocked contacts
                // reload.
                BlockedContact.Commands.blockNumber(normalizedNumber);
            }
        }
    }

    @Override
    protected final void refreshList() {

    }

    @Override
    protected final void onRestoreState(Bundle savedInstanceState) {

    }

    @Override
    protected final void unregisterListeners() {
        LoadableItemListenerManager.removeListener(BlockedContactsLoadableItem.class.getSimpleName(), this);
    }

    @Override
    protected final void registerListeners() {
        // Keyed by the BlockedContactsLoadableItem simple name, matching the removal in
        // unregisterListeners.
        LoadableItemListenerManager.addListener(BlockedContactsLoadableItem.class.getSimpleName(), this);
    }

    @Override
    public final void onItemLoaded(LoadableItemListener.LoadableItemEvent event) {
        // Position 1 is this fragment's tab in AddBlockTabbedPagerActivity, so a blocked-contacts
        // reload while the recent-callers tab at position 0 is showing neither clears the field
        // nor shows the toast.
        if (((ScidTabbedPagerActivity) getActivity()).viewPager.getCurrentItem() == 1) {
            numberField.setText("");
            Toast.makeText(getActivity(), ScidApp.getInstance().getDataManager().getString(R.string.number_blocked), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected final void onCreateState(Bundle savedInstanceState) {

    }
}
