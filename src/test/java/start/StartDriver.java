package start;

import static org.junit.Assume.assumeTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The program's start here: boots the app under Robolectric with its real manifest and resources,
 * starts the launcher activity (or -Dstart.activity / -Dstart.action / -Dstart.fragment, a fragment in SinglePanelFragmentActivity; -Dstart.extra=NAME=VALUE adds an extra), follows the activities it
 * starts, prints the texts on screen and writes target/screen.png (with a dialog shown over it). -Dstart.click clicks a view by
 * id name or text. Run with: mvn -q test -Pstart
 */
@RunWith(RobolectricTestRunner.class)
public class StartDriver {

    @Test
    public void start() throws Exception {
        assumeTrue("run with -Pstart", Boolean.getBoolean("start"));
        android.content.Context app = ApplicationProvider.getApplicationContext();
        Intent intent;
        String activity = System.getProperty("start.activity", "");
        String action = System.getProperty("start.action", "");
        String fragment = System.getProperty("start.fragment", "");
        if (!fragment.isEmpty()) {
            intent = new Intent().setClassName(app, "com.quavidex.stingray.ui.common.SinglePanelFragmentActivity")
                    .putExtra("classToLaunch", Class.forName(fragment));
        } else if (!activity.isEmpty()) {
            intent = new Intent().setComponent(new ComponentName(app, activity));
        } else if (!action.isEmpty()) {
            intent = new Intent(action).setPackage(app.getPackageName());
        } else {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        String extra = System.getProperty("start.extra", "");
        if (!extra.isEmpty()) {
            // NAME=VALUE; a VALUE of the form some.Enum#CONSTANT is that enum constant, else a string
            String name = extra.substring(0, extra.indexOf('=')), value = extra.substring(extra.indexOf('=') + 1);
            if (value.contains("#")) {
                Class<? extends Enum> type = Class.forName(value.substring(0, value.indexOf('#'))).asSubclass(Enum.class);
                intent.putExtra(name, Enum.valueOf(type, value.substring(value.indexOf('#') + 1)));
            } else {
                intent.putExtra(name, value);
            }
        }
        Activity current = follow(intent);
        String click = System.getProperty("start.click", "");
        if (!click.isEmpty() && current != null) {
            View v = find(current.getWindow().getDecorView(), click);
            System.out.println(v == null ? "== no view " + click : "== click " + click);
            if (v != null) {
                v.performClick();
                ShadowLooper.idleMainLooper();
                Intent next = Shadows.shadowOf(current).getNextStartedActivity();
                if (next != null) current = follow(next);
            }
        }
        if (current != null) show(current);
    }

    /** Starts the activity the intent names, and the ones it starts in turn, up to five. */
    private Activity follow(Intent intent) throws Exception {
        Activity current = null;
        for (int i = 0; i < 5 && intent != null; i++) {
            System.out.println("== start " + intent);
            if (intent.getComponent() == null) break;
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            ShadowLooper.idleMainLooper();
            current = c.get();
            intent = Shadows.shadowOf(current).getNextStartedActivity();
        }
        return current;
    }

    private static View find(View v, String key) {
        if (v.getId() > 0) {
            try {
                if (v.getResources().getResourceEntryName(v.getId()).equals(key)) return v;
            } catch (RuntimeException ignored) {
                // ids from code have no name
            }
        }
        if (v instanceof TextView && key.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void show(Activity a) throws Exception {
        System.out.println("== screen " + a.getClass().getName());
        View root = a.getWindow().getDecorView();
        printTexts(root);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
        java.util.List<View> overlays = new java.util.ArrayList<>(android.view.WindowManagerGlobal.getInstance().getWindowViews());
        // only the system windows a screen puts over itself (the caller-ID overlays), not other activities' or dialogs' windows
        overlays.removeIf(v -> !(v.getLayoutParams() instanceof android.view.WindowManager.LayoutParams)
                || ((android.view.WindowManager.LayoutParams) v.getLayoutParams()).type < android.view.WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW);
        for (View overlay : overlays) {
            System.out.println("== window " + overlay.getClass().getSimpleName());
            printTexts(overlay);
        }
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (View overlay : overlays) {
            android.view.ViewGroup.LayoutParams lp = overlay.getLayoutParams();
            canvas.save();
            if (lp instanceof android.view.WindowManager.LayoutParams) {
                canvas.translate(((android.view.WindowManager.LayoutParams) lp).x, ((android.view.WindowManager.LayoutParams) lp).y);
            }
            overlay.draw(canvas);
            canvas.restore();
        }
        if (dialog != null && dialog.isShowing()) {
            // a dialog shown over the screen, drawn in the middle as its window stands
            View d = dialog.getWindow().getDecorView();
            canvas.translate((w - d.getWidth()) / 2f, (h - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot target/screen.png");
    }

    private static void printTexts(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
        }
    }
}
