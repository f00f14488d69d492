package com.galvanor.scid.service.widget;

import static com.quavidex.stingray.data.db.CallLogAndSmsReadTest.call;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.provider.CallLog;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.ui.callingcard2.CallingCard2Activity;
import com.galvanor.scid.ui.widget.ContactScidActivity;
import com.quavidex.stingray.data.db.CallLogAndSmsReadTest;
import com.quavidex.stingray.ui.common.MainLooper;
import com.webascender.callerid.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The frequent-callers widget as a launcher hosts it: its update draws the device's most frequent
 * callers; a tapped caller opens the contact screen, whose buttons call the caller and open its card.
 */
@RunWith(RobolectricTestRunner.class)
public class ScidWidgetTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private ShadowAppWidgetManager widgets;
    private int widgetId;

    @Before
    public void placeWidget() throws Exception {
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.CallLogProvider.class, CallLog.AUTHORITY);
        long now = System.currentTimeMillis();
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call("+12065550199", CallLog.Calls.INCOMING_TYPE, now - 90_000));
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call("+12065550101", CallLog.Calls.INCOMING_TYPE, now - 60_000));
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call("+12065550101", CallLog.Calls.OUTGOING_TYPE, now - 50_000));

        // the host installs the 4x2 provider as its manifest entry describes it and places one widget
        ComponentName provider = new ComponentName(app, FrequentCallerWidgetProvider$New4x2.class);
        ActivityInfo receiver = app.getPackageManager().getReceiverInfo(provider, PackageManager.GET_META_DATA);
        XmlResourceParser xml = receiver.loadXmlMetaData(app.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        while (xml.getEventType() != XmlResourceParser.START_TAG) xml.next();
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = provider;
        info.initialLayout = xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        widgets.addInstalledProvider(info);
        widgetId = 41;
        widgets.bindAppWidgetId(widgetId, provider);
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {widgetId}));
        MainLooper.idleUntil(() -> startRequestedServices() && widgets.getViewFor(widgetId) != null
                && ((TextView) widgets.getViewFor(widgetId).findViewById(R.id.tvCallerName1)).length() > 0);
    }

    /** The host starts the services the widget asked for; always true, for idleUntil. */
    private boolean startRequestedServices() {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            Robolectric.buildService(FrequentCallerWidgetService.class, i).create().startCommand(0, 1);
        }
        return true;
    }

    private static String formatted(String number) {
        return ScidApp.getInstance().getUiManager().formatPhone(number);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void updateDrawsTheMostFrequentCallersFirst() {
        View widget = widgets.getViewFor(widgetId);
        assertEquals(formatted("+12065550101"), text(widget, R.id.tvCallerName1));
        assertEquals(formatted("+12065550199"), text(widget, R.id.tvCallerName2));
        assertEquals(app.getResources().getStringArray(R.array.widget_subtitles)[0], text(widget, R.id.txtSubtitle));
        assertEquals(View.INVISIBLE, widget.findViewById(R.id.cell3).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.empty_text).getVisibility());
    }

    @Test
    public void tappedCallerOpensTheContactScreenWhichCallsAndOpensTheCard() throws Exception {
        widgets.getViewFor(widgetId).findViewById(R.id.cell1).performClick();
        MainLooper.idleUntil(() -> startRequestedServices() && shadowOf(app).peekNextStartedActivity() != null);
        Intent contact = shadowOf(app).getNextStartedActivity();
        assertEquals(ContactScidActivity.class.getName(), contact.getComponent().getClassName());

        ContactScidActivity screen = Robolectric.buildActivity(ContactScidActivity.class, contact).setup().get();
        assertEquals(formatted("+12065550101"), text(screen.getWindow().getDecorView(), R.id.tvName));
        screen.findViewById(R.id.cellCall).performClick();
        MainLooper.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("+12065550101", dial.getData().getSchemeSpecificPart());

        screen = Robolectric.buildActivity(ContactScidActivity.class, contact).setup().get();
        screen.findViewById(R.id.cellCallingCard).performClick();
        MainLooper.idleUntil(() -> startRequestedServices() && shadowOf(app).peekNextStartedActivity() != null);
        Intent card = shadowOf(app).getNextStartedActivity();
        assertEquals(CallingCard2Activity.class.getName(), card.getComponent().getClassName());
        assertEquals("+12065550101", ScidApp.getInstance().getDataManager()
                .getScidEntity(card.getStringExtra("scid_id"), false).getPhoneNumber());
    }
}
