/*
 * Binds the view_dialpad_button layout, which is attached to a caller-supplied parent: inflate
 * adds it to parent and then binds against parent. bind requires four views: a vertical center
 * guideline, an icon, and two text views for the key's character and letters. It exposes the last
 * three.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.webascender.callerid.R;

import java.util.Objects;

/**
 * View binding for the {@code view_dialpad_button} layout.
 */
public final class DialpadButtonBinding {
  public final ImageView icon;

  public final TextView character;

  public final TextView letters;

  private DialpadButtonBinding(View rootView,
      Guideline guidelineCenterVertical, ImageView icon,
      TextView character, TextView letters) {
    this.icon = icon;
    this.character = character;
    this.letters = letters;
  }

  public static DialpadButtonBinding bind(View rootView) {
    int id;
    missingId: {
      // The guideline is checked first; without it bind throws even when the other views exist.
      id = R.id.guideline_center_vertical;
      Guideline guidelineCenterVertical = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenterVertical == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.textview_character;
      TextView character = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (character == null) {
        break missingId;
      }

      id = R.id.textview_letters;
      TextView letters = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (letters == null) {
        break missingId;
      }

      return new DialpadButtonBinding(rootView, guidelineCenterVertical, icon, character,
          letters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialpadButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // parent must be non-null because the layout is added to it and it is the view bind searches.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_dialpad_button, parent);
    return DialpadButtonBinding.bind(parent);
  }
}
