/*
 * Wraps an Android PopupWindow for subclasses. The constructor installs a touch interceptor and
 * looks up the WindowManager, and setContentView records the root view. show() then configures the
 * window and measures the content, but it does not place the window on screen. setContentView must
 * be called before show(), which otherwise throws IllegalStateException.
 */
package com.galvanor.scid.ui.callerlog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupWindows {
    protected Context context;
    protected PopupWindow popupWindow;
    protected WindowManager windowManager;

    protected View contentView;
    protected Drawable background = null;

    public PopupWindows(Context context) {
        this.context = context;
        popupWindow = new PopupWindow(context);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Touches outside the popup arrive as ACTION_OUTSIDE because show() makes the
                // window outside-touchable. Such a touch dismisses the popup and is consumed;
                // every other event passes through.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        windowManager = (WindowManager) context.getSystemService
                (Context.WINDOW_SERVICE);
    }

    /**
     * This is empty here and can be overridden by subclasses.
     */
    protected void onDismiss() {
    }

    protected final void show() {
        if (contentView == null) {
            throw new IllegalStateException(
                    "setContentView was not called with a view to " +
                            "display."
            );
        }
        // A background is always set. When none was given, an empty BitmapDrawable is used.
        if (background == null) {
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        } else {
            popupWindow.setBackgroundDrawable(background);
        }
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setContentView(contentView);

        // Measuring with UNSPECIFIED in both directions gives the view's natural size in its
        // measured width and height, so the popup can be positioned from those values after
        // show().
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

    }

    public final void setContentView(View root) {
        contentView = root;
        popupWindow.setContentView(root);
    }

    public final void setOnDismissListener(PopupWindow.OnDismissListener
                                                   listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public final void dismiss() {
        popupWindow.dismiss();
    }
}
