package com.quavidex.client.callerid.ui.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.quavidex.client.callerid.ui.CallerIdColors;
import com.quavidex.client.callerid.ui.DimenIds;
import com.quavidex.client.callerid.ui.LayoutIds;
import com.quavidex.client.callerid.ui.ViewIds;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The caller-ID layer's layouts as its screens use them: each layout the layer names inflates,
 * and the overlay's view drives the overlay layout by its own rules.
 */
@RunWith(RobolectricTestRunner.class)
public class OverlayLayoutsTest {

    private AppCompatActivity activity;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        inflater = activity.getLayoutInflater();
    }

    @Test
    public void everyLayoutOfTheLayerInflates() throws Exception {
        List<String> failures = new ArrayList<>();
        for (Field field : LayoutIds.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) continue;
            try {
                inflater.inflate(field.getInt(null), new FrameLayout(activity), true);
            } catch (RuntimeException e) {
                failures.add(field.getName() + ": " + e);
            }
        }
        if (!failures.isEmpty()) fail(String.join("\n", failures));
    }

    @Test
    public void overlayViewShowsTextBadgeAvatarAndTheme() {
        View root = inflater.inflate(LayoutIds.overlay, new FrameLayout(activity), false);
        OverlayView overlay = new OverlayView(root);
        TextView title = root.findViewById(ViewIds.overlayTitle);
        TextView bodySecond = root.findViewById(ViewIds.overlayBodySecond);

        // A fresh overlay starts empty: no title, no badge.
        assertEquals(View.GONE, title.getVisibility());
        assertEquals(View.GONE, root.findViewById(ViewIds.overlayBadge).getVisibility());

        overlay.setTitle("Jane Roe");
        assertEquals("Jane Roe", title.getText().toString());
        assertEquals(View.VISIBLE, title.getVisibility());
        overlay.setBadgeVisible(true);
        assertEquals(View.VISIBLE, root.findViewById(ViewIds.overlayBadge).getVisibility());

        // Without the avatar the image is hidden and the text moves up to the default margin.
        overlay.setAvatarMode(false);
        assertEquals(View.GONE, root.findViewById(ViewIds.overlayImage).getVisibility());
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) root.findViewById(ViewIds.overlayTextGroup).getLayoutParams();
        assertEquals(activity.getResources().getDimensionPixelSize(DimenIds.defaultTopMargin), params.topMargin);

        // A disabled second line stays hidden whatever text comes later.
        overlay.setBodySecondEnabled(false);
        overlay.setBodySecond("Seattle, WA");
        assertEquals(View.GONE, bodySecond.getVisibility());

        int lightColor = title.getCurrentTextColor();
        overlay.setDarkTheme();
        assertEquals(ContextCompat.getColor(activity, CallerIdColors.darkTextColor), title.getCurrentTextColor());
        overlay.setLightTheme();
        assertEquals(lightColor, title.getCurrentTextColor());
        assertNotEquals(lightColor, ContextCompat.getColor(activity, CallerIdColors.darkTextColor));

        overlay.setFooterVisible(false);
        assertEquals(View.GONE, root.findViewById(ViewIds.overlayFooter).getVisibility());
        overlay.setIdentifyingState(true);
        assertTrue(title.getText().length() > 0);
    }
}
