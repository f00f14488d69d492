/*
 * Stand-in for ButterKnife 8.0's Finder (dropped from the 10.2.3 library the build uses): the
 * older screens' generated $$ViewBinder classes find and cast their views through it.
 */
package butterknife.internal;

import android.app.Activity;
import android.view.View;

public enum Finder {
    VIEW,
    ACTIVITY;

    private View find(Object source, int id) {
        return source instanceof Activity ? ((Activity) source).findViewById(id) : ((View) source).findViewById(id);
    }

    public <T> T findRequiredView(Object source, int id, String who) {
        View view = find(source, id);
        if (view == null) {
            throw new IllegalStateException("Required view with id " + id + " for " + who + " was not found.");
        }
        @SuppressWarnings("unchecked") T t = (T) view;
        return t;
    }

    @SuppressWarnings("unchecked")
    public <T> T castView(View view, int id, String who) {
        try {
            return (T) view;
        } catch (ClassCastException e) {
            throw new IllegalStateException("View with id " + id + " for " + who + " is of the wrong type.", e);
        }
    }
}
