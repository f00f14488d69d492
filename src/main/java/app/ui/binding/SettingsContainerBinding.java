/*
 * Wraps the settings container layout, whose root is a FragmentContainerView with no child views
 * to look up. inflate builds the tree and delegates to bind, which null-checks and casts the root.
 * Any other root type throws ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.webascender.callerid.R;

public final class SettingsContainerBinding {
  @NonNull
  private final FragmentContainerView rootView;

  private SettingsContainerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView root) {
    this.rootView = rootView;
  }

  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsContainerBinding bind(@NonNull View rootView) {
    // The null check is explicit because @NonNull is not enforced at run time, and the exception
    // message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView view = (FragmentContainerView) rootView;
    return new SettingsContainerBinding((FragmentContainerView) rootView, view);
  }
}
