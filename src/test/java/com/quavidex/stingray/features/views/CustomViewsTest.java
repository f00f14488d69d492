package com.quavidex.stingray.features.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.ui.ContactInfoView;
import app.ui.binding.BlockSettingsItemBinding;
import app.ui.binding.BlockTabBinding;
import app.ui.binding.CallerIdSettingsSectionBinding;
import app.ui.binding.ContactInfoNumberItemBinding;
import app.ui.binding.DialpadButtonBinding;
import app.ui.binding.KeypadTabBinding;
import app.ui.binding.SettingsItemBinding;

import com.webascender.callerid.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;

/**
 * The custom views' own rules: what they show from the attributes their layouts set (read by the
 * numbers in StyleableAttrs) and from the values they are given.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();

    @Test
    public void blockSettingsItemShowsItsAttributesAndReportsItsChoice() {
        BlockTabBinding tab = BlockTabBinding.inflate(activity.getLayoutInflater(), null, false);
        BlockSettingsItemView item = tab.scamCallsItem;
        BlockSettingsItemBinding views = BlockSettingsItemBinding.bind(item);
        assertEquals(activity.getString(R.string.block_item_scam_calls_title), views.textViewTitle.getText().toString());
        assertEquals(activity.getString(R.string.block_item_scam_calls_subtitle), views.textViewSubTitle.getText().toString());

        item.setWarnLabel(false);
        assertEquals(activity.getString(R.string.dialog_allow), views.radioButtonWarnMe.getText().toString());
        item.setWarnLabel(true);
        assertEquals(activity.getString(R.string.warn_me), views.radioButtonWarnMe.getText().toString());

        item.setBlockPreference(BlockPreference.BLOCK);
        assertTrue(views.radioButtonBlock.isChecked());
        item.setBlockPreference(BlockPreference.WARN);
        assertTrue(views.radioButtonWarnMe.isChecked());
        assertFalse(views.radioButtonBlock.isChecked());

        List<String> clicks = new ArrayList<>();
        views.radioButtonBlock.performClick(); // before callbacks are set: nothing happens
        item.setClickCallbacks(() -> { clicks.add("warn"); return Unit.INSTANCE; },
                () -> { clicks.add("block"); return Unit.INSTANCE; });
        views.radioButtonBlock.performClick();
        views.radioButtonWarnMe.performClick();
        assertEquals(List.of("block", "warn"), clicks);
    }

    @Test
    public void settingsItemShowsItsTitleAndTurnsRedForAWarning() {
        CallerIdSettingsSectionBinding section =
                CallerIdSettingsSectionBinding.inflate(activity.getLayoutInflater(), null, false);
        SettingsItemView item = section.outgoingCallsItem;
        SettingsItemBinding views = SettingsItemBinding.bind(item);
        assertEquals(activity.getString(R.string.settings_item_outgoing_calls), views.textViewTitle.getText().toString());

        item.setWarning("Off");
        assertEquals("Off", views.textViewSubTitle.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.red_text), views.textViewSubTitle.getCurrentTextColor());
        item.setSubTitle("On");
        assertEquals(ContextCompat.getColor(activity, R.color.purple_text), views.textViewSubTitle.getCurrentTextColor());
    }

    @Test
    public void contactInfoHidesAnEmptyLineTypeAndMessagesTheBoundNumber() {
        ContactInfoView view = new ContactInfoView(activity, null, 0);
        ContactInfoNumberItemBinding views = ContactInfoNumberItemBinding.bind(view);
        List<String> messaged = new ArrayList<>();
        view.setContactInfo("+15551234567", "Mobile", n -> { messaged.add(n); return Unit.INSTANCE; });
        assertEquals(View.VISIBLE, views.contactInfoLine.getVisibility());
        view.setContactInfo("+15557654321", "", n -> { messaged.add(n); return Unit.INSTANCE; });
        assertEquals(View.GONE, views.contactInfoLine.getVisibility());
        views.messageIcon.performClick();
        assertEquals(List.of("+15557654321"), messaged);
        TextView number = views.contactInfoNumber;
        assertEquals("+15557654321", number.getText().toString());
    }
    @Test
    public void dialpadButtonShowsItsLabelLettersOrIconAndReportsPresses() {
        KeypadTabBinding keypad = KeypadTabBinding.inflate(activity.getLayoutInflater(), null, false);
        DialpadButton two = keypad.dialpad.getRoot().findViewById(R.id.two);
        DialpadButtonBinding twoViews = DialpadButtonBinding.bind(two);
        assertEquals("2", twoViews.character.getText().toString());
        assertEquals(View.VISIBLE, twoViews.letters.getVisibility());
        assertEquals("2, A B C ", two.getContentDescription().toString());
        DialpadButton one = keypad.dialpad.getRoot().findViewById(R.id.one);
        assertEquals(View.GONE, DialpadButtonBinding.bind(one).letters.getVisibility());
        assertEquals("1", one.getContentDescription().toString());

        List<String> pressed = new ArrayList<>();
        two.setClick(v -> { pressed.add(v); return Unit.INSTANCE; });
        two.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        DialpadButton zero = keypad.dialpad.getRoot().findViewById(R.id.zero);
        assertFalse(zero.performLongClick());
        zero.setLongPress(v -> { pressed.add(v); return Unit.INSTANCE; });
        assertTrue(zero.performLongClick());
        assertEquals(List.of("2", "+"), pressed);

        AttributeSet withIcon = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.buttonLabel, "5")
                .addAttribute(R.attr.buttonIcon, "@drawable/ic_spam_24").build();
        DialpadButtonBinding iconViews = DialpadButtonBinding.bind(new DialpadButton(activity, withIcon));
        assertEquals(View.VISIBLE, iconViews.icon.getVisibility());
        assertEquals(View.GONE, iconViews.character.getVisibility());
        assertEquals(View.GONE, iconViews.letters.getVisibility());
    }
}
