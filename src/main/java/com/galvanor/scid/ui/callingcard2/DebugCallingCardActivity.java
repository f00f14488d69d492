/*
 * A debug screen that shows one entity's phone number and how its native address book contact
 * looks when shown through DebugCallingCardItemView. createIntent packs the entity as a
 * serializable extra and readIntentExtras unpacks it. initViews sets the layout and finds the item
 * view, and populate hands that view either a DeviceInfoProvider or null.
 */
package com.galvanor.scid.ui.callingcard2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.webascender.callerid.R;
import com.galvanor.scid.data.ScidEntity;
import com.galvanor.scid.data.device.DeviceContact;
import com.galvanor.scid.ui.ScidActivity;

public class DebugCallingCardActivity extends ScidActivity
{
    private ScidEntity scidEntity;

    private DebugCallingCardItemView itemView;

    @Override
    protected final void onPreCreate()
    {
    }

    @Override
    protected final void readIntentExtras(Bundle savedInstanceState)
    {
        // The entity has to be Serializable to travel in the intent; both initViews and populate
        // read it, so it must be present.
        scidEntity = (ScidEntity) getIntent().getSerializableExtra("KEY_SCID_ENTITY");
    }

    @Override
    protected final void initListeners()
    {
    }

    @Override
    protected final void restoreState(Bundle state)
    {
    }

    @Override
    protected final void initViews()
    {
        setContentView(R.layout.debug_calling_card);

        ((TextView)findViewById(R.id.txtTitlePhone)).setText("Original Phone: " + uiManager().formatPhone(scidEntity.phone));

        // Kept so populate can fill it once the entity's device contact has been looked up.
        itemView = (DebugCallingCardItemView) findViewById(R.id.itemDevice);
    }

    @Override
    protected final void populate()
    {
        DeviceContact dc = scidEntity.getDeviceContact();
        // With no device contact, null is passed, and the item view then hides its header and
        // details and shows the "Missing" label.
        DeviceInfoProvider dcp = dc != null ? new DeviceInfoProvider(dc) : null;
        itemView.showInfo("Device (Native Address Book)", dcp);
    }

    @Override
    protected final void cleanup()
    {
    }

    public static Intent createIntent(Activity activity, ScidEntity entity)
    {
        Intent intent = new Intent(activity, DebugCallingCardActivity.class);
        intent.putExtra("KEY_SCID_ENTITY", entity);
        return intent;
    }
}
