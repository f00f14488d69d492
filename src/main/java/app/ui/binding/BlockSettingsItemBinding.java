/*
 * Binds a settings row with a title, a subtitle and a radio group offering block and warn-me
 * choices. inflate places the layout's content directly inside a caller-supplied parent, so that
 * parent becomes the root that bind searches. bind requires five ids and keeps the two radio
 * buttons and the two text views as fields. There is no root getter.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import com.webascender.callerid.R;

public final class BlockSettingsItemBinding {
  @NonNull
  public final RadioButton radioButtonBlock;

  @NonNull
  public final RadioButton radioButtonWarnMe;

  @NonNull
  public final TextView textViewSubTitle;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Reached only from bind once all five lookups are non-null. Only the two radio buttons and the
   * two text views are stored.
   */
  private BlockSettingsItemBinding(@NonNull View rootView,
      @NonNull RadioButton radioButtonBlock, @NonNull RadioButton radioButtonWarnMe,
      @NonNull RadioGroup radioGroupOptions, @NonNull TextView textViewSubTitle,
      @NonNull TextView textViewTitle) {
    this.radioButtonBlock = radioButtonBlock;
    this.radioButtonWarnMe = radioButtonWarnMe;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public static BlockSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here with
    // the argument's name before inflation begins.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the row's views become parent's descendants.
    // That is why bind receives parent rather than the inflater's return value.
    inflater.inflate(R.layout.view_block_settings_item, parent);
    return bind(parent);
  }

  @NonNull
  public static BlockSettingsItemBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.radio_button_block;
      RadioButton radioButtonBlock = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonBlock == null) {
        break missingId;
      }

      id = R.id.radio_button_warn_me;
      RadioButton radioButtonWarnMe = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonWarnMe == null) {
        break missingId;
      }

      // Although no field stores the group, bind fails if radio_group_options is absent from the
      // layout.
      id = R.id.radio_group_options;
      RadioGroup radioGroupOptions = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupOptions == null) {
        break missingId;
      }

      id = R.id.text_view_subTitle;
      TextView textViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new BlockSettingsItemBinding(rootView, radioButtonBlock, radioButtonWarnMe,
          radioGroupOptions, textViewSubTitle, textViewTitle);
    }
    // The message names the first of the five ids, checked in the order above, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
