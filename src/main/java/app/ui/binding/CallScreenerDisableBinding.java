/*
 * Wraps the call-screener-disable screen's root view without looking up any children, so creating
 * it cannot fail for lack of a child view. inflate makes a detached root, inflateAttached can also
 * add it to a parent, and both end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.webascender.callerid.R;

public final class CallScreenerDisableBinding {
  @NonNull
  private final View rootView;

  private CallScreenerDisableBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CallScreenerDisableBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root has no parent and no LayoutParams from one.
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static CallScreenerDisableBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_call_screener_disable, parent, false);
    // Adding requires a non-null parent, so the combination of null and true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallScreenerDisableBinding bind(@NonNull View rootView) {
    // Explicit check, because @NonNull is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups take place, so any view can be wrapped here.
    return new CallScreenerDisableBinding(rootView);
  }
}
