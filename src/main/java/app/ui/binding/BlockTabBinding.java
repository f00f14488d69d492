/*
 * Binds the block-tab layout, rooted at a ScrollView, to typed fields for the block-count text and
 * its container and for three of the block-setting item views. inflate creates the tree from its
 * layout resource and passes it to bind. bind looks up nine child ids in turn and builds the
 * binding only when all nine are found; otherwise it throws with the missing id's name. Callers
 * then reach views through the final fields and the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavidex.stingray.features.views.BlockSettingsItemView;
import com.webascender.callerid.R;

import androidx.viewbinding.ViewBindings;

public final class BlockTabBinding {
  /**
   * The same object that was passed to bind, after the cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView blockCountText;

  @NonNull
  public final ConstraintLayout layoutBlockCount;

  @NonNull
  public final BlockSettingsItemView nuisanceCallsItem;

  @NonNull
  public final BlockSettingsItemView privateNumbersItem;

  @NonNull
  public final BlockSettingsItemView scamCallsItem;

  private BlockTabBinding(@NonNull ScrollView rootView, @NonNull ImageView rightArrow,
      @NonNull ConstraintLayout layoutBlockCount,
      @NonNull BlockSettingsItemView nuisanceCallsItem,
      @NonNull BlockSettingsItemView privateNumbersItem,
      @NonNull BlockSettingsItemView scamCallsItem,
      @NonNull BlockSettingsItemView spoofedCallsItem, @NonNull TextView blockCountText,
      @NonNull TextView blockTitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.layoutBlockCount = layoutBlockCount;
    this.nuisanceCallsItem = nuisanceCallsItem;
    this.privateNumbersItem = privateNumbersItem;
    this.scamCallsItem = scamCallsItem;
    this.blockCountText = blockCountText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params, and attachToParent decides whether the new root
    // is added. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_block_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockTabBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    // Each step records id before its lookup, so a break leaves id pointing at the first absent
    // view. With spoofed_calls_item missing, for example, the first five lookups succeed and the
    // exception names spoofed_calls_item. The order of the lookups therefore decides which id is
    // reported when several are missing.
    missingId: {
      id = R.id.imageview_right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.layout_block_count;
      ConstraintLayout layoutBlockCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlockCount == null) {
        break missingId;
      }

      id = R.id.nuisance_calls_item;
      // The result is assigned to BlockSettingsItemView through the generic return type. A view of
      // another class under this id therefore fails with ClassCastException here rather than at
      // the null check.
      BlockSettingsItemView nuisanceCallsItem = ViewBindings.findChildViewById(rootView, id);
      if (nuisanceCallsItem == null) {
        break missingId;
      }

      id = R.id.private_numbers_item;
      BlockSettingsItemView privateNumbersItem = ViewBindings.findChildViewById(rootView, id);
      if (privateNumbersItem == null) {
        break missingId;
      }

      id = R.id.scam_calls_item;
      BlockSettingsItemView scamCallsItem = ViewBindings.findChildViewById(rootView, id);
      if (scamCallsItem == null) {
        break missingId;
      }

      id = R.id.spoofed_calls_item;
      BlockSettingsItemView spoofedCallsItem = ViewBindings.findChildViewById(rootView, id);
      if (spoofedCallsItem == null) {
        break missingId;
      }

      id = R.id.text_view_block_count;
      TextView blockCountText = ViewBindings.findChildViewById(rootView, id);
      if (blockCountText == null) {
        break missingId;
      }

      id = R.id.text_view_block_title;
      TextView blockTitleText = ViewBindings.findChildViewById(rootView, id);
      if (blockTitleText == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting to ScrollView comes last, so a root of the wrong type is caught only after every
      // child id was found.
      return new BlockTabBinding((ScrollView) rootView, rightArrow, layoutBlockCount,
          nuisanceCallsItem, privateNumbersItem, scamCallsItem, spoofedCallsItem, blockCountText,
          blockTitleText, titleText);
    }
    // getResourceName gives the full resource name, so the message points at the layout entry
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
