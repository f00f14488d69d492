/*
 * Wraps the root of the activity_call_screener_activation layout; no child views are looked up, so
 * binding only validates and stores the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.webascender.callerid.R;

public final class CallScreenerActivationBinding {
  @NonNull
  private final View rootView;

  private CallScreenerActivationBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CallScreenerActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallScreenerActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_call_screener_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallScreenerActivationBinding bind(@NonNull View rootView) {
    // Annotations do not stop null at run time; this check fails fast with a NullPointerException
    // naming rootView instead of storing null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new CallScreenerActivationBinding(rootView);
  }
}
